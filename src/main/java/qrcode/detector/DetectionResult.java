package qrcode.detector;

import com.google.zxing.ResultPoint;

import java.util.List;

/**
 * Holds the matrix actually searched, which may be the rotated copy, together with the candidate
 * corner arrays. The list is kept as passed in.
 */
public final class DetectionResult {

  private final List<ResultPoint[]> points;

  private final y7.b_2 matrix;

  /**
   * @param matrixIn searched matrix
   * @param pointsIn corner points found in the matrix
   */
  public DetectionResult(y7.b_2 matrixIn, List<ResultPoint[]> pointsIn) {
    matrix = matrixIn;
    points = pointsIn;
  }

  /**
   * Returns the searched matrix.
   *
   * @return matrix.
   */
  public final y7.b_2 getMatrix() {
    return matrix;
  }

  /**
   * Returns pattern points.
   *
   * @return points.
   */
  public final List<ResultPoint[]> getPoints() {
    return points;
  }
}
