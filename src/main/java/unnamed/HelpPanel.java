/*
 * Builds one page for a node: a gray, left-aligned title bar with the node's title, a read-only
 * HTML description pane, and the view's content component placed with grid-bag constraints taken
 * from the view's spacer. getParentPanel and getSiblingPanel map the node's previous and next
 * entries to their panels. Activated links go to the session navigator together with the pane's
 * current base URL, and entering or leaving a link switches between the hand cursor and the
 * default cursor. The editor is created inside buildLayout, so setContent works only after the
 * constructor has finished.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

public class HelpPanel extends JPanel
    implements WizardHandler, HyperlinkListener
{

    /**
     * One listener instance is shared by every panel and is attached to each one in the
     * constructor.
     */
    private static final MouseListener clickListener = new PanelMouseListener();
    private static final Insets padding = new Insets(2, 2, 2, 2);
    private static final Color backgroundColor;
    private Component2 node;
    private BoxPanel view;
    private JEditorPane editor;

    /**
     * The node and view are stored before buildLayout runs because layout reads the node's title
     * and display mode and the view's content and spacer.
     */
    HelpPanel(Component2 component2, BoxPanel containerpanel)
    {
        node = component2;
        view = containerpanel;
        addMouseListener(clickListener);
        buildLayout();
    }

    Component2 getNode()
    {
        return node;
    }

    BoxPanel getView()
    {
        return view;
    }

    /**
     * Returns the panel of the node's previous entry, or null when there is none; that panel must
     * be a HelpPanel, or the cast throws ClassCastException.
     */
    HelpPanel getParentPanel()
    {
        Component2 component2 = node.getPrevious();
        if(component2 == null)
            return null;
        else
            return (HelpPanel) component2.getPanel();
    }

    boolean isTop()
    {
        return node.isRoot();
    }

    HelpPanel getSiblingPanel()
    {
        Component2 component2 = node.getNext();
        if(component2 == null)
        {
            return null;
        } else
        {
            HelpPanel panel = (HelpPanel) component2.getPanel();
            return panel;
        }
    }

    boolean hasChildren()
    {
        return node.hasChildNodes();
    }

    private void buildLayout()
    {
        setLayout(new BorderLayout(6, 6));
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        JPanel titlepanel = new JPanel(new FlowLayout(0));
        add(titlepanel, "North");
        JPanel contentpanel0 = new JPanel(new BorderLayout());
        add(contentpanel0);
        JPanel contentpanel = new JPanel(new GridBagLayout());
        contentpanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        contentpanel0.add(contentpanel, "Center");
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.insets = padding;
        gridbagconstraints.gridy = 0;
        titlepanel.setBackground(Color.gray);
        JComponent jcomponent = new JLabel(node.getTitle());
        jcomponent.setForeground(Color.white);
        titlepanel.add(jcomponent);
        // The description pane goes on the North or West side of the outer panel, around the
        // grid-bag panel already placed in its Center.
        addDescription(contentpanel0);
        ComponentSpacer componentspacer = view.getSpacer();
        gridbagconstraints.anchor = componentspacer.getAnchor();
        gridbagconstraints.fill = componentspacer.getFill();
        gridbagconstraints.weightx = componentspacer.getWeightX();
        gridbagconstraints.weighty = componentspacer.getWeightY();
        contentpanel.add(view.getContent(), gridbagconstraints);
    }

    private void addDescription(JPanel contentpanel)
    {
        editor = new JEditorPane("text/html", "");
        editor.setBackground(backgroundColor);
        editor.setEditable(false);
        editor.addHyperlinkListener(this);
        JComponent jcomponent = new JScrollPane(editor);
        // Worked example for the automatic mode: content 900 pixels wide on a 1024-pixel screen
        // gives 250 + 900 = 1150, which exceeds 1024, so mode 2 is used; at 700 pixels the total
        // is 950, which fits, so mode 1 is used.
        byte byte0 = node.getDisplayMode();
        // 0 = choose automatically: put the description on top when it would not fit beside the content
        if(byte0 == 0)
            if(250 + view.getContent().getPreferredSize().width > WizardHandler.screenSize.width)
                byte0 = 2;
            else
                byte0 = 1;
        // Only mode 2 puts the pane on top at 250 by 100; every other value, including 1, puts it
        // on the left at 250 by 250.
        if(byte0 == 2)
        {
            jcomponent.setPreferredSize(new Dimension(250, 100));
            contentpanel.add(jcomponent, "North");
        } else
        {
            jcomponent.setPreferredSize(new Dimension(250, 250));
            contentpanel.add(jcomponent, "West");
        }
    }

    void setContent(URL url, String s)
    {
        HTMLDocument htmldocument = (HTMLDocument)editor.getDocument();
        // The base is set before the text so relative links and images in s resolve against url;
        // resetting the caret to 0 scrolls the pane back to the top.
        htmldocument.setBase(url);
        editor.setText((new StringBuffer()).append("<html><font size=-1>").append(s).append("</html>").toString());
        editor.setCaretPosition(0);
    }

    public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent)
    {
        if(hyperlinkevent.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            // The session comes from the node's config panel, which must be a BasePanel, and the
            // navigator receives both the current page base and the clicked URL.
            HelpSession appcontext = ((BasePanel)node.getConfigPanel()).context;
            HTMLDocument htmldocument = (HTMLDocument)editor.getDocument();
            URL url = htmldocument.getBase();
            appcontext.getNavigator().setContent(url, hyperlinkevent.getURL());
        } else
        if(hyperlinkevent.getEventType() == HyperlinkEvent.EventType.ENTERED)
            setCursor(Cursor.getPredefinedCursor(12));
        else
        if(hyperlinkevent.getEventType() == HyperlinkEvent.EventType.EXITED)
            setCursor(Cursor.getPredefinedCursor(0));
    }

    static 
    {
        backgroundColor = Color.decode("#FAFAD2");
    }
}
