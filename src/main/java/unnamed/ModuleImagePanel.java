package unnamed;

public class ModuleImagePanel extends PortPanelBase {

    public ModuleImagePanel(Device device) {
        super(device);
        ledX = 42;
        ledY = 55;
        ledWidth = 40;
        ledHeight = 69;
        ledOffsetX = 41;
        ledOffsetY = 62;
        width = image.getHeight(this);
        height = image.getWidth(this);
        portOffsets = rowYsTop;
    }
}
