package unnamed;

public class BorderedPortStrip extends TitledPanel {
    public BorderedPortStrip(SlotModule pModule) {
        super(pModule);
        cursorX = 75;
        cursorY = 0;

        portWidgets = new ModulePanel2[pModule.getPortCount()];
        for( int i = 0;i < pModule.getPortCount();i++ ) {
            portWidgets[i] = (pModule.getPort( i ).getPanel());
            portWidgets[i].setBounds( cursorX, cursorY, portWidgets[i].imageWidth, (portWidgets[i].imageHeight+6) );
            cursorX +=(portWidgets[i].imageWidth + cursorIncrement);
            portWidgets[i].setBackground(backgroundColor);
            add(portWidgets[i]);
        }
    }

}
