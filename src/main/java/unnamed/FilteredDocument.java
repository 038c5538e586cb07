package unnamed;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Specialized document that can filter out unwanted characters.
 * Insertions are accepted if they fit the filter.
 * See {@link javax.swing.text.PlainDocument}.
 * See {@link javax.swing.text.AbstractDocument}.
 *
 */
class FilteredDocument extends PlainDocument
{
  /** Whether we're accepting (0) or rejecting (1) from list */
  private int filterMode;
  /** Pool of valid or invalid characters */
  private String allowedChars;
  
  /**
   * Mode 0 keeps only characters found in legal, mode 1 keeps only those not found, and any other
   * mode rejects every character.
   */
  FilteredDocument( int mode, String legal )
  {
    super();
    filterMode = mode;
    allowedChars = legal;
  }
  
  /** Perform insertion of a string of characters.
   * Only permits insertion of characters that are allowed.
   * Signals via Toolkit.beep if a character is invalid.
   * @param offset point within document to check
   * @param str string of characters to insert
   * @param a formatting attributes for the string
   * @throws BadLocationException on invalid offset
   */
  public void insertString( int offset, String str, AttributeSet a )
      throws BadLocationException
  {
    // str must not be null.
    char[] oldChars = str.toCharArray();
    char[] newChars = new char[ oldChars.length ];
    // Beeps at most once per insertion, however many characters are dropped.
    boolean beep = true;
    boolean accept;
    int j = 0;
    
    for( int i = 0; i < oldChars.length; ++i )
    {
      boolean found = allowedChars.indexOf( oldChars[ i ] ) >= 0;
      if( filterMode==0 )
        accept = found;
      else
        accept = !found && filterMode==1;
      if( accept )
        newChars[ j++ ] = oldChars[ i ];
      else
        if( beep )
        {
          Toolkit.getDefaultToolkit().beep();
          beep = false;
        }
    }
    // Example: mode 0, legal "0123456789", inserting "a1b2" stores "12" with one beep. If every
    // character is dropped, the empty insert changes nothing.
    str = new String( newChars, 0, j );
    super.insertString( offset, str, a );
  }
}
// End of class FilteredDocument
