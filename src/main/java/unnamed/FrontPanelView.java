package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyVetoException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Front panel view showing the cluster switches and their tree
 */
public class FrontPanelView extends MouseAdapter implements Callback, KeyedStore, MouseListener, TreeSelectionListener, Activatable, HelpHandler, ItemSource, Refreshable {
   public ClusterData                   previousData = null;
   public AdapterRegistry               dataSource;
   public ClusterData                   clusterData;
   protected TaskScheduler              dataStore;
   public static Device[]        clusters;
   public static HelpSession             app;
   //cluster view port 
   public JScrollPane                   panelScroll, treeScroll;
   private ClusterTreeModel             treeModel;
   public DefaultMutableTreeNode        rootNode;
   public DefaultMutableTreeNode        treeNodes[];
   public static ClusterTree            clusterTree;
   public JPanel                        canvas;
   public static JSplitPane             splitPane;
   public static ModulePanel2[]            clusterViews;
   public ViewFrame               viewFrame;
   public int                           yOffset;
   private JRootPane                    rootPane;
   private static Color                 savedBackground;


   protected static AbstractLogger log = AbstractLogger.getLogger(2);

   public FrontPanelView(HelpSession app) {
      super();
      FrontPanelView.app = app;
      dataSource = FrontPanelView.app.getCallbacks();
      dataStore = dataSource.getTaskManager();
      buildUi();
   }

   /**
    * Implementation of GUI refresh method
    */
   public void refresh() {
      app.getNavigator().navigate("frntpnl");
   }

   //builds the frame, shows a loading label and schedules the data loading
   private void buildUi() {
      //create window
      viewFrame = new ViewFrame(this, app, "Front Panel View");
      viewFrame.setPreferredSize(new Dimension(750, 450));

      //add listeners
      viewFrame.addActivatable((Activatable) this);
      viewFrame.addRefreshable((Refreshable) this);
      viewFrame.addCloseHandler(new CloseHandler(this));
      viewFrame.frame.addComponentListener(new FrontPanelResizeListener(this));

      //show loading.
      JLabel label = new JLabel("Loading Network Data...", JLabel.CENTER);
      viewFrame.getContentPane().add(label, BorderLayout.CENTER);
      viewFrame.setFrameVisible(true);

      //pull data
      dataStore.schedule(new ClusterStatusLoader(this, label));
   }

   public void remove(String name) {
      //show the view (it is built when created)
      try {
         viewFrame.restoreFrame();
      } catch (PropertyVetoException e) {
      }
   }

   public DialogWindow get2(String name) {
      return viewFrame;
   }

   public boolean contains(String name) {
      return true;
   }

   public void put(String k, String v) {
      if (!(null == v || v.trim().equals(""))) {
         MessageBox.show(viewFrame, viewFrame.getWindow(), v);
      }
      try {
         dataSource.stopPush("clusterLED");
      } catch (CliException e) {}
  
      //close
      try {
         viewFrame.close();
      } catch (PropertyVetoException e) {
      }
   }
   public java.util.List getItems() {
      if (ModulePanel2.getHighlighted().size() > 0) //there are highlighted items
         return ModulePanel2.getHighlighted();

      //else you can return the selected if need be
      if (ModulePanel2.getSelection().size() > 0) //there are selected items
         return ModulePanel2.getSelection();

      return null;
   }
   /*cluster management*/
  

   protected ClusterData fetchClusterData() {
      ClusterData cd = null;
      String id = "clusterdata";

      try {
         cd = (ClusterData) dataSource.getData(id);
      } catch (CliException x) {
         log.error("Error while getting [" + id + "] - " + x);
      }

      return cd;
   }

   private void setClusters(ClusterData cluster) {
      Collection members = cluster.getMembers();
      int i = 0;
      clusters = new Device[members.size()];
      for (Iterator cItr = members.iterator(); cItr.hasNext();) {
         clusters[i++] = (Device) cItr.next();
      }
   }

  
  
  

