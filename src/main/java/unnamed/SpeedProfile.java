/*
 * Named speed profile with a priority and with upstream and downstream rates kept as strings.
 * Identity is the name alone: equals, hashCode and matches compare only the name. Two profiles
 * with different rates but the same name are therefore treated as the same.
 */
package unnamed;

//--------------------------------------------------------------------------
public class SpeedProfile implements ConfigItem {

    private String name         = null;
    private String upstreamRate = null;   // in Mbps
    private String downstreamRate = null; // in Mbps
    /**
     * Not part of equality, so profiles that differ only in priority are equal.
     */
    private int priority;

    //----------------------------------------------------------------------
    public SpeedProfile() {
        // Defaults to priority 1 with every string null.
        this(1, null, null, null);
    }

    //----------------------------------------------------------------------
    public SpeedProfile(int priority, String name, String upstreamRate, String downstreamRate) {

        this.priority       = priority;
        this.name           = name;
        this.upstreamRate   = upstreamRate;
        this.downstreamRate = downstreamRate;
    }

    //----------------------------------------------------------------------
    public String toString() {
        return name;
    }

    //----------------------------------------------------------------------
    public void setName(String name) {
        this.name = name;
    }

    //----------------------------------------------------------------------
    public void setUpstreamRate(String upstreamRate) {
        this.upstreamRate = upstreamRate;
    }

    //----------------------------------------------------------------------
    public void setDownstreamRate(String downstreamRate) {
        this.downstreamRate = downstreamRate;
    }

    //----------------------------------------------------------------------
    public String getDescription() {

        // For name "Gold", downstream "10" and upstream "2", this builds "Gold, Data
        // Rate(Mbps):10(Downstream), 2(Upstream)". A null field is appended as the text null.
        StringBuffer advancedDescription = new StringBuffer();

        advancedDescription.append(name);
        advancedDescription.append(", Data Rate(Mbps):");
        advancedDescription.append(downstreamRate).append("(Downstream), ").append(upstreamRate).append("(Upstream)");

        return advancedDescription.toString();
    }

    //----------------------------------------------------------------------
    public boolean matches(ConfigItem other) {

        // other must be a SpeedProfile and this name must be non-null, or the cast or the call
        // throws; unlike equals, this is not null-safe.
        return (name.equals(((SpeedProfile)other).name));
    }

    //----------------------------------------------------------------------
    public boolean equals(Object other) {

        if (!(other instanceof SpeedProfile)) {
            return false;
        }
        String otherName = ((SpeedProfile)other).name;
        // Two null names are equal.
        return (name == null ? otherName == null : name.equals(otherName));
    }

    //----------------------------------------------------------------------
    public int hashCode() {
        // A null name hashes to 0, in line with equals.
        return (name == null ? 0 : name.hashCode());
    }

    //----------------------------------------------------------------------
    public void apply(ConfigItem other) {}

    //----------------------------------------------------------------------
    public Object clone() {

        Object o = null;

        try {
            // Shallow copy; if refused, the trace is printed and null is returned.
            o = super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}// END of SpeedProfile class.
