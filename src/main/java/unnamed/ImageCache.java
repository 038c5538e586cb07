/*
 * Static name-to-image store that the whole program shares, with no instances.
 */
package unnamed;

import java.awt.Image;
import java.util.Hashtable;

public final class ImageCache {

	private static final Object nullMarker = new Object();
	private static final Hashtable images = new Hashtable();


	private ImageCache() {
		;
	}

	public static Image getImage(String name) {
		Image image = null;
		Object obj = images.get(name);
		if (obj instanceof Image) {
			image = (Image) obj;
		}
		return image;
	}

	public static void putImage(String name, Image image) {
		// Hashtable rejects null values, so a null image is stored as a marker, and getImage
		// returns null for both the marker and unknown names.
		images.put(name, image != null ? image : nullMarker);
	}

}
