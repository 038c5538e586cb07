/*
 * Callback that receives text one line at a time.
 */
package unnamed;

public interface LineHandler {
  
  void handleLine(String line);

}
