/*
 * Orders VlanInfo objects by ascending vlanNumber, returning the difference of the two numbers, so
 * a negative result means the first is lower.
 */
package unnamed;

import java.util.Comparator;

class ByIndexComparatorA implements Comparator {
    private final CiscoSwitchCommands owner;

    ByIndexComparatorA(CiscoSwitchCommands owner) {
        this.owner = owner;
    }

    public int compare(Object obj, Object obj1) {
        return ((VlanInfo)obj).vlanNumber - ((VlanInfo)obj1).vlanNumber;
    }
}
