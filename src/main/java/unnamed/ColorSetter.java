/*
 * Declares one callback through which a caller hands over a Color to apply.
 */
package unnamed;

import java.awt.Color;

public interface ColorSetter
{
    public void setColor(Color color);
}
