// Stand-in (not product code) for the browser / Java plug-in that hosts the CMS applet: it does the
// browser's part and no more. It creates cisco.dsbu.cms.main.CMS, gives it an AppletStub and an
// AppletContext whose code base and document base are the URL given (e.g. the SwitchServer
// stand-in's http://127.0.0.1:8080/level/15/), puts it in a JFrame and calls init() and start()
// as a browser would (stop() and destroy() when the window closes).
// Start: java -cp target/classes standin.AppletHost <codebase-url> [name=value ...]
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

@SuppressWarnings({"deprecation", "removal"})
public final class AppletHost implements AppletStub, AppletContext {

	/** Documents the applet asked the browser to show (showDocument), in order. */
	public static final List<URL> shownDocuments = Collections.synchronizedList(new ArrayList<>());
	/** Last status-bar text (showStatus). */
	public static volatile String status = "";

	private final URL codeBase;
	private final Map<String, String> params;
	private final Map<String, InputStream> streams = new HashMap<>();
	private Applet applet;

	private AppletHost(URL codeBase, Map<String, String> params) {
		this.codeBase = codeBase;
		this.params = params;
	}

	/** Creates the applet, puts it in a frame, calls init() and start(); returns the (visible) frame. */
	public static JFrame launch(URL codeBase, Map<String, String> params) throws Exception {
		AppletHost host = new AppletHost(codeBase, params == null ? new HashMap<>() : params);
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				host.applet = (Applet) Class.forName("cisco.dsbu.cms.main.CMS").getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			host.applet.setStub(host);
			JFrame f = new JFrame("CMS - " + codeBase);
			f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			f.getContentPane().add(host.applet, BorderLayout.CENTER);
			f.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					host.applet.stop();
					host.applet.destroy();
				}
			});
			f.setSize(Integer.parseInt(host.params.getOrDefault("width", "900")), Integer.parseInt(host.params.getOrDefault("height", "650")));
			f.setVisible(true);
			frame[0] = f;
		});
		host.applet.init();
		host.applet.start();
		SwingUtilities.invokeAndWait(() -> frame[0].validate());
		return frame[0];
	}

	/** The applet shown in a frame made by launch(). */
	public static Applet appletOf(JFrame frame) {
		return (Applet) frame.getContentPane().getComponent(0);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java -cp target/classes standin.AppletHost <codebase-url> [name=value ...]");
			System.exit(2);
		}
		Map<String, String> p = new LinkedHashMap<>();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (eq > 0)
				p.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		JFrame frame = launch(new URL(args[0]), p);
		// the applet's timers are not daemon threads: closing the window ends the host, as closing a browser does
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				System.exit(0);
			}
		});
	}

	// ---------------------------------------------------------------- AppletStub

	public boolean isActive() {
		return applet != null;
	}

	public URL getDocumentBase() {
		return codeBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		for (Map.Entry<String, String> e : params.entrySet())
			if (e.getKey().equalsIgnoreCase(name))
				return e.getValue();
		return null;
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		if (applet != null && SwingUtilities.getWindowAncestor(applet) != null)
			SwingUtilities.getWindowAncestor(applet).setSize(width, height);
	}

	// ---------------------------------------------------------------- AppletContext

	public AudioClip getAudioClip(URL url) {
		return new AudioClip() {
			public void play() {
				Toolkit.getDefaultToolkit().beep();
			}

			public void loop() {
			}

			public void stop() {
			}
		};
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().createImage(url);
	}

	public Applet getApplet(String name) {
		return applet != null && name != null && name.equals(getParameter("name")) ? applet : null;
	}

	public Enumeration<Applet> getApplets() {
		List<Applet> l = new ArrayList<>();
		if (applet != null)
			l.add(applet);
		return Collections.enumeration(l);
	}

	/** Hands the URL to the desktop browser where there is one; always records it (tests read shownDocuments). */
	public void showDocument(URL url) {
		shownDocuments.add(url);
		try {
			if (!java.awt.GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(url.toURI());
				return;
			}
		} catch (Exception e) {
			// no usable browser: print it instead
		}
		System.out.println("showDocument: " + url);
	}

	public void showDocument(URL url, String target) {
		showDocument(url);
	}

	public void showStatus(String text) {
		status = text;
	}

	public void setStream(String key, InputStream stream) {
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}
}
