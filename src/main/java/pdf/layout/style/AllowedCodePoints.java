package pdf.layout.style;

/**
 * Lookup of the allowed codes between 0 and 125.
 */
public final class AllowedCodePoints {
  /**
   * An array where index and value stand for the code and whether this code is allowed respectively.
   */
  private static final boolean[] allowed = new boolean[0x7E];

  static {
    // Codes not set here keep Java's default of false; the order of assignment does not matter.
    allowed[82] = true;
    allowed[7] = true;
    allowed[8] = true;
    allowed[119] = true;
    allowed[15] = true;
    allowed[89] = true;
    allowed[18] = true;
    allowed[20] = true;
    allowed[21] = true;
    allowed[22] = true;
    allowed[91] = true;
    allowed[98] = true;
    allowed[23] = true;
    allowed[24] = true;
    allowed[94] = true;
    allowed[95] = true;
    allowed[26] = true;
    allowed[30] = true;
    allowed[31] = true;
    allowed[32] = true;
    allowed[33] = true;
    allowed[118] = true;
    allowed[121] = true;
    allowed[61] = true;
    allowed[62] = true;
    allowed[63] = true;
    allowed[64] = true;
    allowed[70] = true;
    allowed[71] = true;
    allowed[72] = true;
    allowed[74] = true;
    allowed[122] = true;
    allowed[78] = true;
    allowed[108] = true;
    allowed[117] = true;
    allowed[123] = true;
    allowed[124] = true;
  }

  /**
   * Is allowed.
   *
   * @param codePoint code point which should be checked.
   *
   * @return true, if codePoint lies between 0 and 125 and is marked as allowed
   */
  public static boolean isAllowed(int codePoint) {
    // The range is checked first, so negative codes or codes above 125 return false instead of
    // indexing past the 126-entry array.
    return codePoint >= 0 && codePoint <= 0x007D && allowed[codePoint];
  }
}
