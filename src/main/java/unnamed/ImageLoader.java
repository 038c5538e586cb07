package unnamed;

import java.awt.Image;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageLoader {
    private String basePath;
    private Hashtable iconCache;

    public ImageLoader(String classLoadingPath) {

        // A null or blank path means names are used as given. Otherwise a leading '/' is forced.
        // No separator is added when joining, so "img/" + "a.gif" gives "/img/a.gif", but "img" +
        // "a.gif" gives "/imga.gif".
        if (classLoadingPath == null || classLoadingPath.trim().equals("")) {
            basePath = "";
        } else {
            if (!classLoadingPath.startsWith("/"))
                basePath = "/" + classLoadingPath;
            else
                basePath = classLoadingPath;
        }
        iconCache = new Hashtable();
    }

    /**
     * Given the name (path plus filename) of an image in exactly the same format expected by Class.getResource(String), returns
     * the corresponding Image object.  If the given path does not identify an image, returns null.  If the argument begins with a
     * "/", the "classLoadingPath" argument used with the constructor is ignored.  Otherwise that path string is
     * prepended to the argument.
     *
     * @param pathAndFileName a <code>String</code> value
     * @return an <code>Image</code> value
     */
    public Image getImage(String pathAndFileName) {
        // The cast holds because getIcon only ever creates ImageIcon instances.
        ImageIcon icon = (ImageIcon) getIcon(pathAndFileName);
        if (icon == null)
            return null;
        else
            return icon.getImage();
    }

    /** Same as getImage(String). */
    public Image loadImage(String pathAndFileName) {
        return getImage(pathAndFileName);
    }

    /** Same as getIcon(String). */
    public Icon loadIcon(String pathAndFileName) {
        return getIcon(pathAndFileName);
    }

    /**
     * This method works along the same lines as <code>getImage(String)</code>, but returns an implementation of the
     * <code>Icon</code> interface.  Loaded icons are cached.
     *
     * @param pathAndFileName a <code>String</code> value
     * @return an <code>Icon</code> value
     * @see #getImage
     */
    public Icon getIcon(String pathAndFileName) {
        if (pathAndFileName == null)
            return null;
        else {
            if (!pathAndFileName.startsWith("/"))
                pathAndFileName = basePath + pathAndFileName;
        }
        ImageIcon icon = null;
        // The cache is keyed by the fully resolved path.
        if ((icon = (ImageIcon) iconCache.get(pathAndFileName)) != null)
            return icon;
        URL url = ImageLoader.class.getResource(pathAndFileName);
        // A missing resource returns null and is not cached, so every later call looks it up
        // again.
        if (url == null) {
            return null;
        } else {
            icon = new ImageIcon(url);
            if (icon != null) {
                iconCache.put(pathAndFileName, icon);
            }
            return icon;
        }


    }


}
