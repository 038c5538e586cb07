/*
 * Value key made of a label, level, index and flag. Equality and hash use only level, index and
 * flag, so keys that differ only in label are equal.
 */
package unnamed;

public class PortKey {

    public String label;
    public int level;
    public int index;
    public boolean flagged;

    public PortKey (String label, int level, int index, boolean flagged) {
        this.label = label;
        this.level = level;
        this.index = index;
        this.flagged = flagged;
    }

    public int hashCode () {
        // For example, level 1, index 2 and flagged give (31 + 2) * 31 + 1 = 1024.
        int h = level;
        h = 31 * h + index;
        h = 31 * h + (flagged ? 1 : 0);
        return h;
    }

    public boolean equals (Object other) {
        if (other == null) return false;
        PortKey n = (PortKey)other;
        if (this.level == n.level && this.index == n.index && this.flagged == n.flagged) return true;
        else return false;
    }        

}
