/*
 * FDDI port named "FDDI" plus its index, whose panel is an FdsIndicator made on first request and
 * cached.
 */
package unnamed;

public class FddiPort2 extends NetworkPort {

	public FddiPort2(Device owner, int index, int number) {
		super(owner, index, number);
		this.name = new StringBuffer().append("FDDI").append(index).toString();
	}


    public ModulePanel2 getPanel() {
        if (panel==null) {
            panel = new FdsIndicator(this);
        }
        return panel;
    }
}
