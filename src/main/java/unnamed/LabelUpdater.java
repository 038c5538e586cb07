/*
 * Sets the owner's label to its complete or progress text, based on the owner's complete flag at
 * run time.
 */
package unnamed;

class LabelUpdater implements Runnable
{
	private final ProgressListener owner;
	LabelUpdater( ProgressListener owner )
	{
		this.owner = owner;
	}
	public void run()
	{
		if( owner.complete )
		{
			owner.label.setText( owner.completeText );
		}
		else owner.label.setText( owner.progressText );
	}
}
