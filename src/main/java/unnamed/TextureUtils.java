package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Image and texture helpers of the topology view: the selection highlight paints, image
 * loading and scaling, the outline of an icon, and empty arrays for toArray().
 */
public final class TextureUtils {
    public static final WidgetNode[] EMPTY_WIDGETS = new WidgetNode[0];
    public static final NodeButton[] EMPTY_BUTTONS = new NodeButton[0];
    public static final TreeAction[] EMPTY_ACTIONS = new TreeAction[0];
    public static final PortModel[] EMPTY_PORT_MODELS = new PortModel[0];

    /** Translucent blue over a selected icon. */
    public static final Paint highlightColor = new Color(0, 0, 255, 64);

    /** Translucent diagonal hatch over a selected link. */
    public static final Paint highlightTexture;

    static {
        BufferedImage hatch = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 4; i++)
            hatch.setRGB(i, i, 0x800000FF);
        highlightTexture = new TexturePaint(hatch, new Rectangle(0, 0, 4, 4));
    }

    private TextureUtils() {
    }

    public static Image loadImage(URL url) {
        if (url == null)
            return null;
        try {
            return ImageIO.read(url);
        }
        catch (IOException e) {
            return null;
        }
    }

    public static BufferedImage toBufferedImage(Image image) {
        if (image == null || image instanceof BufferedImage)
            return (BufferedImage)image;
        image = new ImageIcon(image).getImage();
        BufferedImage result = new BufferedImage(Math.max(1, image.getWidth(null)), Math.max(1, image.getHeight(null)),
                                                 BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return result;
    }

    /** Scales the image to the width, keeping its proportions. */
    public static BufferedImage resize(BufferedImage image, int width) {
        int height = Math.max(1, image.getHeight() * width / Math.max(1, image.getWidth()));
        BufferedImage result = new BufferedImage(Math.max(1, width), height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(image, 0, 0, result.getWidth(), height, null);
        g.dispose();
        return result;
    }

    /** The pixels (ARGB, row by row) of the image repeated across the length; reuses the array when it fits. */
    public static int[] createTexture(BufferedImage image, int length, int[] reuse) {
        int height = image.getHeight();
        int width = image.getWidth();
        int[] texture = (reuse != null && reuse.length == length * height) ? reuse : new int[length * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < length; x++)
                texture[y * length + x] = image.getRGB(x % width, y);
        return texture;
    }

    /** The area of the image's pixels more opaque than the alpha threshold; null if the image is not loaded. */
    public static Shape createOutlineShape(Image image, Component observer, Color color, int alphaThreshold) {
        int width = image.getWidth(observer);
        int height = image.getHeight(observer);
        if (width <= 0 || height <= 0)
            return null;
        BufferedImage pixels = toBufferedImage(image);
        Area area = new Area();
        for (int y = 0; y < height; y++) {
            int start = -1;
            for (int x = 0; x <= width; x++) {
                boolean opaque = x < width && ((pixels.getRGB(x, y) >>> 24) > alphaThreshold);
                if (opaque && start < 0)
                    start = x;
                else if (!opaque && start >= 0) {
                    area.add(new Area(new Rectangle(start, y, x - start, 1)));
                    start = -1;
                }
            }
        }
        return area;
    }
}
