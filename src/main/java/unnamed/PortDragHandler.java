package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

class PortDragHandler extends MouseMotionAdapter {

    private final ModulePanel2 panel;

    PortDragHandler(ModulePanel2 panel2) {
        this.panel = panel2;
    }

    public void mouseDragged(MouseEvent dragEvent) {
        // Look up the glass pane and the scroll pane on first use.
        if (ModulePanel2.getDragData(panel) == null) {
            // Found by exact ancestor names on first drag; if none match, this throws.
            ModulePanel2.setDragData(panel, (DragState) (((JRootPane) SwingUtilities.getAncestorNamed("FPVRightRootPane", panel)).getGlassPane()));
            ModulePanel2.setScrollPane(panel, (JScrollPane) SwingUtilities.getAncestorNamed("FPVRightsrollPane", panel));
        }

        // Reset drag data if not active.
        if (!ModulePanel2.getDragData(panel).isActive()) {
            // Drag data is reset and activated before the modifier check, so even ignored drags do
            // this.
            ModulePanel2.getDragData(panel).reset();
            ModulePanel2.getDragData(panel).setActive(true);
        }

        // Do nothing if no modifier pressed.
        int modifiers = dragEvent.getModifiers();
        // Drags whose modifier bits share none with 0x1f5 stop here.
        if ((modifiers & 0x1f5) == 0) {
	    return;
	}

        // Start new drag selection if necessary.
        if (!panel.dragging) {
            panel.dragging = true;
            // Both fields share one Point, so shifting dragEnd also shifts dragStart until it is
            // replaced below.
            panel.dragEnd = panel.dragStart = dragEvent.getPoint();

	    // Adjust drag start by scroll pane offset from viewport.
	    panel.dragEnd.setLocation(
	        panel.dragEnd.getX() -
		ModulePanel2.getScrollPane(panel).getHorizontalScrollBar().getValue(),
		panel.dragEnd.getY() -
		ModulePanel2.getScrollPane(panel).getVerticalScrollBar().getValue());
        }

        // Adjust current end point by scroll pane offset from viewport.
        Point currentEnd = dragEvent.getPoint();
	// Viewport to view offset: point (150, 40) with horizontal scroll 100 becomes (50, 40).
	currentEnd.setLocation(
	    currentEnd.getX() -
	    ModulePanel2.getScrollPane(panel).getHorizontalScrollBar().getValue(),
	    currentEnd.getY() -
	     ModulePanel2.getScrollPane(panel).getVerticalScrollBar().getValue());

        // Bail if there is no prior marker.
        if (panel.dragEnd == null) {
	    return;
	}

	// Bail if end point hasn't moved.
        if (panel.dragEnd.equals(currentEnd)) {
            return;
        }

        // Normalize ordering of start and end corners.
        int left = (int) panel.dragEnd.getX();
        int top = (int) panel.dragEnd.getY();
        int right = (int) currentEnd.getX();
        int bottom = (int) currentEnd.getY();

        if (left > right) {
            int holder = left; left = right; right = holder;
        }

        if (top > bottom) {
            int holder = top; top = bottom; bottom = holder;
        }

        // Update drag start and current end.
        panel.dragStart = new Point(left, top);
        panel.dragCurrent = new Point(right, bottom);

        // Update internal indicated selected range.
	// ... Add scrollBar positions to selected areas.
	int n_Low = (int) panel.dragStart.getX() + panel.posX;
	int s_Top = (int) panel.dragStart.getY() + panel.posY;
	int n_High = (int) panel.dragCurrent.getX() + panel.posX;
	int s_Bottom = (int) panel.dragCurrent.getY() + panel.posY;

        panel.selectedMode = panel.difference(n_Low, n_High);
	panel.slotIndex = panel.difference(s_Top, s_Bottom);
        // Update the status box for the given drag region.
        ModulePanel2.getDragData(panel).setRegion(n_Low, s_Top, panel.selectedMode, panel.slotIndex);
    }
}
