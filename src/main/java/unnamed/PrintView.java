/*
 * Box view that splits a laid-out text document into printed pages. At construction it lays the
 * content out once, picks a scale that fits the width onto the page, and walks all leaf views. It
 * records page-break positions so that no leaf is cut unless it is taller than a page. paintPage
 * then scales the graphics and shifts child 1 up to the stored break so that one page's band lands
 * at the origin.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;

import javax.swing.text.BoxView;
import javax.swing.text.Element;
import javax.swing.text.View;

class PrintView extends BoxView  {
    
    private final PrintJob printer;
    
    protected double scale;
    protected int pageWidth;
    protected int pageHeight;

    protected int pageCount;
    protected ArrayList pageBreaks;
    protected double virtualHeight;
    protected double lastBreak;
    protected int htmlHeight;
    protected int htmlWidth;
    private Rectangle clipRect;
  
    /**
     * Lays out at 1.3 times the page width. Example: a page width of 600 gives a layout width of
     * 780.
     */
    public PrintView(PrintJob pj, Element elem, View parent, int pageWidth, int pageHeight) {
        super(elem, BoxView.Y_AXIS);
        printer = pj;
        pageCount = 0;
        pageBreaks = new ArrayList();
        virtualHeight = 0;
        lastBreak = 0;
        htmlHeight = 0;
        htmlWidth = 0;
        scale = 0;
        this.pageWidth = 0;
        this.pageHeight = 0;

        setParent(parent);
        clipRect = new Rectangle();
        
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        PrintJob.getLog().debug("PrintView.PrintView():");
        calculatePageCount((int) (1.3*pageWidth), pageHeight);
        
    }

    /**
     * Heights of children from index 1 on are summed, along with their widest span; child 1 is
     * also the one paintPage draws. The scale maps the wider of the content and the layout width
     * onto the page. Example: pageWidth 600, wBrowser 780 and htmlWidth 700 give scale 600/780 ≈
     * 0.769. With pageHeight 800, one page then holds about 1040 units of content.
     */
    protected void calculatePageCount(int wBrowser, int hBrowser) {
        PrintJob.getLog().debug("PrintView.calPageCount():");
        setSize(wBrowser, hBrowser);
        layout(wBrowser, hBrowser);
        int childrenCount = getViewCount();
        htmlHeight = 0;
        htmlWidth = 0;
        for ( int i=1; i<childrenCount; i++ ) {
            htmlHeight += getSpan(Y_AXIS,i);
            int w = getSpan(X_AXIS,i);
            if ( w > htmlWidth )
                htmlWidth = w;
        }

        if ( htmlWidth > wBrowser )
            scale = ((double) pageWidth)/htmlWidth;
        else
            scale = ((double) pageWidth)/wBrowser;

        // Breaks are cleared first, so a repeated call starts again from the top instead of adding
        // to old breaks.
        pageBreaks.clear();
        lastBreak = 0;
        virtualHeight = pageHeight/scale;
        
        PrintJob.getLog().debug("m_hPage: " + pageHeight + " m_wPage: " + pageWidth);
        PrintJob.getLog().debug("Page Height=m_virtualHeight: " + virtualHeight);
        PrintJob.getLog().debug("HTML Width=m_width: " + htmlWidth);
        PrintJob.getLog().debug("HTML Height=m_height: " + htmlHeight);
        PrintJob.getLog().debug("m_scale: " + scale);

        Rectangle b0 = new Rectangle(0,0, htmlWidth, htmlHeight);
        traverseAllViews(getView(Y_AXIS), b0);
        // n breaks give n+1 pages; with no breaks there is a single page.
        pageCount = pageBreaks.size()+1;
    }
    
    /**
     * Recursively visits views with their allocations. Only leaves place breaks, and leaves whose
     * bottom lies past htmlHeight are skipped.
     */
    protected void traverseAllViews(View cview, Shape s) {
        if(cview == null){
            PrintJob.getLog().debug("PrintView.traverseAllViews(): cview == null");
            return;
        }
        View v;
        Shape s1;
        for(int i=0; i< cview.getViewCount(); i++){
            v = cview.getView(i);
            s1 = cview.getChildAllocation(i, s);
            if(v == null)
                PrintJob.getLog().debug("PrintView.traverseAllViews(): v == null");
            else if(v.getElement() == null)
                PrintJob.getLog().debug("PrintView.traverseAllViews(): v.getElement() == null");
            else if(s1 == null)
                PrintJob.getLog().debug("PrintView.traverseAllViews(): s == null");
            else{
                if(v.getElement().isLeaf()){
                    Rectangle r = s1 instanceof Rectangle? (Rectangle) s1 : s1.getBounds();
                    double y = r.getY();
                    double h = r.getHeight();
                    if(y + h > htmlHeight)
                        continue;
                    double newDBreak = lastBreak + virtualHeight;
                    // While the leaf's bottom passes the next break: if that break lies above the
                    // leaf's top, it falls in a gap and is kept. Otherwise the break moves up to
                    // the leaf's top, so the leaf starts a new page. Example: virtualHeight 1000,
                    // lastBreak 0, leaf y=950 h=100 gives a break at 950, with the next one due at
                    // 1950.
                    while((y + h) > newDBreak) {
                        if(newDBreak < y){
                            lastBreak = newDBreak;
                            pageBreaks.add(new Double(lastBreak));
                            newDBreak = lastBreak + virtualHeight;
                        }else{
                            lastBreak = y;
                            pageBreaks.add(new Double(lastBreak));
                            newDBreak = lastBreak + virtualHeight;
                            // A leaf taller than a page is split at every virtualHeight below its
                            // top. Example: leaf y=3000 h=2500 with virtualHeight 1000 gets breaks
                            // at 3000, 4000 and 5000. It is left with h=500, ending at 5500, below
                            // the next break at 6000, so the outer loop stops.
                            if(h > virtualHeight){
                                double hLeft = h;
                                while(hLeft > virtualHeight){
                                    lastBreak = newDBreak;
                                    y = newDBreak;
                                    pageBreaks.add(new Double(lastBreak));
                                    newDBreak = lastBreak + virtualHeight;
                                    hLeft -= virtualHeight;
                                    PrintJob.getLog().debug("PrintView.traverseAllViews(): y = " +
                                        "m_lastBreak: " + y + " hLeft: " + hLeft);
                                }
                                h = hLeft;
                                PrintJob.getLog().debug("PrintView: y: " + y + " h: " + h + " newDBreak: " + newDBreak);
                            }
                        }
                    }
                } else {
                    // not a leaf: descend into its children
                    traverseAllViews(v, s1);
                }
            }
        }
    }

  
    public int getPageCount() {
        return pageCount;
    }

    /**
     * The page's top is the previous break, or 0 for page 0. The clip height is the distance to
     * the next break, or child 1's whole span on the last page. Example: breaks [950, 1950] and
     * index 1 give top 950 and height 1000.
     */
    public boolean paintPage(Graphics g, int pageFormat, int index) {
        PrintJob.getLog().debug("CMSPrinter.PrintView.paintPage():");
        double pageHeight = 0;
        
        double cx = 0;
        double cy = 0;
        Graphics2D g2d = (Graphics2D)g;
        g2d.scale(scale, scale);
        if(index != 0) pageHeight = ((Double)pageBreaks.get(index-1)).doubleValue();

        cx = getOffset(X_AXIS, 1);
        // Subtracting the page top shifts the content up so this page's band starts at y 0.
        cy = getOffset(Y_AXIS, 1) - (int)pageHeight;

        clipRect.x = (int)cx;
        clipRect.y = (int)cy;
        clipRect.width = getSpan(X_AXIS, 1);
        if(index < pageCount-1) 
            clipRect.height = (int)(((Double)pageBreaks.get(index)).doubleValue() - pageHeight);
        else
            clipRect.height = getSpan(Y_AXIS, 1);

        // The clip is set after scaling, so it is measured in unscaled document units.
        g2d.setClip(0,0, clipRect.width, clipRect.height);

        paintChild(g, clipRect, 1);

        PrintJob.getLog().debug("PrintView.paintPage(): System.gc() invoked.");
        System.gc();
        return true;
    }
}
