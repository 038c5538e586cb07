package unnamed;

public class BasePortPanel extends PortPanelBase
{

    public BasePortPanel(CommonSwitch2 commonswitch2)
    {
        super(commonswitch2);
    }
}
