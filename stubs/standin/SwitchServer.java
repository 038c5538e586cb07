// Stand-in (not product code) for the HTTP server of a Catalyst switch cluster, for running and
// testing CMS without real switches. It keeps the cluster in a ClusterState and answers the CLI
// URLs CMS sends (/level/15/es1/exec/show/version/CR, see ../shared/analysis/protocol.md) in the
// page/form envelope that BaseCliEngine.parseResponses reads; CommandHandler does the commands.
// Start: java -cp target/classes standin.SwitchServer <port> [state-file] [docroot]
// (port 0 = any free port; state file default: stubs/standin/cluster.txt; docroot: files served
// for non-CLI paths such as help files). A plain ServerSocket HTTP/1.0 server: the request target
// is read raw because CMS sends |, ^, $, spaces and quotes unencoded. Only 127.0.0.1.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ClusterState.Sw;

public class SwitchServer {

	private static final List<String> MODES = Arrays.asList("exec", "configure", "interface", "vlan", "config-vlan", "line", "sequence");

	private final ClusterState state;
	private final CommandHandler handler;
	private final int requestedPort;
	private ServerSocket server;
	private Thread acceptor;
	/** Directory served for non-CLI paths (help files, images); null = none. */
	public File docroot;

	public SwitchServer(int port, Reader stateFile) throws IOException {
		this.requestedPort = port;
		this.state = ClusterState.load(stateFile);
		this.handler = new CommandHandler(state);
	}

	/** stateFile null = stubs/standin/cluster.txt (or the copy next to this class on the class path). */
	public SwitchServer(int port, File stateFile) throws IOException {
		this(port, openState(stateFile));
	}

	/** With the default state file. */
	public SwitchServer(int port) throws IOException {
		this(port, (File) null);
	}

	private static Reader openState(File f) throws IOException {
		if (f != null)
			return new FileReader(f, StandardCharsets.UTF_8);
		InputStream in = SwitchServer.class.getResourceAsStream("cluster.txt");
		if (in != null)
			return new InputStreamReader(in, StandardCharsets.UTF_8);
		return new FileReader(new File("stubs/standin/cluster.txt"), StandardCharsets.UTF_8);
	}

	public ClusterState getState() {
		return state;
	}

	public CommandHandler getHandler() {
		return handler;
	}

	public int getPort() {
		return server != null ? server.getLocalPort() : requestedPort;
	}

