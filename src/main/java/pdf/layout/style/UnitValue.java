package pdf.layout.style;

public final class UnitValue {
  protected int unitType;
  protected float value;

  /**
   * Creates a UnitValue instance.
   *
   * @param typeIn the unit type, 1 for points or 2 for percent.
   * @param valueIn the value in that unit.
   */
  public UnitValue(int typeIn, float valueIn) {
    unitType = typeIn;
    value = valueIn;
  }

  @Override
  public final boolean equals(Object obj) {
    // A null argument throws NullPointerException from getClass.
    if (UnitValue.class == obj.getClass()) {
      // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
      // floatToIntBits in hashCode.
      return Integer.compare(unitType, ((UnitValue) obj).unitType) == 0
          && Float.compare(value, ((UnitValue) obj).value) == 0;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Example: type 1 with value 0 hashes to 71 * (71 * 7 + 1) = 35358. Overflow simply wraps.
    int result = 7;
    result = 71 * result + unitType;
    result = 71 * result + Float.floatToIntBits(value);
    return result;
  }

  /**
   * Creates an exact copy of the passed UnitValue instance.
   *
   * @param unitVal the instance to copy.
   */
  public UnitValue(UnitValue unitVal) {
    this(unitVal.unitType, unitVal.value);
  }

  /**
   * Gets a UnitValue instance of point type.
   *
   * @param point a point value UnitValue should represent.
   *
   * @return created UnitValue instance.
   */
  public static UnitValue pointValue(float point) {
    return new UnitValue(1, point);
  }

  /**
   * Gets a UnitValue instance of percent type.
   *
   * @param percent a percent value UnitValue should represent.
   *
   * @return created UnitValue instance.
   */
  public static UnitValue percentValue(float percent) {
    return new UnitValue(2, percent);
  }

  /**
   * Gets the unit type.
   *
   * @return 1 for points, 2 for percent
   */
  public final int getUnitType() {
    return unitType;
  }

  /**
   * Gets the value.
   *
   * @return the value
   */
  public final float getValue() {
    return value;
  }

  /**
   * Gets a boolean flag about if UnitValue is of percent type
   *
   * @return if unit value is of percent type - true, otherwise false
   */
  public final boolean isPercent() {
    return unitType == 2;
  }

  /**
   * Gets a boolean flag about if UnitValue is of point type
   *
   * @return if unit value is of point type - true, otherwise false
   */
  public final boolean isPoints() {
    return unitType == 1;
  }

  /**
   * Sets the value.
   *
   * @param val the new value
   */
  public final void setValue(float val) {
    // Changing the value changes equals and hashCode, so an instance must not be mutated while it
    // is stored in a hash-based collection.
    value = val;
  }

  /**
   * Formats the value with a "%" or "pt" suffix.
   *
   * @return the text representation
   */
  @Override
  public final String toString() {
    // Every type other than 2 is printed with a pt suffix.
    return p.a_2.e((unitType == 2) ? "{0}%" : "{0}pt", value);
  }
}
