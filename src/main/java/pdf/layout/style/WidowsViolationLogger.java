package pdf.layout.style;

import com.itextpdf.layout.renderer.t_2;

public final class WidowsViolationLogger {
  /**
   * Logs a widows constraint violation for a split paragraph.
   *
   * @param split renderer of the split paragraph
   * @param comment comment appended to the message
   */
  public final void handleViolation(t_2 split, String comment) {
    eg.b_2 logger = eg.c_2.e(WidowsViolationLogger.class);
    // If either accessor returns null, only the short warning is logged, so the detailed message
    // never dereferences null.
    if (split.T() == null || split.B1() == null) {
      logger.warn("Premature call of handleViolation method.");
    } else {
      logger.warn(
          p.a_2.e("Widows constraint violated for paragraph split at page {0}. Min number of widows: {1}; actual: {2}.\nComment: {3}",
          split.T().c(), 0, split.B1().size(), comment));
    }
  }
}
