/*
 * Lazily created, shared repaint manager that records the double-buffering setting in force before
 * each change.
 */
package unnamed;

import javax.swing.RepaintManager;

class BufferedRepaintManager extends RepaintManager
{

    private static BufferedRepaintManager instance;
    private boolean doubleBuffering = true;

    public static BufferedRepaintManager getInstance()
    {
        if (instance == null)
            instance = new DoubleBufferRepaintManager();
        return instance;
    }

    public void setDoubleBufferingEnabled(boolean enable)
    {
        // Read before the super call, so the field keeps the old setting, not enable.
        doubleBuffering = isDoubleBufferingEnabled();
        super.setDoubleBufferingEnabled(enable);
    }
}
