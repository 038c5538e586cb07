package unnamed;

import java.awt.BasicStroke;
import java.awt.Stroke;

public class DashedStrokeFactory
{
  /**
   * Creates a solid stroke followed by dashed strokes, each dashed
   * stroke shifted by one dash length.
   * 
   * @param dash
   * width of the strokes
   * @param offset
   * length of one dash
   * @param size
   * count of dashed strokes
   */
  public static Stroke[] createDashedStrokes(final float dash, final float offset, final int size)
  {
    final Stroke[] strokes = new Stroke[size + 1];

    strokes[0] = new BasicStroke(dash, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0.0f);
    // Each pattern is one dash on and (size - 1) dashes off, a period of size * offset, and stroke
    // i starts i dashes later. With offset 4 and size 3 this gives {4, 8} with phases 4, 8 and 12.
    for (int index = 1; index < strokes.length; index++)
      strokes[index] = new BasicStroke(dash, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0.0f, new float[]{ offset, (size - 1) * offset }, index * offset);
    
    return strokes;
  }
}
