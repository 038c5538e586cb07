package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Sends the event notifications of SyslogNotifier: one system message as an e-mail through the
 * configured mail (SMTP) server to the configured address.
 */
class SyslogSender {

	private static final int SMTP_PORT = 25;

	/**
	 * Mails the message.
	 * @param server the mail server
	 * @param group the facility of the system message (subject)
	 * @param address the receiving e-mail address
	 * @param text the system message
	 * @param mnemonic the mnemonic of the system message (subject)
	 * @throws ProtocolException if the server refuses a step of the dialogue
	 */
	public void send(String server, String group, String address, String text, String mnemonic)
		throws ProtocolException, UnknownHostException, IOException {
		String localHost = InetAddress.getLocalHost().getHostName();
		Socket socket = new Socket(server, SMTP_PORT);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
			Writer out = new OutputStreamWriter(socket.getOutputStream(), "US-ASCII");
			expect(in, 220);
			command(out, in, "HELO " + localHost, 250);
			command(out, in, "MAIL FROM:<cms@" + localHost + ">", 250);
			command(out, in, "RCPT TO:<" + address + ">", 250);
			command(out, in, "DATA", 354);
			out.write("From: cms@" + localHost + "\r\n");
			out.write("To: " + address + "\r\n");
			out.write("Subject: Syslog Event Alert: " + group + "-" + mnemonic + "\r\n\r\n");
			for (java.util.StringTokenizer lines = new java.util.StringTokenizer(text, "\n"); lines.hasMoreTokens();) {
				String line = lines.nextToken();
				// a line of a single dot would end the message
				out.write((line.startsWith(".") ? "." : "") + line + "\r\n");
			}
			command(out, in, ".", 250);
			command(out, in, "QUIT", 221);
		} finally {
			socket.close();
		}
	}

	private static void command(Writer out, BufferedReader in, String line, int expected) throws IOException {
		out.write(line + "\r\n");
		out.flush();
		expect(in, expected);
	}

	/** Reads a (multi-line) reply; a code other than the expected one is a ProtocolException. */
	private static void expect(BufferedReader in, int expected) throws IOException {
		String reply;
		do {
			reply = in.readLine();
			if (reply == null)
				throw new ProtocolException("Mail server closed the connection");
		} while (reply.length() > 3 && reply.charAt(3) == '-');
		if (!reply.startsWith(String.valueOf(expected)))
			throw new ProtocolException("Mail server: " + reply);
	}
}
