package unnamed;

import java.util.List;

/**
 * Lookup task of IpAddressCollector for one device: reads the device's IP addresses, stores them
 * in the results and tells the collector, which waits until every device has answered.
 */
class IpLookupTask implements Runnable {

	private final IpAddressCollector collector;

	private final IpAddressResult results;

	private final Device device;

	IpLookupTask(IpAddressCollector collector, IpAddressResult results, Device device) {
		this.collector = collector;
		this.results = results;
		this.device = device;
	}

	public void run() {
		try {
			List addresses = device.getCli().getIpAddresses(device.getIpAddress());
			results.setAddresses(device, addresses);
		} catch (Exception e) {
			IpAddressCollector.getLog().error("IP_AddressAdapter: Unable to read the IP addresses of "
					+ device.getIpAddress() + " - " + e);
		} finally {
			synchronized (collector) {
				collector.pendingCount--;
				if (collector.pendingCount <= 0)
					collector.notifyAll();
			}
		}
	}
}