   protected void initComponents() {
      canvas = new JPanel();
      canvas.setPreferredSize(new Dimension(718, 2000));
      canvas.setLayout(null);
      canvas.setBackground(Color.black);
      panelScroll = new JScrollPane(canvas);

      panelScroll.getVerticalScrollBar().setUnitIncrement(10);
      panelScroll.getHorizontalScrollBar().setUnitIncrement(10);

      //Get the switches from the containing applet
      clusters = ((ClusterApplet) app).getClusters();

      if (clusterData.hasRootName()) {
         rootNode = new DefaultMutableTreeNode(clusterData.getRootName());
      } else {
         rootNode = new DefaultMutableTreeNode(clusters[0].getName(), false);
      }

      treeModel = new ClusterTreeModel(this, rootNode);
      clusterTree = new ClusterTree(this, treeModel);
      clusterTree.setToolTipText("Root");
      clusterTree.putClientProperty("JTree.lineStyle", "Angled");
      clusterTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      clusterTree.addTreeSelectionListener(this);
      clusterTree.addMouseListener(this);
      clusterTree.setCellRenderer(new TreeIconRenderer(this));
      treeScroll = new JScrollPane(clusterTree);

      layoutClusters();

      // the root pane is needed to display the glass pane
      rootPane = new JRootPane();
      rootPane.setGlassPane(new SelectionGlassPane(this));
      rootPane.setName("FPVRightRootPane");
      panelScroll.setName("FPVRightsrollPane");
      rootPane.getContentPane().add(panelScroll);

      splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, rootPane);
      splitPane.setOneTouchExpandable(true);
      clusterTree.expandPath(clusterTree.getPathForLocation(0, 0));
      splitPane.setDividerLocation(150);
      viewFrame.getContentPane().add(splitPane, BorderLayout.CENTER);
      viewFrame.pack();
      viewFrame.revalidate();
   }

   //update the UI for everything that changes when the cluster configuration changes
   protected void layoutClusters() {
      int i;
      yOffset = 10;
      clusterViews = new ModulePanel2[clusters.length];
      treeNodes = new DefaultMutableTreeNode[clusters.length];
      //get the slot order
      int order[] = clusterData.getSwitchOrder();
      boolean hasStack = clusterData.hasMembers();

      canvas.removeAll();

      for (i = 0; i < clusters.length; ++i) {
         //get the right cluster that corresponds to the particular location
         Object swapTemp;
         try {
            if (order != null) {
               int j;
               for (j = 0; clusters[j].getSlotCount() != order[i]; j++);
               swapTemp = clusters[j];
               clusters[j] = clusters[i];
               clusters[i] = (Device) swapTemp;
            } else {
               int j = i;
            }

            clusterViews[i] = clusters[i].getPainter();

            //compute our absolute position to its parent clustercontainer
            clusterViews[i].posX = 7;
            clusterViews[i].posY = yOffset + 1;

            //now relocate the ports for the top                    
            if (clusterViews[i].topPorts != null) {
               int jj = 0;
               for (jj = 0; jj < clusterViews[i].topPorts.length; jj++) {
                  //get the location of the port
                  Point min = clusterViews[i].topPorts[jj].getLocation();
                  //compute the cumulative position from the top left
                  clusterViews[i].topPorts[jj].posX = (int) min.getX() + clusterViews[i].posX;
                  clusterViews[i].topPorts[jj].posY = (int) min.getY() + clusterViews[i].posY;
               }
            }
            //now relocate the ports for the mid
            if (clusterViews[i].midPorts != null) {
               //factor the cumulative location of the module
               ModuleView mdl = (ModuleView) clusters[i].getModule(1).getHelper();
               Point min = mdl.getLocation();
               mdl.posX = (int) min.getX() + clusterViews[i].posX;
               mdl.posY = (int) min.getY() + clusterViews[i].posY;
               for (int jj = 0; jj < clusterViews[i].midPorts.length; jj++) {
                  //get the location of the port
                  min = clusterViews[i].midPorts[jj].getLocation();
                  //compute the cumulative position from the top left
                  clusterViews[i].midPorts[jj].posX = (int) min.getX() + mdl.posX;
                  clusterViews[i].midPorts[jj].posY = (int) min.getY() + mdl.posY;
               }
            }
            //now relocate the ports for the Bot
            if (clusterViews[i].bottomPorts != null) {
               //factor the cumulative location of the module
               ModuleView mdl = (ModuleView) clusters[i].getModule(2).getHelper();
               Point min = mdl.getLocation();
               mdl.posX = (int) min.getX() + clusterViews[i].posX;
               mdl.posY = (int) min.getY() + clusterViews[i].posY;
               for (int jj = 0; jj < clusterViews[i].bottomPorts.length; jj++) {
                  //get the location of the port
                  min = clusterViews[i].bottomPorts[jj].getLocation();
                  //compute the cumulative position from the top left
                  clusterViews[i].bottomPorts[jj].posX = (int) min.getX() + mdl.posX;
                  clusterViews[i].bottomPorts[jj].posY = (int) min.getY() + mdl.posY;
               }
            }

            clusterViews[i].setBounds(5, yOffset, clusterViews[i].getSlotCount() + 10, clusterViews[i].getDefaultWidth() + 10);
            clusterViews[i].setVisible(true);
            canvas.add(clusterViews[i]);

            if (!hasStack) {
               ((ClusterTreeModel) clusterTree.getModel()).setLabel(clusters[i].getName());
               rootNode.setUserObject(clusters[i].getName());
               treeNodes[0] = rootNode;
               rootNode.setAllowsChildren(false);
            } else if (!rootNode.getAllowsChildren() && hasStack) {
               if (i == 0) {
                  //change the root content
                  ((ClusterTreeModel) clusterTree.getModel()).setLabel(clusterData.getRootName());
                  rootNode.setUserObject(clusterData.getRootName());
                  rootNode.setAllowsChildren(true);
               }
               treeNodes[i] = new DefaultMutableTreeNode(clusters[i].getName());
               rootNode.add(treeNodes[i]);
            } else {
               treeNodes[i] = new DefaultMutableTreeNode(clusters[i].getName());
               rootNode.add(treeNodes[i]);
            }

            yOffset = yOffset + clusterViews[i].getDefaultWidth() + 13;
         } catch (Exception x) {
            x.printStackTrace();
            log.error("Paint method for " + clusters[i].getName() + " was not found - " + x.toString());
         }
      }
      //adjust the canvas height
      canvas.setPreferredSize(new Dimension(718, yOffset + 20));

   }
   


   protected ClusterLedData fetchClusterLeds() {
      ClusterLedData cld = null;
      try {
         cld = (ClusterLedData) dataSource.getDataAt("clusterLED", 0);
      } catch (CliException e) {
         log.error("FrontPanelView: Exception when getting clusterLED - " + e);
      }

      return cld;
   }
   protected void updateLeds(ClusterLedData cld) {
      int i;
      if (cld == null)
         return;
      for (Iterator eItr = cld.getEntries().iterator(); eItr.hasNext();) {
         PortStatus ps = (PortStatus) eItr.next();
         ModulePanel2 mp = ps.device.getPainter();
         for (i = 0; i < clusters.length; i++) {
            if (ps.device.getName().equals(clusters[i].getName()))
               if (ps.device.isUp()) {
                  clusters[i].getPainter().applyState(ps);
               }
         }
      }
   }

   //receives cluster data and LED updates
   public void accept(DateHolder data) {
      if (!this.viewFrame.isFrameOpen()) {
         return;
      }

      if (data instanceof ClusterData) {
         log.log("FrontPanelView: cluster data update received.");

         ClusterData c = (ClusterData) data;
         clusterData = c;

         //When we get a cluster config update we rebuild the view.

         if (!clusterData.isEquivalent(previousData)) {
             
            if (clusterData.hasRootName()) {
                ((ClusterTreeModel) clusterTree.getModel()).setLabel(clusterData.getRootName());
                rootNode.setUserObject(clusterData.getRootName());
            }
            rootNode.removeAllChildren();
            
            for (int i = 0; i < clusterViews.length; i++) {
                clusterViews[i].setVisible(false);
                clusterViews[i]=null;
            }
            
            setClusters(c);
            layoutClusters(); 
            treeModel.reload();
               
            
         
            updateLeds(fetchClusterLeds()); 
            viewFrame.pack();
            viewFrame.revalidate();
            
         } else {
            log.log("FrontPanelView: cluster data update had no significant changes.");
         }
         previousData = c;
      } else if (data instanceof ClusterLedData) {
         //update the leds
         updateLeds((ClusterLedData) data);
      } else {
         log.error("FrontPanelView: dataChange received an update it doesn't recognize.");
      }
   }

   public void mouseExited(MouseEvent e) {
      ;
   }
   public void mouseEntered(MouseEvent x) {
      ;
   }
   public void mousePressed(MouseEvent x) {
      ;
   }

   public void mouseClicked(MouseEvent x) {
      ;
   }
   public void mouseReleased(MouseEvent x) {
      ;
   }
   public static void selectCluster(Device cl) {
      if (clusterTree.getRowCount() == 1) {
         //select the root node
         clusterTree.setSelectionRow(0);
         return;
      }
      for (int i = 0; i < clusters.length; i++) {
         if (clusters[i] == cl) {
            clusterTree.setSelectionRow(i + 1);
         }
      }
   }
   public static void addSelection(Device selection) {
      int selections[] = clusterTree.getSelectionRows();
      int j,
          k,
          i = 0,
          len;
      int newselections[];

      //If there are only the root element selected, then remove from the selections
      if (selections != null && selections.length == 1 && selections[0] == 0) {
         j = 0;
         newselections = new int[j + 1];
      } else if (selections != null) {
         j = clusterTree.getSelectionCount();
         newselections = new int[j + 1];
      } else {
         j = 0;
         newselections = new int[j + 1];
      }

      //initialize the tree here.
      clusterTree.expandPath(clusterTree.getPathForLocation(0, 0));
      len = clusterTree.getRowCount();
      for (int row = 0; row < len; row++) {
         TreePath ip = clusterTree.getPathForRow(row);
         if (selection.getName().equals(ip.getLastPathComponent().toString())) {
            i = row;
            break;
         }
      }

      for (k = 0; k < j; k++) {
         newselections[k] = selections[k];
      }
      newselections[k] = i;
      clusterTree.setSelectionRows(newselections);
   }

   public static void renameNode(String oid, String nid) {
      if (clusterTree == null)
         return;
      int i,
          len = clusterTree.getRowCount();
      if (len == 1) {
         //rename the root node
         ((DefaultMutableTreeNode) clusterTree.getTreeNodeAt(0)).setUserObject(nid);
         clusterTree.repaint();
      }
      for (i = 1; i < len; i++) {
         TreePath ip = clusterTree.getPathForRow(i);
         if (oid.equals(ip.getLastPathComponent().toString())) {
            ((DefaultMutableTreeNode) clusterTree.getTreeNodeAt(i - 1)).setUserObject(nid);
            clusterTree.repaint();
            break;
         }
      }
   }

   //remove a particular tree node from the currently selected rows.
   public static void removeSelection(Device selection) {
      int j = clusterTree.getSelectionCount(); //get the number of selections and subtract the one we will remove
      int newselections[] = new int[j - 1];
      int k, i = 0, len, olds, news;
      int oldselections[] = clusterTree.getSelectionRows();

      //initialize the tree first here.
      len = clusterTree.getRowCount();
      clusterTree.expandPath(clusterTree.getPathForLocation(0, 0));
      for (int row = 0; row < len; row++) {
         TreePath ip = clusterTree.getPathForRow(row);
         if (selection.getName().equals(ip.getLastPathComponent().toString())) {
            i = row;
            break;
         }
      }

      news = 0;
      olds = j;
      for (k = 0; k < olds; k++) {
         if (oldselections[k] != i) {
            newselections[news++] = oldselections[k];
         }
      }
      clusterTree.setSelectionRows(newselections);
   }

   //clear the selections
   public static void clearTreeSelection() {
      clusterTree.clearSelection();
   }

   public void valueChanged(TreeSelectionEvent e) {
      int i, j, selections[];
      Device cl;
      Color mycolor = Color.yellow;
      Vector vitems;

      //check if we must reset the interaction mode from highlighting to selecting
      if (ModulePanel2.getSelection().size() == 1) //if there is an item selected then follow interaction mode of the new selection
      {
         cl = (Device) ModulePanel2.getSelection().get(0);
         vitems = cl.getColoredPorts();
         if (vitems.size() != 0) // if the cluster has items with color
         {
            //reset the items with one selection
            selectItems(vitems, null);
         }
      }

      selections = clusterTree.getSelectionRows();
      if (selections == null || selections.length == 0) {
         //deselect all 
         clearSelectedClusters();
         return;
      }
      j = selections.length;

      //clear the port selections if any, and set the clusters to be selected
      ModulePanel2.clearSelection();
      //clear the cluster selections
      clearSelectedClusters();
      //get the tree component

      JTree tree = (JTree) e.getSource();
      if (selections[0] == 0 && tree.getRowCount() > 1)
         return; //clicking the first node

      //select all the designated nodes except for the the 0 , it is the top Row
      for (i = 0; i < j; i++) {
         selections[i] -= 1; //starting from 0, should be found
         if (selections[i] == -1) {
            //check if it has subnodes
            if (tree.getRowCount() > 1) {
               //do not increment the number                        
               continue;
            }
            selections[i] += 1; //found
         }
         //color the designated cluster.
         clusters[selections[i]].setColor(mycolor);
         //set the cluster selections. The interaction mode we get is in accordance
         //with the selected interaction mode
         ModulePanel2.addToSelection(clusters[selections[i]]);
         //traverse each cluster and paint it
         refreshBorder(clusters[selections[i]]);
      }
     
   }
   public static void clearSelectedClusters() {

      int i, size;
      List l = ModulePanel2.getSelection();
      Device cl;

      //traverse each cluster and deselect it
      size = l.size();
      for (i = 0; i < size; i++) {
         cl = (Device) l.get(i);
         cl.setColor((Color) null);
         refreshBorder(cl);
      }
      l.clear();
   }
   public void activate() {
      log.log("FrontPanelView.print():");
      PrintJob job = app.getPrinter();
      if (job == null) {
         log.log("FrontPanelView.print(): no printer");
         return;
      }
      job.setPrintable(this);
      job.print();
   }

   public void deactivate() {
      log.log("FrontPanelView.printPreview():");
      PrintJob job = app.getPrinter();
      if (job == null) {
         log.log("FrontPanelView.printPreview(): no printer");
         return;
      }
      job.setPrintable(this);
      job.preview();
   }

   public JComponent getPrintComponent() {
      return this.canvas;
   }

   public Rectangle2D getPrintBounds() {
      Dimension dimension = canvas.getPreferredSize();
      return new Rectangle2D.Double(0, 0, dimension.getWidth(), dimension.getHeight());
   }

   public void setPrintMode(boolean b) {
      log.log("FrontPanelView.setPrintMode(" + b + "):");
      if (b == true) {
         try {
            savedBackground = canvas.getBackground();
            canvas.setBackground(new Color(0xFF, 0xFF, 0xFF));
         } catch (NullPointerException npe) {
            log.log("FrontPanelView.setPrintMode(1): " + npe + " caught");
         }
      } else {
         try {
            canvas.setBackground(savedBackground);
         } catch (NullPointerException npe) {
            log.log("FrontPanelView.setPrintMode(2): " + npe + " caught");
         }
      }
   }

   //Give the color of the cluster what it has to be. If no color then it gets a black border.
   public static void refreshBorder(Device cluster) {
      if (cluster.getColor() != null) {
         cluster.getPainter().setBorder(BorderFactory.createLineBorder(cluster.getColor()));
      } else {
         cluster.getPainter().setBorder(BorderFactory.createLineBorder(Color.black));
      }
      cluster.getPainter().scrollRectToVisible(new Rectangle(cluster.getPainter().getSize()));
   }
   //get the clusters that have a color
   public static Vector getLabeledClusters() {
      int i;
      Vector clv = new Vector();

      if (clusters != null) {
         for (i = 0; i < clusters.length; i++) {
            if (clusters[i].getColor() != null)
               clv.add(clusters[i]);
         }
         return clv;
      } else {
         return clv;
      }
   }
   public static void selectItems(Vector vitems, Color col) {
      Device cl;
      int i;

      for (i = 0; i < vitems.size(); i++) {
         if (vitems.get(i) instanceof NetworkPort) {
            //port
            ((ColorSetter) vitems.get(i)).setColor(col);
         } else if (vitems.get(i) instanceof Device) {
            //clear selection of ports and select the same interaction mode.
            ModulePanel2.clearSelection();
            clearSelectedClusters();
            cl = (Device) vitems.get(i);
            cl.setColor(col);
            refreshBorder(cl);
            if (clusterTree != null) {
               clearTreeSelection();
               if (cl.getColor() != null)
                  selectCluster(cl);
            }
         }
      }
   }

   public static void setClusterData(FrontPanelView view, ClusterData cluster) {
      view.setClusters(cluster);
   }
}
