/*
 * Action tied to a main window whose perform calls MapActions.reset with itself.
 */
package unnamed;

class DeleteAction extends ActionContext {
	private final MainWindow target;


	DeleteAction(MainWindow target) {
		this.target = target;
	}

	public void perform() {
		MapActions.reset(this);
	}
}
