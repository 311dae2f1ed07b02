/*
 * Background fill settings for a layout element: a color paired with an opacity through
 * ColorOpacity, four extra-margin values, and the box the fill covers. The constructor fixes
 * opacity at 1 and every extra at 0, and the box defaults to BORDER_BOX. The color and opacity
 * getters read through to the ColorOpacity.
 */
package pdf.layout.style;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.layout.property.BackgroundBox;

public final class Background {
  protected ColorOpacity colorState;
  protected float extraTop;
  protected float extraRight;
  protected float extraBottom;
  protected float extraLeft;
  private BackgroundBox backgroundBox = BackgroundBox.BORDER_BOX;

  public Background(Color color) {
    colorState = new ColorOpacity(color, 1);
    extraTop = 0;
    extraRight = 0;
    extraBottom = 0;
    extraLeft = 0;
  }

  public final BackgroundBox getBackgroundBox() {
    return backgroundBox;
  }

  public final Color getBackgroundColor() {
    return colorState.getColor();
  }

  public final float getExtraLeft() {
    return extraLeft;
  }

  public final float getExtraTop() {
    return extraTop;
  }

  public final float getExtraRight() {
    return extraRight;
  }

  public final float getExtraBottom() {
    return extraBottom;
  }

  public final float getBackgroundOpacity() {
    return colorState.getOpacity();
  }
}
