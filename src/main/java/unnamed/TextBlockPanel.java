/*
 * Shows each non-null string of an array as one block of a vertical Box, with each
 * newline-separated piece as a centered ColorLabel. setLines rebuilds the Box only when
 * linesChanged reports a difference, and keeps the labels in panels for the color and enable
 * setters.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/** 
 * A multiline label.  
 */
class TextBlockPanel extends JPanel {
    
	private static final Border border = new BevelBorder(BevelBorder.LOWERED);

	public ColorLabel[] panels = new ColorLabel[0];
	
    public String[] lines = new String[0];
    
    private Color background = Color.lightGray;
    private Color foreground = Color.black;
    private Font font = new ColorLabel().getFont();

    private final Box box = new Box(BoxLayout.Y_AXIS);

	public TextBlockPanel() {
		super();
		// A one-cell grid makes the Box fill the panel; being non-opaque, the panel does not paint
		// its black background.
		setLayout(new GridLayout(1, 1, 0, 0));
		setBackground(Color.black);
		setOpaque(false);
		add(box);
    }

    public void setLines(String[] newLines) { 
        if (!linesChanged(newLines))
            return;
        box.removeAll();
        // Counting first sizes both arrays exactly. Example: {"a\nb", null, "c"} gives nlines 2
        // and npanels 3; because nulls are skipped, lines ends shorter than the input, so the same
        // input is rebuilt on every call.
        int nlines = 0;
        int npanels = 0;
        for (int i = 0; i < newLines.length; i++) {
        	if (newLines[i] != null) {
        		nlines++;
                npanels += splitLines(newLines[i]).length;
        	}
        }
        panels = new ColorLabel[npanels];        
        lines = new String[nlines];        
        int iline = 0;
        int ipanel = 0;
        for (int i = 0; i < newLines.length; i++) {
        	if (newLines[i] != null) { 
            	lines[iline] = new String(newLines[i]);            	
            	Container panel = new JPanel(new GridLayout(0, 1, 0, 0));
            	String[] linePieces = splitLines(newLines[i]); 
            	for (int j = 0; j < linePieces.length; j++) {
            		panels[ipanel] = new ColorLabel(linePieces[j]);
            		Container cont = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
            		cont.add(panels[ipanel]);  
                	panel.add(cont);
                	ipanel++;
            	}
            	if (iline > 0) {
            		box.add(Box.createVerticalStrut(1));            		
            	}
            	box.add(panel);
            	iline++;
            }
        }        
    }
	
	public String[] getLines() { 
		return lines;
	}

	/**
	 * StringTokenizer drops empty tokens, so "a\n\nb" gives two pieces; "" or "\n" still yields
	 * one empty piece.
	 */
	private String[] splitLines(String newLine) { 
        StringTokenizer st = new StringTokenizer(newLine, "\n");
        String[] linePieces = new String[Math.max(1, st.countTokens())];
        linePieces[0] = "";
        for (int j = 0; j < linePieces.length && st.hasMoreTokens(); j++) { 
        	linePieces[j] = st.nextToken();
        }
        return linePieces;
	}
	
    /**
     * newLines must not be null; a null entry always counts as a change.
     */
    private boolean linesChanged(String[] newLines) { 
        boolean changed = false;
        if (newLines.length == lines.length) { 
            for (int i = 0; i < newLines.length && !changed; i++) { 
                changed = newLines[i] == null || !newLines[i].equals(lines[i]);
            }
        } else { 
            changed = true;
        }
        return changed;
    }

    /**
     * Returns the font taken from a fresh ColorLabel at construction, not one set on this panel.
     */
    public Font getFont() { 
        return font;
    }

	public void setLineBackground(Color background) {
        this.background = background;
        // Only labels from the latest setLines are updated, each in its component color and its
        // own field.
        for (int i = 0; i < panels.length; i++) {            
            panels[i].setBackground(background);
            panels[i].background = background;
        }
    }

    public void setLineForeground(Color foreground) {
        this.foreground = foreground;
        for (int i = 0; i < panels.length; i++) {
            panels[i].setForeground(foreground);
            panels[i].foreground = foreground;
        }
    }

    public void setLinesEnabled(boolean flag) { 
        for (int i = 0; i < panels.length; i++) {
            panels[i].setLabelEnabled(flag);
        }
    }

}
