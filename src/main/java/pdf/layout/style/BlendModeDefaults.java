/*
 * Holds only a static initializer that reads BlendMode.NORMAL into a local variable.
 */
package pdf.layout.style;

import com.itextpdf.layout.property.BlendMode;

public final class BlendModeDefaults {

  static {
    BlendMode NORMAL = BlendMode.NORMAL;
  }
}
