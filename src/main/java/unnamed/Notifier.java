package unnamed;

/**
 * Sends a notification (e.g. a syslog message matched by a rule) to its receiver.
 */
public interface Notifier
{
	void send(String group, String mnemonic, String text);
}
