package unnamed;

/**
 * This represents a slot with a group of four ports within it.
 */
public class QuadPortGroup extends SlotModule {
        public QuadPortGroup(String name, int slotnum, Device sw) {
                super(name, slotnum, sw);
                // Four uplink ports are numbered 1 to 4 within the given slot.
                for (int i = 0; i < 4; i++) {
                        addPort(new UplinkPort(sw, slotnum, i + 1));
                }
        }

        public ModulePanel2 getHelper() {
                // The helper panel is built on first use and reused after that.
                if (helper == null) helper = new ComponentRowPanel(this);
                return helper;
        }
}
