package unnamed;

import java.util.Comparator;

class ItemComparator implements Comparator {
    private final VlanView owner;

    ItemComparator(VlanView owner) {
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        return ((VlanInfo) o1).vlanNumber - ((VlanInfo) o2).vlanNumber;

    }

}
