package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.UnknownHostException;

public class SyslogNotifier implements Notifier {

    // The address that receives the message.
    private String address = null;

    // An arbitrary string that identifies this event.
    private String eventTag = "Syslog Event Alert";

    // The remote syslog message server
    private String server = null;

    // Sends the messages:
    private SyslogSender sender = null;

    public SyslogNotifier() {
        sender = new SyslogSender();
    }

    /**
     * A null server or address is passed on to the sender as given.
     */
    public SyslogNotifier(String server, String address) {
        this();
        this.server = server;
        this.address = address;
    }

    /**
     * Send failures are printed and swallowed, so the caller never sees an exception.
     */
    public void send(String group, String mnemonic,	String syslogText) {

        try {
            sender.send(server, group, address, syslogText, mnemonic);
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (UnknownHostException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }
}
