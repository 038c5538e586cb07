/*
 * Parses NTP server configuration lines into NtpServer records, one per input line, in input
 * order. Each line must hold two leading keywords, then the address, then optional version, key
 * and prefer options. version defaults to 3 and keyId to 0 when the line does not give them.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Class Representing An NTP server
 * ntp server 203.0.113.10 version 3
 */
public class NtpServer {
    public String address;
    public int version = 3;
    public long keyId = 0;
    public boolean preferred;

    private NtpServer() {
        super();
    }

    public static List parseServers(String buf) throws ApiException {
		List result = new ArrayList();
		LineNumberReader lnr = null;
		String line = null;
		NtpServer server = null;

		try {
			lnr = new LineNumberReader(new StringReader(buf));
			// Every line becomes a record; a blank line has no first token, and the resulting
			// NoSuchElementException is rethrown as ApiException.
			while((line = lnr.readLine()) != null) {
			    server = new NtpServer();
			    StringTokenizer st = new StringTokenizer(line);
				st.nextToken(); // 'ntp'
				st.nextToken(); // 'server'
				server.address = st.nextToken();
				// An unknown keyword is taken to carry one argument, which is skipped. A trailing
				// unknown keyword, or version or key with no value, throws NoSuchElementException.
				while (st.hasMoreTokens()) {
				    String s = st.nextToken();
				    if (s.equals("version")) {
				        server.version = Integer.parseInt(st.nextToken());
				    } else if (s.equals("key")) {
				        server.keyId = Long.parseLong(st.nextToken());
				    } else if (s.equals("prefer")) {
				        server.preferred = true;
				    } else {
				        // This must be a keyword we don't handle, skip the token
				        st.nextToken();
				    }
				}
				result.add(server);
			}
		} catch (IOException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
		} catch (NumberFormatException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		} catch (NoSuchElementException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		}
		return result;
    }
}
