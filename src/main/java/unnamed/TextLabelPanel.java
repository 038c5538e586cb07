package unnamed;

public class TextLabelPanel extends TextPanelBase {
    public TextLabelPanel(String style) {
        super(style);
    }
}
