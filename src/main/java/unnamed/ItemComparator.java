/*
 * Orders VlanInfo objects ascending by vlanNumber, returning the difference of the two numbers as
 * the result.
 */
package unnamed;

import java.util.Comparator;

class ItemComparator implements Comparator {
    private final CiscoSwitchCommands owner;

    ItemComparator(CiscoSwitchCommands owner) {
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        return ((VlanInfo) o1).vlanNumber - ((VlanInfo) o2).vlanNumber;

    }

}
