/*
 * Edits the device's HTTP port. The field starts with the port the applet was loaded from, range 0
 * to 65535. Apply asks for confirmation, reads the commander from the cluster data and sends the
 * new port with setHttpPort. If that succeeds, it sends the browser to homepage.htm on the new
 * port in the same window, because the old port stops serving the page.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class used to alter a device's HTTP port configuration parameter.
 */

public class HttpPortTask extends BasePanel {

    protected ValueHolder portField;
    private static AbstractLogger log = AbstractLogger.getLogger(1);

    public void refreshLog() {
        log = AbstractLogger.getLogger(2);
    }

    public HttpPortTask(HelpSession ss) {
        super(ss);
    }

    public void build() {
        setTitle("HTTP Port");
        setHelpId("httpcfg");
        setTaskId(49);

        portField = new ValueHolder("HTTP Port:", 5L);
        portField.setRange(0L, 65535L);
        addField(portField);
        portField.addListener((ActionListener2)this);
        portField.addListener((TableListener)this);
    }

    public void updateMirrorFromDevice(Component2 c)
            throws TaskException {
        if(c != portField)
            return;

        String url = ((new Integer(
                (super.session.getCodeBase()).getPort())).toString());

        if(url.equals("-1"))
            url = "80";

        portField.setValue(Integer.parseInt(url));
    }

    public boolean updateDeviceFromMirror(Component2 c)
            throws TaskException {
        if(c != portField)
            return true;

        log.log("HTTPPortTask: updateDeviceFromMirror");

        String msg = "<html>"
            + "Changing the HTTP port will require restarting the browser<P>"
            + "with the new port number appended to the current URL (i.e. :" +
                    String.valueOf(portField.getValue()) + ").<P>"
            + "<CENTER>Are you sure you want to do this?</CENTER><P></html>";

        // Declining stops here, before the cluster data is fetched.
        if(!(MessageBox.confirm(getFrame(),
                "HTTP Port Configuration", msg)))
            return false;

        ClusterData cdata;
        List retry = new ArrayList();

        try {
            cdata = (ClusterData)
                (super.session.getCallbacks()).get("clusterdata");
        } catch(Exception e) {
            log.log("HTTPPortTask: updateDeviceFromMirror failed"
                        + " - " + e);
            return false;
        }

        try {
            cdata.getCommander().getClusterCommands().
                setHttpPort(String.valueOf(portField.getValue()));
        } catch(ApiException ae) {
            // ApiException.toString includes the exception class name along with its message.
            retry.add(ae.toString());
        }

        if(retry.size() > 0) {
            StringBuffer tstr = new StringBuffer();
            Iterator retryIter = retry.iterator();
            log.log("HTTPPortTask: updateDeviceFromMirror failed.");
            while(retryIter.hasNext())
                tstr.append((String)(retryIter.next()));
            log.log(tstr.toString());
            showError(tstr.toString());
            return false;
        }

        try {
            log.log("HTTPPortTask: Reloading applet from "
                + (super.session.getCodeBase()).getProtocol()
                + "://" + (super.session.getCodeBase()).getHost()
                + ":" + portField.getValue()
                + "/hompage.htm");

            (super.session.getAppletContext()).showDocument(
                new URL(
                (super.session.getCodeBase()).getProtocol() + "://" +
                (super.session.getCodeBase()).getHost() + ":" +
                portField.getValue() + "/homepage.htm"), "_self");
        } catch(MalformedURLException e) {
            // The port change has already been sent, so a bad URL is only printed and the apply
            // still succeeds.
            System.err.println(new StringBuffer().append("Unable to redirect the browser to the correct location - ").append(e.getMessage()).toString());
        }

        return true;
    }
}
