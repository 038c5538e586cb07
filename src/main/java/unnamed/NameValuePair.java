/*
 * Holds a name and a value, each set to empty text when given null, printed as "name value", and
 * records its owning PropertyTable.
 */
package unnamed;

class NameValuePair
{
    String name;
    String value;
    private final PropertyTable owner;

    public NameValuePair(PropertyTable table, String nm, String val)
    {
        owner = table;
        name = "";
        value = "";

        if (nm != null) { name = nm; }
        if (val != null) { value = val; }
    }

    public String toString()
    {
        return new StringBuffer().append( name ).append(" ").append(value).toString();
    }

}
