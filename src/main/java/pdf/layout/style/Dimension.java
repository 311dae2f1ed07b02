package pdf.layout.style;

import java.util.Objects;

public final class Dimension {
  protected int type;
  protected float value;

  public Dimension(float size) {
    // This constructor always sets type 2.
    type = 2;
    value = size;
  }

  public final int getType() {
    return type;
  }

  public final float getValue() {
    return value;
  }

  @Override
  public final boolean equals(Object obj) {
    // Compares type with == and value with Float.compare; a null argument throws NullPointerException from getClass.
    return (Dimension.class == obj.getClass() && type == ((Dimension) obj).type) && Float.compare(value, ((Dimension) obj).value) == 0;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(type,value);
  }
}
