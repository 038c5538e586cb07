/*
 * Static handlers that ignore their ActionContext: relayout, refresh, toggle the dark background,
 * or print the view panel's content bounds and outline them on its graphics.
 */
package unnamed;

import java.awt.Graphics2D;

public class MapActions {

	public static void reset(ActionContext ctx) { 
		ViewHost.relayout();
	}

	public static void refresh(ActionContext ctx) { 
		Bootstrap.refresh();
	}
	
	public static void showMapBounds(ActionContext ctx) { 
		System.err.println("Map bounds = " + ViewHost.getViewPanel().getContentBounds());
		Graphics2D g2d = (Graphics2D) ViewHost.getViewPanel().getGraphics();
		g2d.draw(ViewHost.getViewPanel().getContentBounds());
	}

	public static void toggle(ActionContext ctx) { 
		ViewHost.setDarkBackground(!ViewHost.isDarkBackground());
	}
	
	
}
