/*
 * ArrayList whose toString joins the elements in order with a comma and a space and no brackets;
 * an empty list prints as an empty string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class CommaSeparatedList extends ArrayList
{
    public CommaSeparatedList()
    {
    }

    public CommaSeparatedList(Collection collection)
    {
        super(collection);
    }

    public String toString()
    {
        if(size() == 0)
            return "";
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < size() - 1; i++)
        {
            stringBuffer.append(get(i));
            stringBuffer.append(", ");
        }

        // Appended outside the loop so that no separator follows the last element.
        stringBuffer.append(get(size() - 1));
        return stringBuffer.toString();
    }
}
