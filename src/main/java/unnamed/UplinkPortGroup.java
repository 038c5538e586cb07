/*
 * Module holding one ATM port, created with port number -1; its helper panel is built on first
 * request and then reused.
 */
package unnamed;

/**
 * This represents a slot holding a single port.
 */
public class UplinkPortGroup extends SlotModule {
        public UplinkPortGroup(String name, int slotnum, Device sw) {
                super(name, slotnum, sw);
                addPort(new AtmPort(sw, slotnum, -1));
        }

        public ModulePanel2 getHelper() {
                if (helper == null)
                        helper = new AtmMmFiberPanel(this);
                return helper;
        }
}
