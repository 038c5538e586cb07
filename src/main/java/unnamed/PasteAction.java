/*
 * Action tied to a main window whose perform calls MapActions.showMapBounds with itself.
 */
package unnamed;

class PasteAction extends ActionContext {
	private final MainWindow target;


	PasteAction(MainWindow target) {
		this.target = target;
	}

	public void perform() {
		MapActions.showMapBounds(this);
	}
}
