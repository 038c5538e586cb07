/*
 * A menu system whose menus are held by a MenuBarHolder. The constructor registers this object as
 * the context's document. createMenuBars creates one Plugin per class name in labels through
 * reflection, gives each the context, runs its init, and passes the finished array to the context
 * as its sessions.
 */
package unnamed;

import javax.swing.JMenuBar;

public class MenuBarPanel extends MenuSystem
{
	private ToolBarView model;
	private MenuItemAction controller;

	public MenuBarPanel( HelpSession context, final String[] mnemonics, final String[] addressClasses)
	{
		super( context,mnemonics, addressClasses );
		context.setDocument( this );
	}

	public JMenuBar getMenuBar()
	{
		return (JMenuBar)toolBarHost.getComponent();
	}

	public void setModel( ToolBarView model )
	{
		this.model = model;;
	}

	public ToolBarView getModel()
	{
		return model;
	}

	void setController( MenuItemAction controller )
	{
		this.controller = controller;
	}

	MenuItemAction getController()
	{
		return controller;
	}

	protected void createItems()
	{
		this.toolBarHost = new MenuBarHolder( this );
	}

	protected void createMenuBars()
	{
		menuEntries = new Plugin[labels.length];
		for( int n = 0; n < labels.length; n++ )
		{
			Plugin session;
			try{
				// A class that fails to load or instantiate leaves a null slot at its index. The
				// array keeps its full length, so indexes still match labels.
				session = (Plugin)( Class.forName( labels[n] ).newInstance() );
				session.setContext( context );
				session.init();
				menuEntries[n] = session;
			}catch( ClassFormatError cfe )
			{
				logger.info(labels[n]+" not loaded.");
			}catch( ClassNotFoundException e )
			{
				logger.info(labels[n]+" not loaded.");
			}catch( InstantiationException e )
			{
				e.printStackTrace();
			}catch( IllegalAccessException e )
			{
				e.printStackTrace();
			}
		}
		context.setSessions( menuEntries );
	}
}
