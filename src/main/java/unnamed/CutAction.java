/*
 * Action tied to a main window whose perform calls MapActions.refresh with itself.
 */
package unnamed;

class CutAction extends ActionContext {
	private final MainWindow target;


	CutAction(MainWindow target) {
		this.target = target;
	}

	public void perform() {
		MapActions.refresh(this);
	}
}
