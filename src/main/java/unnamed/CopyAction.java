/*
 * Action tied to a main window whose perform calls MapActions.toggle with itself.
 */
package unnamed;

class CopyAction extends ActionContext {
	private final MainWindow target;


	CopyAction(MainWindow target) {
		this.target = target;
	}

	public void perform() {
		MapActions.toggle(this);
	}
}
