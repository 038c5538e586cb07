/*
 * Turns a multi-line key listing into one AuthKeyParser per key id. On each line the second
 * whitespace-separated token picks the action and the third gives the numeric id. Keys are
 * gathered in a map by id, so a trusted-key line marks the matching entry, and creates one if none
 * exists yet. The map's values are returned as a list in no set order.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Data holder for authentication and trusted keys.
 */
public class AuthKeyParser {

  /**
   * Stays -1 until parseKeys sets it from the line's id token.
   */
  public int keyId = -1;

  public boolean trusted;

  private AuthKeyParser() { }

  /**
   * Every line needs at least two tokens, and a command line needs a third, numeric one. A blank
   * or short line, or a non-numeric id, ends the whole parse with ApiException instead of being
   * skipped. Lines with any other command are ignored. Example: "x trusted-key 5" gives one key
   * with id 5 and trusted true.
   */
  public static List parseKeys(String authKeys) throws ApiException {

    // Keys by id:
    Map rv = new HashMap();

    // Line data:
    String line = null;
    LineNumberReader in = null; 
  
    try {
      in = 
        new LineNumberReader(new StringReader(authKeys));
      while ((line = in.readLine()) != null) {
        StringTokenizer stk = new StringTokenizer(line);
        // The first token is skipped unread; only its presence matters.
        stk.nextToken();
        String command = stk.nextToken();
        if (command.equals("authentication-key")) {
          AuthKeyParser key = new AuthKeyParser();
          key.keyId = Integer.parseInt(stk.nextToken());
          rv.put(new Integer(key.keyId),key);
        } else if (command.equals("trusted-key")) {
          int keyId = Integer.parseInt(stk.nextToken());
          AuthKeyParser key = 
            (AuthKeyParser)rv.get(new Integer(keyId));
          // Create the key if it doesn't exist yet
          if (key == null) {
            key = new AuthKeyParser();
            key.keyId = keyId;
            rv.put(new Integer(key.keyId),key);
          }
          key.trusted = true;
        }
      }
    } catch (IOException e) {
      // Each of these handlers passes on only the message of the underlying exception.
      throw (ApiException)new ApiException(e.getMessage()).fillInStackTrace();
    } catch (NumberFormatException e) {
      throw (ApiException)new ApiException(e.getMessage()).fillInStackTrace();
    } catch (NoSuchElementException e) {
      throw (ApiException)new ApiException(e.getMessage()).fillInStackTrace();
    }

    return new ArrayList(rv.values());
  }
  
  
}
