/*
 * Models a 24-port inline-power switch with two gigabit ports, all in one fixed module at index 0.
 * Once the switch is up, updateFeatures fits transceivers onto the gigabit ports. getLedStatus
 * builds an InlinePowerPortStatus from CLI LED output, using one combined query or four separate
 * queries depending on the software version. It also stores the environment status string in
 * rpsStatus, which getDefaultStatus later turns into a fault message.
 */
package unnamed;

import java.awt.Image;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class Catalyst3524PwrXlSwitch extends WorkgroupSwitch {
    public Catalyst3524PwrXlSwitch(ClusterData discoveredSwitch, HelpSession context) {
        super(discoveredSwitch, context);

        typeName = "WS3524-PWR-XL";
        firmware = "Catalyst 3524-PWR-XL";
        portCount = 8;

        SlotModule top = SlotModule.create("Fixed", 0, this);

        // Index i holds port number i+1 for 0 to 23, and each added pair gets clearState 0 and
        // then 1.
        for (int i = 0; i < 24; i += 2) {
            top.addPort(new ModulePort(this, 0,  i + 1));
            top.getPort(i).clearState(0);

            top.addPort(new ModulePort(this, 0,  i + 2));
            top.getPort(i + 1).clearState(1);
        }

        // The two gigabit ports follow the 24 fixed ports.
        for (int i = 0; i < 2; i++) {
            NetworkPort port = new GigabitEthernetPort2(this, 0, i + 1);
            port.setOffset(24 + i);
            top.addPort(port);
        }

        modules.add(0, top);

        // Menu commands supported by this switch.
        menuItems.add("tel");
    }

    public void updateFeatures() {

        super.updateFeatures();

        if (isUp() && (isClusterCapable() || switchType == 8)) {
            // Inform the ports what kind of modules they have.
            applyPortTypes();

            // Always do this after the switch is up.
            refreshStatusMessage();
        }
    }

    public void applyPortTypes() {
        // Port index i takes entry i+1, so ports 24 and 25 read entries 25 and 26; at least 27
        // entries are needed, and a shorter result is logged and changes nothing.
        String[] types = getCli().parseResponses(ipAddress, 0);

        // Make sure we got what we want.
        if (types.length < 27) {
            log.warning("WSC3524TXL_Switch: expected 26 port types, received "
                + types.length + " types.");
            return;
        }

        // Apply these port types to the ports on the chassis.
        SlotModule top = (SlotModule)modules.get(0);

        for (int i = 24; i < 26; i++) {
            GigabitEthernetPort2 port = (GigabitEthernetPort2)top.getPort(i);
            port.setTransceiver(Transceiver.create(types[i+1], port));
        }
    }

    /**
     * Returns the default system status.
     * Return a valid code, or null for all ok.
     * @returns The default status.
     */
    public String getDefaultStatus() {
        // rpsStatus is filled by getLedStatus; while it is null the empty string is returned,
        // which differs from the null that means every unit is fine.
        String rv = "";

        if (rpsStatus == null) {
            return rv;
        }

        StringTokenizer st = new StringTokenizer(rpsStatus, ",\n ");

        // Six slots start as OK. Positions 0 to 4 are reported as fans 1 to 5 and position 5 as
        // temperature, and each token, taken in order, clears its slot unless it reads OK in any
        // case.
        int [] s = {1, 1, 1, 1, 1, 1};
        int i = 0;
        int score = 0;

        // Tokenize the power supply status
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            if (!token.equalsIgnoreCase("OK")) {
                s[i] = 0;
            }
            i++;
        }

        // Must have an OK for each unit
        for (i = 0; i < s.length; i++) {
            if (s[i] != 1) {
                score++;

                if (score != 1) {
                    if (i == (s.length - 1)) {
                        rv += ", " + "temperature";
                    } else {
                        rv += ", " + "fan " + (i+1);
                    }
                } else {
                    if (i == (s.length - 1)) {
                        rv += "Temperature";
                    } else {
                        rv += "Fan " + (i+1);
                    }
                }
            }
        }

        // Example: "OK,FAIL,OK,OK,OK,BAD" clears slots 1 and 5. The first failure is capitalised
        // and later ones are joined with a comma, giving "Fan 2, temperature are faulty". Slot 1
        // alone gives "Fan 2 is faulty", and no failures gives null.
        if (score == 0) {
            return null;
        }

        if (score == 1) {
            return rv + " is faulty";
        }

        return rv + " are faulty";
    }

    public ModulePanel2 getPainter() {
        if (painter == null) {
            painter = new ModePortPanel(this);
        }
        return painter;
    }

    public Image getImage() {
        return context.getHandler().getImage("c3500.gif");
    }

    /**
     * The casts require an InlinePowerPortStatus; inline power gets 26 entries, one for each of
     * the 24 fixed and 2 gigabit ports, plus a single system status slot.
     */
    protected void initLedArrays(PortStatus ledt) {
        super.initLedArrays(ledt);

        ((InlinePowerPortStatus)ledt).inlinePower = new byte[26];
        ((InlinePowerPortStatus)ledt).systemStatus = new byte[1];
    }


    public PortStatus getLedStatus(HelpSession context) {
        String result;
        String [] resultz;
        String [] resultz2;
        String [] resultz3;
    String [] resultz4;
        InlinePowerPortStatus PwrXlLedStatus = new InlinePowerPortStatus();

    // EXIT if device down
    if (!getStatus().equals("Up")){
            // A device whose status is not exactly "Up" gets a status object whose LED arrays were
            // never initialised.
            return PwrXlLedStatus;
    }

    resultz = null;
    resultz2 = null;
    resultz3 = null;
    resultz4 = null;
    result = getVersion();
    if (result.indexOf("WC") != -1 && result.indexOf("WC(1)") == -1 && result.indexOf("WC2") == -1) {
        String [] ledLines = getCli().getPortLedStatus(getIpAddress(), null, null);

                if (ledLines == null || ledLines[0] == null) {
        log.debug("Failed to obtain LEDs for device [" +
                    getName() + "] because a getModeLEDs CLI failed.");
                    return PwrXlLedStatus;
                }
        initLedArrays(PwrXlLedStatus);
        PwrXlLedStatus.rpsValues[0] = PortStatus.parseColorCode(ledLines[1].substring(ledLines[1].indexOf(':') + 1).trim());
        if(ledLines[0].substring(ledLines[0].indexOf(':') + 1).trim().equals("GREEN"))
        PwrXlLedStatus.systemStatus[0] = 1;
        else
        PwrXlLedStatus.systemStatus[0] = 2;
        StringTokenizer stringtokenizer = new StringTokenizer(ledLines[4].substring(ledLines[4].indexOf(':') + 1));
        resultz = new String[stringtokenizer.countTokens()];
        for(int ct = 0; ct < resultz.length; ct++ )
        resultz[ct] = stringtokenizer.nextToken();

        StringTokenizer stringtokenizer1 = new StringTokenizer(ledLines[6].substring(ledLines[6].indexOf(':') + 1));
        resultz2 = new String[stringtokenizer1.countTokens()];
        for(int ct = 0; ct < resultz2.length; ct++)
        resultz2[ct] = stringtokenizer1.nextToken();

        stringtokenizer1 = new StringTokenizer(ledLines[7].substring(ledLines[7].indexOf(':') + 1));
        resultz3 = new String[stringtokenizer1.countTokens()];
        for(int ct = 0; ct < resultz3.length; ct++)
        resultz3[ct] = stringtokenizer1.nextToken();

        stringtokenizer1 = new StringTokenizer(ledLines[8].substring(ledLines[8].indexOf(':') + 1));
        resultz4 = new String[stringtokenizer1.countTokens()];
        for(int ct = 0; ct < resultz4.length; ct++)
        resultz4[ct] = stringtokenizer1.nextToken();

    } else {
        // Other versions need four queries; if any reply or its first entry is null, the status is
        // returned before its arrays are initialised.
        resultz = getCli().getPortLedStatus(getIpAddress(), "status", getTypeName());
        resultz3 = getCli().getPortLedStatus(getIpAddress(), "speed", getTypeName());
        resultz2 = getCli().getPortLedStatus(getIpAddress(), "duplex", getTypeName());
                resultz4 = getCli().getPortLedStatus(getIpAddress(), "inline-power", getTypeName());
                if (resultz == null || resultz3 == null ||
                        resultz2 == null || resultz4 == null ||
                        resultz[0] == null || resultz3[0] == null ||
                        resultz2[0] == null || resultz4[0] == null) {
        log.debug("Failed to obtain LEDs for device [" +
                    getName() + "] because a getModeLEDs CLI failed.");
        return PwrXlLedStatus;
                }

        initLedArrays(PwrXlLedStatus);
        PwrXlLedStatus.rpsValues[0] = PortStatus.parseColorCode(getCli().getPlaceholderLabel("es" + getSlotCount()));
    }

    // RPS State
    rpsStatus = getCli().getEnvironmentStatus(getIpAddress());

    // This replaces any system LED value set above: it becomes 1 only when the environment string
    // is exactly six OK values in any case, otherwise 2, and the string stays in rpsStatus for
    // getDefaultStatus.
    if (rpsStatus.equalsIgnoreCase("OK,OK,OK,OK,OK,OK") ){
        PwrXlLedStatus.systemStatus[0] = 1;
    } else {
        PwrXlLedStatus.systemStatus[0] = 2;
    }

        // SHUTDOWN values are a special case.
        applyShutdownColors(resultz, context);

        // PORT status
        if (((PortStatus)PwrXlLedStatus).statuses.length != resultz.length) {

            // When the LED count differs from the port count set up by initLedArrays, linkUp is
            // set, the mismatch is described, and no colours are copied.
            PwrXlLedStatus.linkUp = true;
            PwrXlLedStatus.description = "Device ["
                                         + getName()
                                         + "] has a port count mismatch. Network: "
                                         + ((PortStatus)PwrXlLedStatus).statuses.length
                                         + " LED: "
                                         + resultz.length + ".";

            return PwrXlLedStatus;
    }

        // SPEED and DUPLEX
        for(int i = 0; i < resultz.length; i++) {
    ((PortStatus)PwrXlLedStatus).statuses[i] = PortStatus.parseColorCode(resultz[i]);
    // In both branches resultz3 holds speed and resultz2 holds duplex, so the pairing here matches
    // how the lists were filled.
    PwrXlLedStatus.speeds[i] = PortStatus.parseColorCode(resultz3[i]);
        PwrXlLedStatus.duplexes[i] = PortStatus.parseColorCode(resultz2[i]);
        }

        // Inline-power tokens are copied by their own count, which must fit the 26 slots.
        for(int i = 0; i < resultz4.length; i++)
    PwrXlLedStatus.inlinePower[i] = PortStatus.parseColorCode(resultz4[i]);

        // Razorstate (match only the initialized razors)
        int portindex = 0;
        // Every module is walked; each gigabit port fitted with a copper GBIC adds two razor
        // colours in port order, filling razors from index 0.
        for (Iterator j = getModules().iterator(); j.hasNext();) {
            for (Iterator k = ((SlotModule) j.next()).getPorts().iterator(); k.hasNext();) {
                NetworkPort port = (NetworkPort) k.next();
                if (port instanceof GigabitEthernetPort2) {
                    Transceiver tr = ((GigabitEthernetPort2) port).getTransceiver();
                    if (tr != null && tr instanceof CopperGbic) {
                        String[] razors =
                            getCli().getPlaceholderValues(
                                getIpAddress(),
                                port.getIndex(),
                                port.getNumber());

                        PwrXlLedStatus.razors[portindex++] = PortStatus.parseColorCode(razors[0]);
                        PwrXlLedStatus.razors[portindex++] = PortStatus.parseColorCode(razors[1]);
                    }
                }
            }
        }

        // Always do this after the switch is up.
        refreshStatusMessage();

        return PwrXlLedStatus;
    }
}
