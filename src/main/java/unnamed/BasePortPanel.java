/*
 * Uses the base panel's layout and behavior unchanged, adding only a constructor.
 */
package unnamed;

public class BasePortPanel extends PortPanelBase
{

    public BasePortPanel(Device commonswitch2)
    {
        super(commonswitch2);
    }
}
