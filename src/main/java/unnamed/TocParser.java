/*
 * Reads CSV lines of the form level, "title", "url", "tag" from the help system's contents or
 * index URL and builds the tree under the matching root. parse reads entries until end of file or
 * the first malformed line. addEntry attaches each node beneath the latest node one level up,
 * tracked in levelNodes. Each node is also registered by URL in the owner's node map and by tag in
 * its tag map, and a repeated non-empty tag is rejected with a beep and a message box.
 */
package unnamed;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Parses CSV file to set up contents and index trees
 */


public class TocParser {
    private StreamTokenizer st;
    private int currLevel;
    private DefaultMutableTreeNode[] levelNodes;
    /**
     * Picks the root, URL and maps used; any value other than 0 selects the index.
     */
    int variant = 0; // 0 if Contents nodes, 1 if Index nodes
    private final HelpSystem owner;


    /**
     * Constructor
     *
     * @param variant = 0 for Contents URLs and descriptions, 1 for Index entries
     */

    protected TocParser(HelpSystem owner, int variant) {
        this.owner = owner;
        st = null;
        currLevel = 0;
        // Index 0 holds the root and indices 1 to 9 hold the latest node at each level, so only
        // levels 1 to 9 fit.
        levelNodes = new DefaultMutableTreeNode[10];
        this.variant = variant;
        if (variant == 0)
            levelNodes[0] = owner.contentsRoot;
        else
            levelNodes[0] = owner.indexRoot;
    }

    /**
     * Parse the TOC CSV file to set up the tree.
     */

    protected void parse() throws IOException {
        int lineNum = 0;
        ItemEntry entry = null;
        URL u = null;
        if (variant == 0) {
            u = HelpSystem.resolveUrl(owner, owner.contentsUrlName);
        } else
            u = HelpSystem.resolveUrl(owner, owner.indexUrlName);

        InputStream is = u.openStream();
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        st = new StreamTokenizer(br);
        // readEntry returns null both at end of file and at a malformed line, so lines after a
        // malformed one are not read.
        for (; ; ) {
            lineNum++;
            entry = readEntry(lineNum);
            if (entry == null)
                break;
            addEntry(entry);
        }
        br.close();
        isr.close();
        try {
            is.close();
        } catch (NullPointerException npe) {
        }

    }

    /**
     * Read one entry line
     */

    private ItemEntry readEntry(int lineNum) throws IOException {
        // With default StreamTokenizer settings the level parses as a number, quoted fields arrive
        // with ttype '"' and their text in sval, and commas are ordinary characters.
        st.nextToken();  // code number
        if (st.ttype == st.TT_EOF)
            return null;
        else if (st.ttype != st.TT_NUMBER) {
            System.out.println("TOC level missing on line " + lineNum);
            return null;
        }
        int code = (int) st.nval;

        st.nextToken(); // skip comma
        if (st.ttype != ',') {
            System.out.println("Comma missing on line " + lineNum);
            return null;
        }

        st.nextToken();
        if (st.ttype != '"') {
            System.out.println("TOC title missing on line " + lineNum);
            return null;
        }
        String desc = st.sval.trim();

        st.nextToken(); // skip comma
        if (st.ttype != ',') {
            System.out.println("Comma missing on line " + lineNum);
            return null;
        }

        // get url
        st.nextToken();
        if (st.ttype != '"') {
            System.out.println("TOC URL missing on line " + lineNum);
            return null;
        }
        String value = st.sval.trim();

        st.nextToken(); // skip comma
        if (st.ttype != ',') {
            System.out.println("Comma missing on line " + lineNum);
            return null;
        }

        // get tag
        st.nextToken();
        if (st.ttype != '"') {
            System.out.println("TOC tag missing on line " + lineNum);
            return null;
        }
        String tag = st.sval.trim();

        return new ItemEntry(owner, code, desc, value, tag);
    }

    /**
     * Add the item describing the current tree node as a child of the node representing
     * previous level
     */

    private void addEntry(ItemEntry entry) {
        int code = entry.getCode();

        if (code < 1) {
            System.out.println("ERROR: TOC item \"" + entry + "\" at invalid level: " + code);
            return;
        }
        // Levels may repeat or drop to any earlier level but rise only by one: with currLevel 2,
        // codes 1 to 3 are accepted and 4 is rejected.
        if ((code > currLevel) && (code != currLevel + 1)) {
            System.out.print("ERROR: TOC item \"" + entry + "\"");
            System.out.println(" at level " + code + "; currLevel = " + currLevel);
            return;
        }

        // Ensure unique tag

        String tag = entry.getTag();
        String st;
        if (!tag.equals("")) {
            if (variant == 0)
                st = (String) owner.contentsTags.get(tag);
            else
                st = (String) owner.indexTags.get(tag);
            if (st != null) {
                Toolkit.getDefaultToolkit().beep();
                MessageBox.show(owner, "Error", HelpSystem.helpTitle(owner)
                        + ":\nThe tag \"" + tag + "\" is not unique.\n" +
                        "It already represents \"" + st + "\"");
                return;
            }
        }

        // Now we can safely add node

        DefaultMutableTreeNode parent = levelNodes[code - 1];
        DefaultMutableTreeNode child = new DefaultMutableTreeNode(entry);
        // A level-1 entry whose string form is empty is not attached, yet it still becomes the
        // current level-1 node and is registered in the maps.
        if (code != 1 || !entry.toString().equals(""))
            parent.add(child);

        currLevel = code;
        // Later entries one level deeper attach to this node; stale deeper slots are overwritten
        // before reuse because levels rise one at a time.
        levelNodes[currLevel] = child;

        String value = entry.getValue();
        if (variant == 0) {
            owner.contentsNodes.put(value, child);
            // Tags map to URL values, which is what the duplicate message reports; an empty tag is
            // stored too.
            owner.contentsTags.put(tag, value);
        } else {
            owner.indexNodes.put(value, child);
            owner.indexTags.put(tag, value);
        }

    }
}
