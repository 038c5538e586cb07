/*
 * Runs on the Swing event thread after loadPortDetails and decides whether the selected port may
 * become a monitor port. The first failing check shows its message and stops: a name containing
 * ATM, the role codes "n", "g", "ng" or "s", or a mode other than Static Access. If every check
 * passes, it opens a MonitoredPortsEditor with the page's monitor config and port table.
 */
package unnamed;

class MonitorPortTask implements Runnable
{
	private final MonitorPortPage owner;

	MonitorPortTask(MonitorPortPage owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		if (MonitorPortPage.getPortName(owner).indexOf("ATM") != -1)
		{
			owner.showMessage("ARM port cannot be a monitor port.");

			return;
		}
		else if (MonitorPortPage.getPortRole(owner).equals("n"))
		{
			owner.showMessage("Network port cannot be a monitor port.");

			return;
		}

		else if (MonitorPortPage.getPortRole(owner).equals("g"))
		{
			owner.showMessage("Grouped port cannot be a monitor port.");

			return;
		}

		else if (MonitorPortPage.getPortRole(owner).equals("ng"))
		{
			owner.showMessage("Network and Grouped  port cannot be a monitor port.");

			return;
		}

		else if (MonitorPortPage.getPortRole(owner).equals("s"))
		{
			owner.showMessage("Secured port cannot be a monitor port.");

			return;
		}

		else if (!MonitorPortPage.getPortMode(owner).equals("Static Access"))
		{
			owner.showMessage("Only Static Access port can be a monitor port.");

			return;
		}
		else
		{
			MonitoredPortsEditor monitoringPortPage = new MonitoredPortsEditor(owner.session, MonitorPortPage
					.getMonitorConfig(owner), MonitorPortPage.getPortTable(owner), owner);
			owner.showPanel(monitoringPortPage);
			return;
		}
	}
}
