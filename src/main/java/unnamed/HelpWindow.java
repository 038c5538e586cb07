package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The help window: the contents and index (HelpSystem) beside the help page, with Home,
 * Glossary and Close buttons.
 */
class HelpWindow extends JFrame implements TreeSelectionListener, HyperlinkListener {
    private static final AbstractLogger log = AbstractLogger.getLogger(2);

    private final HelpSystem system;
    private final JEditorPane editor;
    private int selectedTab;

    HelpWindow(HelpSystem system) {
        super("Table of Contents");
        this.system = system;

        editor = new JEditorPane();
        editor.setEditorKit(new AsyncHtmlEditorKit(this));
        editor.setEditable(false);
        editor.addHyperlinkListener(this);

        system.tabs.addChangeListener(new TabChangeListener(this));
        system.contentsTree.addTreeSelectionListener(this);
        system.indexTree.addTreeSelectionListener(this);

        JButton homeButton = new JButton("Home");
        homeButton.addActionListener(new WindowActionListener(this));
        JButton glossaryButton = new JButton("Glossary");
        glossaryButton.addActionListener(new GlossaryActionListener(this));
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new CloseActionListener(this));
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(homeButton);
        toolBar.add(glossaryButton);
        toolBar.add(closeButton);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, system, new JScrollPane(editor));
        split.setDividerLocation(220);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        setSize(new Dimension(750, 550));
    }

    static void setSelectedTab(HelpWindow window, int tab) {
        window.selectedTab = tab;
    }

    static void closeWindow(HelpWindow window) {
        window.setVisible(false);
    }

    static void navigateHome(HelpWindow window) {
        window.openPage("");
    }

    void showWindow() {
        setVisible(true);
        toFront();
    }

    /** Shows the page of a help id (tag of cms.toc / cms.inx) and selects its tree node. */
    void openPage(String id) {
        String name = system.getPageName(id);
        if (name == null)
            name = id + ".htm";
        URL url = HelpSystem.resolveUrl(system, name);
        if (url == null && id.length() > 0) {
            log.log("HelpWindow: no help topic " + id + ", showing the contents");
            openPage("");
            return;
        }
        showUrl(url);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
            (selectedTab == 0 ? system.contentsNodes.get(name) : system.indexNodes.get(name));
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            (selectedTab == 0 ? system.contentsTree : system.indexTree).setSelectionPath(path);
        }
    }

    void setContent(URL base, URL target) {
        showUrl(target);
    }

    private void showUrl(URL url) {
        if (url == null) {
            log.log("HelpWindow: no such help page");
            return;
        }
        try {
            editor.setPage(url);
        }
        catch (IOException e) {
            log.log("HelpWindow: cannot show " + url + ": " + e);
        }
    }

    public void valueChanged(TreeSelectionEvent e) {
        TreePath path = e.getNewLeadSelectionPath();
        if (path == null)
            return;
        Object entry = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
        if (entry instanceof ItemEntry)
            showUrl(HelpSystem.resolveUrl(system, ((ItemEntry)entry).getValue()));
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
            showUrl(e.getURL());
    }
}
