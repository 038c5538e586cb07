package unnamed;

/**
 * The base class of the modular Catalyst 2900 XL switches (2924M-XL,
 * 2916M-XL, 2912MF-XL): a 2900 XL switch with expansion slots, whose
 * modules are created from the module types the switch reports.
 */
public abstract class Series2900XLSwitch extends CommonSwitch3 {

    public Series2900XLSwitch(ClusterData cluster, HelpSession context) {
        super(cluster, context);
    }

    public void addModule(int slotNum, String type) throws SlotException {
        SlotModule module = SlotModule.create(type, slotNum, this);
        if (module == null) {
            throw new SlotException("Slot type [" + type + "] is not recognized.");
        }
        modules.add(slotNum, module);
    }
}
