package unnamed;

/**
 * Name lookup runs on every call, so items registered after construction are also found.
 */
public class ActionItem extends MenuItemAction {
	
	// construction
	ActionItem( MenuGroup2 group, String initialName )
	{
		super( group, initialName );
	}
	
	// activates an existing item of the same name, otherwise falls back to the default action
	void performAction()
	{
		MenuSystem system = owner.getMenuSystem();
		if( system.hasItem( action.actionName ) )
		{
			system.activateItem( action.actionName );
		}
		else {
			super.performAction();
		}
	}
	
}
