package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * A Reader that takes a source URL to be imported and returns a Reader that reads
 * the source's contents, except that any text occurring after the closing "FORM"
 * html tag is filtered out of the import stream.
 **/
public class FormEndTrimmingReader extends Reader {
    private BufferedReader reader;
    final String endTag = "</FORM>";
    private char[] endTagBuffer = new char[endTag.length()];
    private int tokenCount;

    public FormEndTrimmingReader(String protocol, String host, int port, String file)
            throws IOException {
        // Counts the '*'-separated parts of the file string; only exposed through getTokenCount().
        StringTokenizer st = new StringTokenizer(file, "*");
        tokenCount = st.countTokens();

        reader = new BufferedReader(
                new InputStreamReader(
                        (new URL(protocol, host, port, file)).openStream()), 4096);
        // Reading starts after the header, so callers never see it.
        skipHeader();
    }

    /**
     * Header stripper.  Skips everything up to the first '"' followed by '>',
     * plus one line break directly after it.
     */
    void skipHeader() throws IOException {
        int ch;

        while ((ch = reader.read()) != -1) {
            if (ch == '\"') {
                ch = reader.read();
                if (ch == '>')
                    break;
            }
        }

        // The mark covers up to two characters (CR LF), so anything that is not a line break can
        // be pushed back.
        reader.mark(2);
        ch = reader.read();
        if (ch == '\n')
            return;

        if (ch == '\r')
            if (reader.read() == '\n')
                return;

        // Puts back a character that was not a line break, so it is not lost from the content.
        reader.reset();
    }

    // Reads a single character.
    public int read() throws IOException {
        int c;

        c = reader.read();
        if (c == '<') {
            if (atEndTag()) {
                String str;
                // After the end tag, lines are discarded up to one containing "<HTML>". Its header
                // is then skipped, but this call still reports end of stream.
                while ((str = reader.readLine()) != null) {
                    if (str.indexOf("<HTML>") >= 0) {
                        skipHeader();
                        break;
                    }
                }
                return -1;
            }
        }
        return c;

    }

    boolean atEndTag() throws IOException {
        // The mark of 10 covers the 6 characters read ahead: the tag length of 7, minus the '<'
        // already consumed.
        reader.mark(10);
        // The '<' char has already been read
        char[] cbuff = new char[endTag.length() - 1];
        reader.read(cbuff, 0, cbuff.length);
        String str = String.valueOf(cbuff);
        reader.reset();
        // Compares without case the characters after '<' against the tag from its second character
        // on.
        return str.regionMatches(true, 0, endTag, 1, str.length());
    }

    /**
     * Read some characters, checking for the end tag
     */
    public int read(char[] cbuf, int off, int len) throws IOException {
        int c;
        c = reader.read(cbuf, off, len);

        // Loops through buffer, checking for endTag
        for (int i = off; c > 0 && i < off + c; i++) {
            if (cbuf[i] == '<') {
                int n;

                // The whole 7-character tag fits in what was read, so it is compared in place.
                if ((off + c - i) >= endTag.length()) {
                    System.arraycopy(cbuf, i, endTagBuffer, 0, endTag.length());
                    if (endTag.equalsIgnoreCase(String.valueOf(endTagBuffer))) {
                        String str;
                        while ((str = reader.readLine()) != null) {
                            if (str.indexOf("<HTML>") >= 0) {
                                skipHeader();
                                break;
                            }
                        }
                        // Only the characters before '<' are returned; the tag and the rest of the
                        // buffer are dropped.
                        return i - off;
                    }
                } else { // The remaining characters in the buffer are not enough
                    // Need to reconstruct the end tag
                    n = endTag.length() - (off + c - i);
                    System.arraycopy(cbuf, i, endTagBuffer, 0, off + c - i);
                    reader.mark(10);
                    reader.read(endTagBuffer, off + c - i, n);
                    reader.reset();
                    if (endTag.equalsIgnoreCase(String.valueOf(endTagBuffer))) {
                        String str;
                        while ((str = reader.readLine()) != null) {
                            if (str.indexOf("<HTML>") >= 0) {
                                skipHeader();
                                break;
                            }
                        }
                        return i - off;
                    }

                }
            }
        }
        return c;
    }

    // Reads into the whole array.
    public int read(char[] cbuf) throws IOException {
        return read(cbuf, 0, cbuf.length);
    }

    /**
     * Reads the text up to (but not including) the end tag.  Use entire line as in
     * BufferedReader.readLine(), except don't return end-of-line characters.  If entire
     * line is the end tag, return null.
     */
    public String readLineBeforeEnd() throws IOException {
        String ln = reader.readLine();
        if (ln == null)
            return null;
        // This match is case-sensitive, unlike the read() methods.
        int i = ln.indexOf(endTag);
        if (i >= 0) {
            String str;
            while ((str = reader.readLine()) != null) {
                if (str.indexOf("<HTML>") >= 0) {
                    skipHeader();
                    break;
                }
            }
            // Text before the tag on the same line is kept. A line that starts with the tag gives
            // null.
            ln = ln.substring(0, i);
            if (ln.length() == 0)
                return null;
        }
        return ln;
    }

    public void close() throws IOException {
        reader.close();
    }

    /**
     * Closes the underlying reader when the object is collected, if it was not closed before.
     */
    protected void finalize() throws Throwable {
        close();
    }

    public int getTokenCount() {
        return this.tokenCount;
    }

}
