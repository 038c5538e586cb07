/*
 * Turns presses, releases and clicks on one diagram node into selection changes and context menus.
 * A plain press selects the node alone unless it is already selected. A Ctrl-click adds or removes
 * the node. A popup trigger selects the node and shows its actions. The two popup flags record
 * whether the last press or release opened a menu, so the click that follows does not reset the
 * selection.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectionMouseListener extends MouseAdapter {
	boolean popupPressed;
	boolean popupReleased;
	private final DiagramNode view;


	SelectionMouseListener(DiagramNode view) {
		this.view = view;
		this.popupPressed = false;
		this.popupReleased = false;
	}

	public void mousePressed(MouseEvent event) {
		// Reset on every press so a flag from an earlier gesture cannot block this gesture's
		// click.
		this.popupPressed = false;
		if (event.isPopupTrigger()) {

			this.popupPressed = true;
			showContextMenu(event);

		}
		else if ((event.getModifiers() & InputEvent.CTRL_MASK) != InputEvent.CTRL_MASK) {
			SelectionManager.focus = this.view;
			// Pressing a node that is already selected keeps the rest of the selection.
			if (!SelectionManager.isSelected(this.view)) {
				SelectionManager.clearSelection();
				SelectionManager.select(this.view);
			}
		}
	}


	public void mouseReleased(MouseEvent event) {
		this.popupReleased = false;
		// The popup trigger is checked in all three handlers because platforms report it on
		// different events.
		if (event.isPopupTrigger()) {
			this.popupReleased = true;
			showContextMenu(event);
		}

		else if ((event.getModifiers() & InputEvent.CTRL_MASK) != InputEvent.CTRL_MASK) {
			// Unless the node was selected with the dragging reason, a release narrows the
			// selection to this node alone.
			if (SelectionManager.getSelectionReason(this.view) != "SELECTION_REASON_DRAGGING") {
				SelectionManager.focus = this.view;
				SelectionManager.clearSelection();
				SelectionManager.select(this.view);
			}
		}
	}


	public void mouseClicked(MouseEvent event) {
		if (event.isPopupTrigger()) {
			showContextMenu(event);

		}
		else if ((event.getModifiers() & InputEvent.CTRL_MASK) == InputEvent.CTRL_MASK) {
			if (!SelectionManager.isSelected(this.view)) {
				SelectionManager.focus = this.view;
				SelectionManager.select(this.view);
			}
			else {
				SelectionManager.deselect(this.view);
			}
		}
		else if ((this.popupPressed == false) && (this.popupReleased == false)) {
			SelectionManager.focus = this.view;
			SelectionManager.clearSelection();
			SelectionManager.select(this.view);
		}
	}


	private void showContextMenu(MouseEvent event) {
		// Opening a menu outside the current selection starts a new one; inside it, the group
		// stays.
		if (!SelectionManager.isSelected(this.view))
			SelectionManager.clearSelection();

		SelectionManager.focus = this.view;
		SelectionManager.select(this.view);
		TreeAction[] items = this.view.getNode().getActions(null);
		ActionPopup.show(this.view, event.getPoint(), items);
	}
}
