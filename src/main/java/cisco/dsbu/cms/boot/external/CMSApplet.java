package cisco.dsbu.cms.boot.external;

import java.applet.AppletContext;
import java.awt.Container;
import java.awt.event.ComponentListener;
import java.net.URL;

/**
 * The applet as seen by CMS: the members of the hosting JApplet that the
 * application context and the CMS applet use (the CMS applet itself, or an
 * applet it is embedded in).
 */
public interface CMSApplet
{
    String getParameter(String name);

    URL getCodeBase();

    URL getDocumentBase();

    AppletContext getAppletContext();

    Container getContentPane();

    void addComponentListener(ComponentListener listener);
}
