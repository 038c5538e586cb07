package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/** Parses IP addresses out of switch command output
 */
public final class IpAddressParser {

    protected static	AbstractLogger LOG =
	AbstractLogger.getLogger(2);

    /**
     * Addresses build up across parse calls and are never cleared.
     */
    protected List addresses = new ArrayList();

    /** Parses show ip alias and extracts ip addresses
     * @param result - Output from show ip alias
     */
    public void parseAliasOutput(String result)
	throws ApiException {

	LineNumberReader reader = new LineNumberReader(new StringReader(result));

	try {
	    // The first line is a header and is always skipped. An empty result therefore adds
	    // nothing.
	    reader.readLine();//Skip the header line
	} catch (IOException err) {

	    throw new ApiException("Invalid header for show ip alias - " + err.getMessage());
	}//end try-catch

	try {
	    String line = null;

	    while ((line = reader.readLine()) != null) {

		LOG.log("IP_AddressInfo: Current Line - " + line);
		StringTokenizer st = new StringTokenizer(line);

		// A row with fewer than two tokens is logged and skipped, and later rows are still parsed.
		// Only the second token of each row is kept.
		try {

		    // 1st token is the interface. skipped
		    st.nextToken();

		    // 2nd is the one we need
		    String aliasAddress = st.nextToken();

		    addresses.add(aliasAddress);
		} catch (NoSuchElementException err) {

		    LOG.error("IP_AddressInfo: Invalid result row for show ip alias - " +
			      line);
		}//end try-catch
	    }//end while
	} catch (IOException err) {

	    throw new ApiException("IP_AddressInfo: Invalid result row for show ip alias - " +
				err.getMessage());
	}//end try-catch
    }//end method parseAliasOutput


    /** Parses show ip and extracts ip address
     * @param result - Output from show ip
     */
    public void parseIpOutput(String result)
	throws ApiException {

	LineNumberReader reader = new LineNumberReader(new StringReader(result));

	try {
	    String line = null;

	    if ((line = reader.readLine()) != null) {

		LOG.log("IP_AddressInfo: Current Line - " + line);
		StringTokenizer st = new StringTokenizer(line, " ");

		try {

		    // 1st token is 'IP'. skipped
		    st.nextToken();

		    // 2nd is 'address' . skipped
		    st.nextToken();

		    // 3rd is the one we need
		    String aliasAddress = st.nextToken();

		    if (aliasAddress.trim().equals("0.0.0.0")) {
			aliasAddress = "No IP Address";
		    }//end if

		    addresses.add(aliasAddress);
		} catch (NoSuchElementException err) {

		    LOG.error("IP_AddressInfo: Invalid result row for show ip - " +
			      line);
		}//end try-catch
	    }//end if
	} catch (IOException err) {

	    throw new ApiException("IP_AddressInfo: Invalid result row for show ip - " +
				err.getMessage());
	}//end try-catch
    }//end method parseIpOutput

    /**
     * Read-only view of the live list, so it also shows addresses parsed later.
     */
    public List getAddresses() {

	return Collections.unmodifiableList(addresses);
    }//end method getAddresses
}//end class IpAddressParser
