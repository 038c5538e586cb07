package unnamed;

/** Represents a grouping of four strings.
 */
public class StringQuad implements ValueList {

    /** The values of the columns as strings.
     */
    String firstValue;
    String secondValue;
    String thirdValue;
    String fourthValue;

    /** Creates a new instance
     *
     * @param values string array containing the initial values
     */
    StringQuad(String values[])
    {
        // The array needs at least four elements; fewer throw ArrayIndexOutOfBoundsException, and
        // extra ones are ignored.
        firstValue=values[0];
        secondValue=values[1];
        thirdValue=values[2];
        fourthValue=values[3];
    } // StringQuad()

    /**
     * Gets a member of the set. Returns the value at the index,
     * or null if the index is out of bounds.
     *
     * @param index value between 0 and 3
     */
    public Object get(int index)
    {
        String returnValue= null;
        // Any index other than 0 to 3 returns null.
        switch (index)
        {
            case 0:
                returnValue= firstValue;
                break;
            case 1:
                returnValue= secondValue;
                break;
            case 2:
                returnValue= thirdValue;
                break;
            case 3:
                returnValue= fourthValue;
                break;
        }
        return returnValue;
    }

    /**
     *  Sets a member of the set.  Does nothing if index is out of bounds.
     *
     *  @param index Value between 0 and 3
     *  @param value Value of the string
     */
    public void set(int index, Object value)
    {
        switch (index)
        {
            case 0:
                // A non-String value throws ClassCastException.
                firstValue=(String) value;
                break;
            case 1:
                secondValue=(String) value;
                break;
            case 2:
                thirdValue=(String) value;
                break;
            case 3:
                fourthValue=(String) value;
                break;
        }
    }

    /** Produces a readable description of this object.
     * @return The description of this object.
     */
    public String toString()
    {
        return getClass().getName() +
                ": " +
                firstValue + " " +
                secondValue + " " +
                thirdValue + " " +
                fourthValue;
    }

    /** Creates a new shallow copy of this class.
     * @return a new instance of this class containing the same data as this instance.
     */
    public Object clone()
    {
        Object cloned = null;
        try
        {
            // Shallow copy: the four strings are shared. If CloneNotSupportedException is thrown,
            // the trace is printed and null returned.
            cloned = super.clone();
        }
        catch( CloneNotSupportedException capturedException)
        {
            capturedException.printStackTrace();
        }

        return cloned;

    }

    /** Compare this instance with another instance.
     * @param comparable object to compare with this instance.
     * @return <code>true</code> if all four values match.
     */
    public boolean equals(Object comparable)
    {
        if (comparable == null)
            return false;

        // A non-StringQuad argument throws ClassCastException instead of returning false; this
        // instance's fields must be non-null.
        final StringQuad other = (StringQuad) comparable;

        if (!firstValue.equals(other.firstValue))
        {
            return false;
        }
        if (!secondValue.equals(other.secondValue))
        {
            return false;
        }
        if (!thirdValue.equals(other.thirdValue))
        {
            return false;
        }
        if (!fourthValue.equals(other.fourthValue))
        {
            return false;
        }
        return true;
    }

    /** Determines if this row matches the specified object based on keys fields.
     *
     * @param other matching object
     * @return <code>true</code> if the object's key values match.
     */
    public boolean matchesKey(ConfigItem other)
    {
        if (other == null)
            return false;

        final StringQuad comparable = (StringQuad) other;

        // Only the first value is the key; the other three may differ.
        if (!firstValue.equals(comparable.firstValue))
        {
            return false;
        }
        return true;
    }

    /** Copies the values from another instance over this instance.
     *
     * @param f source object to copy.
     */
    public void copyFrom(ConfigItem f)
    {
        // Copies references; the strings themselves are shared with the source.
        final StringQuad quad= (StringQuad)f;
        firstValue = quad.firstValue;
        secondValue = quad.secondValue;
        thirdValue = quad.thirdValue;
        fourthValue = quad.fourthValue;
    }

    /** Determines if this object contains valid contents.
     *
     * @return true if this object is in a valid state.
     */
    public boolean isValid()
    {
        // Every instance counts as valid; no field is checked.
        return true;
    }
};
