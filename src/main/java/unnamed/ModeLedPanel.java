package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class ModeLedPanel extends DevicePanel {
    Image modeImage;
    public ModeLedPanel(Device device) {
        super(device);
        borderColor2 = new Color(82, 115, 140);
        buttonColor = new Color(115, 132, 165);
        modeImage = FrontPanelView.app.getImageLoader().getImage("mode.gif");
        width = image.getHeight(this);
        height = image.getWidth(this);
        
        deviceX = 11;
        deviceY = 63;
        
        panelWidth = 42;
        panelHeight = 12;
        button.setBounds(deviceX, deviceY, panelWidth, panelHeight);
        button.setBackground(buttonColor);
        add(button);
        
        button.addActionListener(this);
        button.addMouseListener(this);
        portOffsets = sideYs;
    }
    
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(modeImage, 3, 13, this);
        try {
            if (state == 1) {
                g.drawImage(new ImageIcon(getClass().getResource("/images/greenled.gif")).getImage(), 37, 37, this);
            } else if (state == 2) {
                g.drawImage(new ImageIcon(getClass().getResource("/images/amberled.gif")).getImage(), 37, 37, this);
            } else if (state == 5) {
                g.drawImage(new ImageIcon(getClass().getResource("/images/blinkgreenled.gif")).getImage(), 37, 37, this);
            } else {
                g.drawImage(new ImageIcon(getClass().getResource("/images/blackled.gif")).getImage(), 37, 37, this);
            }
        } catch (Exception ex) {
        }
        switch(super.locked) {
        case 0:
            g.drawImage(new ImageIcon(getClass().getResource("/images/modestat.gif")).getImage(), 2, 51, this);
            break;
        case 1:
            g.drawImage(new ImageIcon(getClass().getResource("/images/modedup.gif")).getImage(), 2, 51, this);
            break;
        case 2:
            g.drawImage(new ImageIcon(getClass().getResource("/images/modespd.gif")).getImage(), 2, 51, this);
            break;
        default:
            g.drawImage(new ImageIcon(getClass().getResource("/images/modestat.gif")).getImage(), 2, 51, this);
        }
    }
    
    public void update(Graphics g) {
        paintComponents(g);
    }
    public void applyState(PortStatus status) {
        state = status.rpsValues[0];
        states = status.statuses;
        altStates = status.speeds;
        levels = status.duplexes;
        for (int i = 0; i < topPorts.length; i++) {

            switch(super.locked) {
            case 0:
                topPorts[i].setMode(states[i]);
                break;
            case 1:
                topPorts[i].setMode(levels[i]);
                break;
            case 2:
                topPorts[i].setMode(altStates[i]);
                break;
            }
            topPorts[i].repaint();
        }
    }
    
    public void actionPerformed(ActionEvent e) {
        e.getSource();

        super.locked = device.getLayoutMode();
        if (super.locked == 0) {
            super.locked = 2;
        } else if (super.locked == 2) {
            super.locked = 1;
        } else {
            super.locked = 0;
        }
        device.setLayoutMode(super.locked);
        repaint();
        for (int i = 0; i < topPorts.length; i++) {
            try {
                switch(super.locked) {
                case 0:

                    topPorts[i].setMode(states[i]);
                    break;
                case 1:

                    topPorts[i].setMode(levels[i]);
                    break;
                case 2:
                    topPorts[i].setMode(altStates[i]);
                    break;
                }
            } catch (Exception ex) {
            }
        }
    }
}
