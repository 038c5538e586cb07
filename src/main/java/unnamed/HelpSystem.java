package unnamed;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The help contents and index: the trees read from the table of contents and index files
 * (TocParser), the maps from tags (help ids) to pages and from pages to tree nodes, and the
 * tabbed panel showing both trees. Help files are read from the class path under /help/.
 */
public class HelpSystem extends JPanel {
    private static final AbstractLogger log = AbstractLogger.getLogger(2);

    private final String title;
    String contentsUrlName;
    String indexUrlName;
    DefaultMutableTreeNode contentsRoot = new DefaultMutableTreeNode("Contents");
    DefaultMutableTreeNode indexRoot = new DefaultMutableTreeNode("Index");
    Hashtable contentsTags = new Hashtable();
    Hashtable indexTags = new Hashtable();
    Hashtable contentsNodes = new Hashtable();
    Hashtable indexNodes = new Hashtable();
    JTree contentsTree;
    JTree indexTree;
    JTabbedPane tabs;

    HelpSystem(String title, String contentsUrlName, String indexUrlName) {
        this.title = title;
        this.contentsUrlName = contentsUrlName;
        this.indexUrlName = indexUrlName;
        load(0, contentsUrlName);
        load(1, indexUrlName);

        contentsTree = new JTree(contentsRoot);
        contentsTree.setRootVisible(false);
        contentsTree.setShowsRootHandles(true);
        indexTree = new JTree(indexRoot);
        indexTree.setRootVisible(false);
        indexTree.setShowsRootHandles(true);
        tabs = new JTabbedPane();
        tabs.addTab("Contents", new JScrollPane(contentsTree));
        tabs.addTab("Index", new JScrollPane(indexTree));
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }

    private void load(int variant, String name) {
        if (resolveUrl(this, name) == null) {
            log.log("HelpSystem: " + name + " not found");
            return;
        }
        try {
            new TocParser(this, variant).parse();
        }
        catch (IOException e) {
            log.log("HelpSystem: cannot read " + name + ": " + e);
        }
    }

    /** The URL of a help file (an optional "#anchor" is kept). */
    static URL resolveUrl(HelpSystem system, String name) {
        int hash = name.indexOf('#');
        String file = hash < 0 ? name : name.substring(0, hash);
        URL url = HelpSystem.class.getResource("/help/" + file);
        if (url != null && hash >= 0) {
            try {
                url = new URL(url, name.substring(hash));
            }
            catch (MalformedURLException e) {
            }
        }
        return url;
    }

    static String helpTitle(HelpSystem system) {
        return system.title;
    }

    /** The page of a help id, from the contents or else the index; null if unknown. */
    String getPageName(String tag) {
        String page = (String)contentsTags.get(tag);
        if (page == null)
            page = (String)indexTags.get(tag);
        return page;
    }
}
