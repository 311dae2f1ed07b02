/*
 * Answers whether a font name is one of the fourteen standard PDF font names, kept in a set that
 * is filled once when the class loads.
 */
package pdf.fonts;

import java.util.HashSet;

/**
 * Class for the names of the 14 standard fonts.
 */
public final class StandardFontNames {
    private static final HashSet standardFonts = new HashSet();

    public static boolean isStandardFont(String fontName) {
        // Exact, case-sensitive match: "Helvetica" is found, but "helvetica" and "Arial" are not;
        // a null name returns false.
        return standardFonts.contains(fontName);
    }

    static {
        standardFonts.add("Courier");
        standardFonts.add("Courier-Bold");
        standardFonts.add("Courier-BoldOblique");
        standardFonts.add("Courier-Oblique");
        standardFonts.add("Helvetica");
        standardFonts.add("Helvetica-Bold");
        standardFonts.add("Helvetica-BoldOblique");
        standardFonts.add("Helvetica-Oblique");
        standardFonts.add("Symbol");
        standardFonts.add("Times-Roman");
        standardFonts.add("Times-Bold");
        standardFonts.add("Times-BoldItalic");
        standardFonts.add("Times-Italic");
        standardFonts.add("ZapfDingbats");
    }
}
