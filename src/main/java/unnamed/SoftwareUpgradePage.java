/*
 * Runs a wizard page that loads a new software image from a TFTP server onto chosen cluster
 * devices, and can also reboot them. refresh fills the device chooser, and validateAdd,
 * checkCompatible and sameFamily keep the chosen devices in one family. apply passes the chosen
 * entries to performUpgrade, which picks a path from detectFamily of the first device and may
 * probe the image on a reference switch. It then starts one worker thread per device, all writing
 * into a shared results array, and waits for them through startMonitor and waitForThreads before
 * printing each result to the status area.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SoftwareUpgradePage extends BasePanel implements RowConstraint {
  private static AbstractLogger log=AbstractLogger.getDefaultLogger();

  private DeviceSelectionPanel deviceList;

  private IpAddressField tftpServerField;

  private EditableTextField imageFileField;

  private ColumnLayout retainCheckbox;

  private ActionButton rebootButton;

  private StatusArea statusArea;

  private ActionButton clearButton;

  /**
   * Holds every cluster device from the applet and is reset on each refresh; pickReferenceDevice
   * and reloadDevices read this array, not the devices chosen in the list.
   */
  private Device[] selectedDevices;

  private Device clusterData;

  /**
   * Set true by startMonitor and cleared by waitForThreads only after every worker has been
   * joined.
   */
  protected boolean upgrading;

  protected Thread monitorThread;

  private EntryIndex deviceSource;

  private String rebootPrompt="Do you really want to reboot the cluster?";

  private String rebootTarget="The cluster";

  private String rebootLabel="Reboot Cluster";

  public void refreshSettings() {
    log=AbstractLogger.getSystemLogger();
  }

  public SoftwareUpgradePage(final HelpSession help) {
    super(help);
    try {
      // If getCommander throws CliException, the exception is ignored and clusterData stays null,
      // and buildControls reads clusterData on its first line.
      clusterData=((ClusterData)help.getCallbacks().get("clusterdata")).getCommander();
    } catch(final CliException e) {
    }
  }

  public void buildControls() {
    // A device that is not the command switch, or that accepts the is_ics7750_ssp query, gets
    // single-device reboot wording instead of the cluster wording set in the fields.
    if(!clusterData.isCommandSwitch()||clusterData.accepts("is_ics7750_ssp")) {
      rebootPrompt="Do you really want to reboot?";
      rebootTarget="The device";
      rebootLabel="Reboot";
    }
    setTitle("Software Upgrade");
    setHelpKey("upgrdedg");
    setSpacing(50);
    setSectionName("Upgrade");
    deviceList=new DeviceSelectionPanel(super.context);
    add(deviceList);
    deviceList.addListener(this);
    deviceList.setHandler(this);
    BoxPanel panel=new BoxPanel(2);
    add(panel);
    tftpServerField=new IpAddressField("TFTP Server Ip Address:");
    panel.add(tftpServerField);
    imageFileField=new EditableTextField("New Image File Name:",30);
    panel.add(imageFileField);
    panel=new BoxPanel();
    add(panel);
    retainCheckbox=new ColumnLayout("Retain Current Image File Names (overwrite)");
    panel.add(retainCheckbox);
    panel=new BoxPanel();
    add(panel);
    panel.setTitle("Software Upgrade Status Messages");
    statusArea=new StatusArea();
    panel.add(statusArea);
    clearButton=new ActionButton("Clear");
    clearButton.setSpacer(new ComponentSpacer(13,0,0));
    panel.add(clearButton);
    clearButton.addActionListener(this);
    panel=new BoxPanel();
    add(panel);
    rebootButton=new ActionButton(rebootLabel);
    panel.add(rebootButton);
    rebootButton.addActionListener(this);
    setBackEnabled(false);
    setNextEnabled(true);
    setSpacing(50);
    deviceSource=new EntryIndex(super.context.getContents());
  }

  public void refresh(final Component2 source) {
    if(source==deviceList) {
      // Only devices reporting isUp are offered, and the devices read from deviceSource are then
      // passed to selectItems.
      final Vector avail=new Vector();
      Device cds;
      selectedDevices=((ClusterApplet)super.context).getClusters();
      for(int ix=0;ix<selectedDevices.length;ix++) {
        cds=selectedDevices[ix];
        if(cds.isUp()) avail.add(new ConfigFileEntry(cds));
      }
      final List hosts=wrapDevices(deviceSource.getAll());
      deviceList.setItems(avail);
      deviceList.distribute((List)null);
      deviceList.selectItems(hosts);
    }
  }

  protected List wrapDevices(final List devices) {
    final List res=new ArrayList();
    final Iterator
        it=devices.iterator();
    while(it.hasNext()) res.add(new ConfigFileEntry((Device)it.next()));
    return res;
  }

  /**
   * Always returns true; the upgrade runs inside this call, so it returns only after every worker
   * is joined or an early check stops it.
   */
  public boolean apply(final Component2 source) {
    boolean result=true;
    if(source==deviceList) performUpgrade(deviceList.getRightItems());
    return result;
  }

  public void onButtonPressed(final Component2 source) {
    if(source==rebootButton) reloadDevices();
    else if(source==clearButton) statusArea.clearStatus();
  }

  protected String getImagePath() {
    String path=imageFileField.getText();
    // Drops one leading slash before URL-encoding, so /images/x.tar becomes images/x.tar; a second
    // leading slash would be kept.
    if(path.startsWith("/")) path=path.substring(1);
    return InterfaceNames.urlEncode(path);
  }

  protected void startMonitor() {
    upgrading=true;
    monitorThread=new ProgressDotThread(this);
    monitorThread.start();
  }

  protected void waitForThreads(final Thread[] workers) {
    // The index advances only after a join succeeds, so an interrupt retries the same worker
    // instead of skipping it.
    for(int ix=0,n=workers.length;ix<n;) try {
      workers[ix].join();
      ix++;
    } catch(final InterruptedException ire) {
    }
    // The flag is cleared only once every worker is done; the monitor thread is then joined until
    // it is no longer alive, retrying on interrupt.
    upgrading=false;
    while(monitorThread.isAlive()) try {
      monitorThread.join();
    } catch(final InterruptedException ire) {
    }
  }

  protected void performUpgrade(final List devices) {
    if(devices==null||devices.size()==0) return;
    ConfigFileEntry device;
    PortItem2 port;
    Device cs;
    CiscoSwitchCommands cli;
    String host;
    String[] info;
    String image;
    String fsize;
    String size;
    String dram;
    String cname;
    int n;
    int n2;
    int family;
    Thread[] workers;
    String[] results;
    String file;
    appendStatus("**** Software Upgrade process has started. ****\n");
    port=(ConfigFileEntry)devices.get(0);
    file=getImagePath();
    // The family of the first chosen device decides the path for all of them, and validateAdd
    // checks that the chosen devices share that family.
    family=detectFamily(port.port.getFirmware());
    if(family!=0) appendStatus("Retrieving image name from the tar file. Please Wait...\n");
    // Families 4 and 7 skip the image probe and run UpgradeThread workers through upgradeDevices.
    if(family==4||family==7) {
      upgradeDevices(devices,tftpServerField.getText(),file,family);
      return;
    } else if(family!=0) {
      cs=pickReferenceDevice();
      cli=cs.getCli();
      host=cs.getIpAddress();
      if(checkTftpError(cli.extractTarFromTftp(host,tftpServerField.getText(),file,null,"info"))) return;
      info=new String[4];
      info=cli.getImageInfo(host);
      image=info[0];
      size=info[1];
      fsize=info[2];
      dram=info[3];
      appendStatus("done.\n");
      final StringBuffer msg=new StringBuffer("**** Software Upgrade will not proceed. ");
      if(!checkImageName(family,image,msg)) {
        appendStatus(msg+" ****\n");
        return;
      }
    } else {
      // Family 0 does no probe: the typed file name is used as the image name, and every size is
      // sent as 0.
      host="NA";
      image=imageFileField.getText();
      size="0";
      fsize="0";
      dram="0";
      appendStatus("done.\n");
    }
    n=devices.size();
    results=new String[n];
    workers=new SoftwareUpgradeThread[n];
    n2=0;
    for(final Iterator
        pit=devices.iterator();
        pit.hasNext();) {
      device=(ConfigFileEntry)pit.next();
      cs=((PortItem2)device).port;
      host=cs.getIpAddress();
      cli=cs.getCli();
      cname=device.getDisplayName();
      // Each worker gets the shared results array and is named by its index, so the names run 0,
      // 1, 2 in list order.
      workers[n2]=new SoftwareUpgradeThread(
          this,cs,host,image,cname,file,tftpServerField.getText(),
          retainCheckbox.isSelected(),results,cs.getName(),size,fsize,
          dram,cs.getFirmware());
      workers[n2].setName(""+n2);
      appendStatus("Software upgrade on "+cs.getName()+" started"+".\n");
      workers[n2].start();
      n2++;
    }
    appendStatus("Software upgrade is in progress. Please wait...\n");
    startMonitor();
    waitForThreads(workers);
    appendStatus("done.\n");
    for(int ix=0;ix<devices.size();ix++) appendStatus(results[ix]+"\n");
  }

  /**
   * Uses the same worker pattern as performUpgrade, but each UpgradeThread stores its text at its
   * own index in results.
   */
  protected void upgradeDevices(final List devices,final String server,final String image,final int family) {
    Thread[] workers;
    String[] results;
    Device cs;
    CiscoSwitchCommands cli;
    String host;
    int ix;
    int ix2;
    workers=new Thread[devices.size()];
    results=new String[devices.size()];
    ix=0;
    for(final Iterator pit=devices.iterator();pit.hasNext();) {
      cs=((PortItem2)(ConfigFileEntry)pit.next()).port;
      cli=cs.getCli();
      host=cs.getIpAddress();
      workers[ix]=new UpgradeThread(this,results,ix,cli,host,server,image);
      appendStatus("Software upgrade on "+cs.getName()+" started"+".\n");
      workers[ix].start();
      ix++;
    }
    startMonitor();
    waitForThreads(workers);
    appendStatus("done.\n");
    for(ix2=0;ix2<devices.size();ix2++) {
      // A result mentioning an invalid IOS archive is replaced with a family-specific message;
      // other results are printed unchanged.
      if(results[ix2]!=null&&results[ix2].indexOf("not a valid IOS image archive")!=-1) {
        if(family==4) results[ix2]="**** Software Upgrade will not proceed."+
            " The image is not a 3550 image. ****";
        else if(family==7) results[ix2]="**** Software Upgrade will not"+
            " proceed. The image is not a 2950 LRE image. ****";
      }
      appendStatus(results[ix2]+"\n");
    }
  }

  /**
   * Returns true and writes the reason when the TFTP extract output shows a failure. Output
   * lacking the text "extracting info" counts as a generic server failure, even when none of the
   * earlier phrases appear.
   */
  protected boolean checkTftpError(final String result) {
    if(result.indexOf("Operation timed out")!=-1) {
      appendStatus("failed. Operation timed out.\n");
      return true;
    }
    if(result.indexOf("Timed out")!=-1) {
      appendStatus("failed. TFTP Server not found.\n");
      return true;
    }
    if(result.indexOf("No such file")!=-1) {
      appendStatus("failed. No such file or directory.\n");
      return true;
    }
    if(result.indexOf("extracting info")==-1) {
      appendStatus("failed. TFTP Server failed.\n");
      return true;
    }
    return false;
  }

  /**
   * Returns the first command switch in selectedDevices, or the first device when none is a
   * command switch; the array must not be empty.
   */
  protected Device pickReferenceDevice() {
    Device cs;
    final int n=selectedDevices.length;
    if(n==1) cs=selectedDevices[0];
    else {
      cs=selectedDevices[0];
      for(int ix=0;ix<n;ix++) if(selectedDevices[ix].isCommandSwitch()) {
        cs=selectedDevices[ix];
        break;
      }
    }
    return cs;
  }

  protected void reloadDevices() {
    CiscoSwitchCommands cli;
    String host;
    int ix;
    if(!confirm(rebootPrompt)) return;
    appendStatus("Issuing the reload command... ");
    for(ix=0;ix<selectedDevices.length;ix++) {
      cli=selectedDevices[ix].getCli();
      host=selectedDevices[ix].getIpAddress();
      // Each cluster device first has its configuration saved and then a reload scheduled with
      // argument 1, which matches the one-minute notice shown afterwards; down devices are not
      // skipped.
      cli.saveConfig(host);
      cli.scheduleReload(host,1);
    }
    appendStatus("done.\n");
    showMessage(rebootTarget+" will start in 1 minute"+"\nand the connection will then be lost.");
  }

  protected void appendStatus(final String status) {
    statusArea.append(status);
  }

  /**
   * The checks run in order and stop at the first failure, so only one error is shown: devices
   * first, then the server address, then the file name.
   */
  public boolean validateInputs() {
    if(deviceList.getRightItems().size()==0) {
      showError("Please select device first.");
      return false;
    }
    if(tftpServerField.getRawText().length()==0) {
      showError("Please specify tftp server IP address.");
      return false;
    }
    if(imageFileField.getRawText().length()==0) {
      showError("Please specify the image file name.");
      return false;
    }
    return true;
  }

  /**
   * Rejects a candidate whose family differs from src, or whose getPortCount differs from mode
   * when either value is 4. For example, 8 and 16 pass, 4 and 4 pass, and 4 and 16 fail.
   */
  private boolean checkCompatible(final Device src,final int mode,final ConfigFileEntry clu) {
    final int dram=((PortItem2)clu).port.getPortCount();
    if(!sameFamily(src,((PortItem2)clu).port)) {
      showError("Can not mix switches from different families "+"(3550L2,3550L3,\n3500, 2950, 2950LRE, 2900, 2900LRE, and 2820/1900).");
      return false;
    }
    if(mode!=dram) if(mode==4||dram==4) {
      showError("Can not mix devices of\n 8M DRAM, 16M DRAM, 32M DRAM and 64M DRAM with 4M DRAM.");
      return false;
    }
    return true;
  }

  /**
   * The first new item is the reference: each later new item is checked against it, and so is the
   * first device already chosen. A null list is refused.
   */
  public boolean validateAdd(final ListSelectionPanel panel,final List items) {
    if(items==null) return false;
    final Device src=((PortItem2)(ConfigFileEntry)items.get(0)).port;
    Device cs=src;
    String model=cs.getFirmware();
    final int mode=cs.getPortCount();
    for(int ix=1;ix<items.size();ix++) if(!checkCompatible(src,mode,(ConfigFileEntry)items.get(ix))) return false;
    final List selected=deviceList.getRightItems();
    if(selected.size()>0) if(!checkCompatible(src,mode,(ConfigFileEntry)selected.get(0))) return false;
    return true;
  }

  public boolean validateRemove(final ListSelectionPanel panel,final List items) {
    return true;
  }

  /**
   * Devices match when detectFamily gives the same code, which includes two unknown (-1) models;
   * family 4 devices must also agree on the is_layer_3 query.
   */
  public boolean sameFamily(final Device d1,final Device d2) {
    final String model1=d1.getFirmware();
    final String model2=d2.getFirmware();
    int m1;
    m1=detectFamily(model1);
    if(m1!=detectFamily(model2)) return false;
    if(m1==4) {
      if(d1.accepts("is_layer_3")&&d2.accepts("is_layer_3")) return true;
      else if(!d1.accepts("is_layer_3")&&!d2.accepts("is_layer_3")) return true;
      else return false;
    }
    return true;
  }

  // family codes: 0 = 2820/1900, 1 = 2900, 2 = 2950, 3 = 3500, 4 = 3550, 6 = 2900 LRE, 7 = 2950 LRE, -1 = unknown
  public int detectFamily(final String model) {
    int res;
    res=-1;
    // Longer prefixes are tested first, because a string with "Catalyst 355" also contains
    // "Catalyst 35", and "Catalyst 295" contains "Catalyst 29"; reversing the order would misfile
    // those models. A "Catalyst 29" model without LRE gets 1.
    if(model.indexOf("Catalyst 355")!=-1) res=4;
    else if(model.indexOf("Catalyst 35")!=-1) res=3;
    else if(model.indexOf("Catalyst 295")!=-1) {
      if(model.indexOf("LRE")!=-1) res=7;
      else res=2;
    } else if(model.indexOf("Catalyst 29")!=-1) if(model.indexOf("LRE")!=-1) res=6;
    else res=1;
    else if(model.indexOf("ICS7750-SSP")!=-1) {
      res=1;
    } else if(model.indexOf("C28")!=-1) res=0;
    else if(model.indexOf("C19")!=-1) res=0;
    return res;
  }

  /**
   * For families 1, 2, 3, 6 and 7, checks the image name by substring and appends the reason to
   * msg on failure; other families always pass. A name containing c2900 and l9 fails family 1 but
   * passes family 6, and a c2950lre name also passes family 2.
   */
  public static boolean checkImageName(final int family,final String image,final StringBuffer msg) {
    String img;
    boolean res=true;
    img=image;
    switch(family) {
      case 1: {
        if(img.indexOf("c2900")!=-1&&img.indexOf("l9")==-1) ; else {
          res=false;
          msg.append("The image is not a 2900 image.");
        }
        break;
      }
      case 2: if(img.indexOf("c2950")<0) {
        res=false;
        msg.append("The image is not a 2950 image.");
      }
      break;
      case 7: if(img.indexOf("c2950lre")<0) {
        res=false;
        msg.append("The image is not a 2950 image.");
      }
      break;
      case 6: {
        if(img.indexOf("c2900")!=-1&&(img.indexOf("l9")!=-1||
            img.indexOf("WC.1")!=-1||img.indexOf("WC2")!=-1)) ; else {
          res=false;
          msg.append("The image is not a 2900LRE image.");
        }
        break;
      }
      case 3: if(img.indexOf("c3500")<0) {
        res=false;
        msg.append("The image is not a 3500 image.");
      }
      break;
    }
    return res;
  }

  public HelpSession getPageContext() {
    return super.context;
  }

  /**
   * Static accessor that lets UpgradeThread read the retain checkbox at run time.
   */
  static ColumnLayout getRetainField(final SoftwareUpgradePage page) {
    return page.retainCheckbox;
  }
}