	public void start() throws IOException {
		server = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
		acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket s = server.accept();
					Thread t = new Thread(() -> serve(s), "standin-switch-conn");
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "standin-switch-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public void stop() {
		try {
			if (server != null)
				server.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		if (args.length < 1) {
			System.err.println("usage: java -cp target/classes standin.SwitchServer <port> [state-file] [docroot]");
			System.exit(2);
		}
		SwitchServer s = new SwitchServer(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
		if (args.length > 2)
			s.docroot = new File(args[2]);
		s.start();
		System.out.println("switch stand-in on http://127.0.0.1:" + s.getPort() + "/level/15/  (cluster "
				+ (s.state.clustered() ? s.state.clusterName : "none") + ", " + s.state.switches.size() + " switches)");
		s.acceptor.join();
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(Socket sock) {
		try (Socket s = sock) {
			s.setSoTimeout(30000);
			InputStream in = s.getInputStream();
			String requestLine = readLine(in);
			String l;
			while ((l = readLine(in)) != null && !l.isEmpty()) {
				// headers are not used
			}
			OutputStream out = s.getOutputStream();
			if (requestLine == null || !requestLine.startsWith("GET ")) {
				out.write("HTTP/1.0 405 Method Not Allowed\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				return;
			}
			int end = requestLine.lastIndexOf(" HTTP/");
			String target = requestLine.substring(4, end > 4 ? end : requestLine.length());
			if (target.startsWith("http://")) {
				int slash = target.indexOf('/', 7);
				target = slash < 0 ? "/" : target.substring(slash);
			}
			byte[] body;
			String type = "text/html";
			int status = 200;
			Object r;
			try {
				r = answer(target);
			} catch (RuntimeException e) {    // a stand-in defect: say so instead of dropping the connection
				r = null;
				status = 500;
			}
			if (r instanceof String) {
				body = ((String) r).getBytes(StandardCharsets.ISO_8859_1);
			} else if (r instanceof File) {
				body = Files.readAllBytes(((File) r).toPath());
				type = guessType(((File) r).getName());
			} else {
				status = status == 500 ? 500 : 404;
				body = ("<HTML><BODY>" + (status == 500 ? "Internal error" : "Not found") + "</BODY></HTML>\n").getBytes(StandardCharsets.ISO_8859_1);
			}
			String head = "HTTP/1.0 " + status + (status == 200 ? " OK" : status == 500 ? " Internal Server Error" : " Not Found") + "\r\nContent-Type: " + type
					+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
			out.write(head.getBytes(StandardCharsets.ISO_8859_1));
			out.write(body);
			out.flush();
		} catch (IOException e) {
			// client went away
		}
	}

	private static String guessType(String name) {
		String n = name.toLowerCase();
		return n.endsWith(".gif") ? "image/gif" : n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg"
				: n.endsWith(".htm") || n.endsWith(".html") ? "text/html" : n.endsWith(".class") || n.endsWith(".jar")
				? "application/octet-stream" : "text/plain";
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
			if (c != '\r')
				b.write(c);
		if (c == -1 && b.size() == 0)
			return null;
		return b.toString(StandardCharsets.ISO_8859_1);
	}

	// ---------------------------------------------------------------- request target

	/** Splits a raw path on '/', percent-decodes each piece, joins pieces ending in '\' (encoded '/'), drops empties. */
	public static List<String> decodePath(String raw) {
		String[] pieces = raw.split("/", -1);
		List<String> out = new ArrayList<>();
		String pending = null;
		for (String p : pieces) {
			String d = percentDecode(p);
			if (pending != null) {
				d = pending + "/" + d;
				pending = null;
			}
			if (d.endsWith("\\")) {
				pending = d.substring(0, d.length() - 1);
				continue;
			}
			if (!d.isEmpty())
				out.add(d);
		}
		if (pending != null && !pending.isEmpty())
			out.add(pending + "/");
		return out;
	}

	static String percentDecode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				b.write(bytes, 0, bytes.length);
			}
		}
		return b.toString(StandardCharsets.UTF_8);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	/** The answer for a raw request target: a String (the HTML pages), a File (docroot) or null (404). */
	public Object answer(String target) {
		List<String> segs = decodePath(target);
		int level = 15;
		String selector = null;
		int i = 0;
		List<String> prefix = new ArrayList<>();
		while (i < segs.size()) {
			String w = segs.get(i);
			if (w.equals("level") && i + 1 < segs.size() && segs.get(i + 1).matches("\\d+")) {
				level = Integer.parseInt(segs.get(i + 1));
				prefix.add(w);
				prefix.add(segs.get(i + 1));
				i += 2;
			} else if (selector == null && (w.matches("(?i)es\\d+") || w.matches("\\d+\\.\\d+\\.\\d+\\.\\d+"))) {
				selector = w;
				prefix.add(w);
				i++;
			} else
				break;
		}
		List<String> rest = segs.subList(i, segs.size());
		if (rest.isEmpty() || !MODES.contains(rest.get(0).toLowerCase()))
			return resource(rest, selector);
		Sw dev;
		synchronized (state) {
			handler.tick();
			dev = resolve(selector);
		}
		// split into '*'-separated parts; later parts run in the mode of the first
		List<List<String>> parts = new ArrayList<>();
		List<String> cur = new ArrayList<>();
		for (String w : rest) {
			if (w.equals("*")) {
				parts.add(cur);
				cur = new ArrayList<>();
			} else
				cur.add(w);
		}
		parts.add(cur);
		String mode = rest.get(0).toLowerCase();
		String modeArg = null;
		StringBuilder pages = new StringBuilder();
		for (int p = 0; p < parts.size(); p++) {
			List<String> words = new ArrayList<>(parts.get(p));
			if (p == 0) {
				words.remove(0);
				if (mode.equals("interface") || mode.equals("config-vlan") || mode.equals("sequence")) {
					modeArg = words.isEmpty() ? "" : words.remove(0);
				} else if (mode.equals("line")) {
					StringBuilder nums = new StringBuilder();
					while (!words.isEmpty() && !CommandHandler.LINE_KEYWORDS.contains(words.get(0).toLowerCase())) {
						String w = words.remove(0);      // line numbers, or the UI label of the console (= line 0)
						if (w.matches("\\d+"))
							nums.append(w).append(' ');
						else if (nums.length() == 0)
							nums.append("0 ");
					}
					modeArg = nums.toString().trim();
				}
			} else if (mode.equals("interface") && !words.isEmpty() && ClusterState.canonical(words.get(0)) != null) {
				words.remove(0);     // "interface <if> <cmd>": the parts repeat the interface name
			}
			int cr = words.indexOf("CR");
			if (cr < 0)
				cr = words.indexOf("cr");
			if (cr >= 0)
				words = new ArrayList<>(words.subList(0, cr));
			if (!words.isEmpty() && words.get(0).equals("-"))
				words.remove(0);
			String action = "/" + String.join("/", prefix) + (prefix.isEmpty() ? "" : "/") + rest.get(0)
					+ (modeArg != null && p == 0 && !modeArg.isEmpty() ? "/" + modeArg.replace(' ', '/') : "") + "/" + String.join("/", words) + "/CR";
			String body;
			synchronized (state) {
				if (dev == null || !dev.up)
					body = "";
				else if (level < 15 && !mode.equals("exec"))
					body = CommandHandler.INVALID;
				else
					body = handler.run(dev, level, mode, modeArg, words);
			}
			pages.append(page(dev != null ? dev.name : "Switch", action, body));
		}
		return pages.toString();
	}

	private Sw resolve(String selector) {
		if (selector == null || selector.equalsIgnoreCase("es0"))
			return state.home();
		if (selector.toLowerCase().startsWith("es"))
			return state.member(Integer.parseInt(selector.substring(2)));
		for (Sw s : state.members())
			for (ClusterState.Svi v : s.svis.values())
				if (selector.equals(v.ip))
					return s;
		return null;
	}

	/** One page of the envelope BaseCliEngine.parseResponses and FormEndTrimmingReader read. */
	static String page(String title, String action, String body) {
		String a = action.replace("\"", "%22").replace("<", "%3c").replace(">", "%3e").replace(" ", "%20");
		return "<HTML><HEAD><TITLE>" + title + "</TITLE></HEAD><BODY>\n<FORM METHOD=POST ACTION=\"" + a + "\">\n"
				+ body + "\n</FORM></BODY></HTML>\n";
	}

	/** Non-CLI paths: a home page of the device, or a file of the docroot. */
	private Object resource(List<String> rest, String selector) {
		String path = String.join("/", rest);
		if (docroot != null) {
			File f = new File(docroot, path);
			try {
				if (f.isFile() && f.getCanonicalPath().startsWith(docroot.getCanonicalPath()))
					return f;
			} catch (IOException e) {
				return null;
			}
		}
		if (path.isEmpty() || path.equals("homepage.htm") || path.equals("basiccfg.html")) {
			Sw s;
			synchronized (state) {
				s = resolve(selector);
				if (s == null)
					return null;
				return "<HTML><HEAD><TITLE>" + s.name + "</TITLE></HEAD><BODY>\n<H1>" + s.name + "</H1>\n<P>Cisco " + s.model
						+ ", IOS " + s.version + "</P>\n</BODY></HTML>\n";
			}
		}
		return null;
	}

	/** Runs one CLI URL (for tests): the decoded body of the first page, as the applet gets it trimmed. */
	public String command(String path) {
		Object r = answer(path);
		if (!(r instanceof String))
			return null;
		String s = (String) r;
		int a = s.indexOf("\">\n") + 3, b = s.indexOf("\n</FORM>");
		return s.substring(a, b);
	}

}
