package qrcode.detector;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Looks for a finder run pattern, then a second pattern below it, and reports up to eight corner
 * points.
 */
public final class QrFinderDetector {
  /**
   * Slots in the eight-point array for the finder's top-left, top-right, bottom-left and
   * bottom-right corners.
   */
  private static final int[] topCornerOrder = {
    0, 4, 1, 5,
  };

  /**
   * Slots for the second pattern's four corners, in the same corner order.
   */
  private static final int[] bottomCornerOrder = {
    6, 2, 7, 3,
  };

  /**
   * Relative widths of alternating runs, starting with a set run; scanPattern needs one count per
   * entry.
   */
  private static final int[] finderPattern = {
    8, 1, 1, 1, 1, 1, 1, 3,
  };

  private static final int[] alignmentPattern = {
    7, 1, 1, 3, 1, 1, 1, 2, 1,
  };

  /**
   * Searches the image for a candidate and retries on a rotated copy when none is found.
   *
   * @param image image to search
   */
  public static DetectionResult detect(com.google.zxing.b_2 image) {
    y7.b_2 matrix = image.a();
    // try to find candidates without rotation
    List<ResultPoint[]> candidates = findCandidates(matrix);
    if (candidates.isEmpty()) {
      // try again on a rotated copy
      matrix = matrix.a();
      matrix.j();
      candidates = findCandidates(matrix);
    }
    // When the retry ran, the matrix returned is the rotated copy, so the points refer to it.
    return new DetectionResult(matrix, candidates);
  }

  /**
   * Finds the corner points of a candidate in the matrix.
   *
   * @param matrix scanned matrix code
   * @return list with at most one array of eight points
   */
  private static List<ResultPoint[]> findCandidates(y7.b_2 matrix) {
    List<ResultPoint[]> candidates = new ArrayList<>();
    // An empty matrix yields an empty list.
    if (matrix.f() > 0) {
      int height = matrix.f();
      int width = matrix.i();
      ResultPoint[] points = new ResultPoint[8];
      ResultPoint[] finderCorners = scanCorners(matrix, height, width, 0, 0, finderPattern);
      for (int i = 0; i < finderCorners.length; ++i) {
        points[topCornerOrder[i]] = finderCorners[i];
      }
      int startY = 0;
      int startX = 0;
      // Slot 4 holds the finder's top-right corner; without a finder, the second search starts at
      // the origin.
      if (points[4] != null) {
        startX = (int) points[4].getX();
        startY = (int) points[4].getY();
      }
      ResultPoint[] alignmentCorners = scanCorners(matrix, height, width, startX, startY, alignmentPattern);
      for (int i = 0; i < alignmentCorners.length; ++i) {
        points[bottomCornerOrder[i]] = alignmentCorners[i];
      }
      // Kept when either pattern was found, since scanCorners returns all nulls for a miss.
      if (points[0] != null || points[3] != null) {
        candidates.add(points);
      }
    }
    return candidates;
  }

  /**
   * Scans for a specific pattern (e.g. finder / alignment pattern) in a line of the matrix code
   * from startX to endX at row y. The "left" and "right" index of the pattern is returned.
   *
   * @param matrix code to search
   * @param startX position to start search
   * @param y row to search
   * @param endX position to end search
   * @param pattern to search for
   * @param counts pre-allocated array for counting pixel runs
   * @return int array with { left, right } of found pattern, or null if not found
   */
  private static int[] scanPattern(
      y7.b_2 matrix, int startX, int y, int endX, int[] pattern, int[] counts) {
    int offset = 0;
    // Counts is shared between calls, so it must be cleared on every entry.
    Arrays.fill(counts, offset, counts.length, 0);
    int skip = 0;
    // step back over at most three set pixels
    while (matrix.c(startX, y) && startX > 0) {
      startX--;
      skip++;
      if (skip >= 3) {
        break;
      }
    }
    boolean prevVal = false;
    int patternLength = pattern.length;
    int patternStart = startX;
    for (int x = startX; x < endX; x++) {
      boolean val = matrix.c(x, y);
      // prevVal holds the opposite of the current run's colour, so a matching pixel ends the run.
      // Run 0 is always a set run; a leading unset pixel leaves it at zero.
      if (val != prevVal) {
        counts[offset]++;
      } else {
        // All runs are filled; on a poor match, the first set and unset runs are dropped so the
        // window still starts on a set run.
        if (offset == patternLength - 1) {
          float variance = QrFinderDetector.patternError(counts, pattern);
          if (variance < 0.42f) {
            // The right value is the first pixel after the last run.
            return new int[] {patternStart, x};
          }
          patternStart += counts[0] + counts[1];
          System.arraycopy(counts, 2, counts, 0, patternLength - 2);
          counts[patternLength - 2] = 0;
          counts[patternLength - 1] = 0;
          offset--;
        } else {
          offset++;
        }
        counts[offset] = 1;
        prevVal = !prevVal;
      }
    }
    // A pattern that runs up to endX is checked once more; its right edge is endX - 1, the last
    // pixel itself.
    if (offset == patternLength - 1) {
      float variance = QrFinderDetector.patternError(counts, pattern);
      if (variance < 0.42f) {
        return new int[] {patternStart, endX - 1};
      }
    }
    return null;
  }

  /**
   * Finds the corner points of a pattern row by row, starting at column startX and row y and
   * scanning down to the given height.
   *
   * @param matrix code to search
   * @param height height of matrix
   * @param width width of matrix
   * @param startX position to start search
   * @param y row to start the search at
   * @param pattern to search for
   * @return array of four points (top-left, top-right, bottom-left, bottom-right), all null if
   *     the pattern was not found
   */
  private static ResultPoint[] scanCorners(
      y7.b_2 matrix, int height, int width, int startX, int y, int[] pattern) {
    boolean found = false;
    ResultPoint[] corners = new ResultPoint[4];
    int[] counts = new int[pattern.length];
    // Rows are probed five apart; a hit then walks up one row at a time to find the top edge.
    for (; y < height; y += 5) {
      int[] pos = scanPattern(matrix, startX, y, width, pattern, counts);
      if (pos != null) {
        // move up while the pattern is still found in the row above
        while (y > 0) {
          y--;
          int[] above = scanPattern(matrix, startX, y, width, pattern, counts);
          if (above == null) {
            // Goes back to the last row that still matched.
            y++;
            break;
          }
          pos = above;
        }
        corners[0] = new ResultPoint(pos[0], y);
        corners[1] = new ResultPoint(pos[1], y);
        found = true;
        break;
      }
    }
    int topY = y;
    y++;
    if (found) {
      int misses = 0;
      int[] pos = new int[] {(int) corners[0].getX(), (int) corners[1].getX()};
      for (; y < height; y++) {
        int[] row = scanPattern(matrix, pos[0], y, width, pattern, counts);
        // A row counts only if both edges moved by less than five pixels, so the tracked edges can
        // drift slowly along a skewed pattern.
        if (row != null && Math.abs(pos[0] - row[0]) < 5 && Math.abs(pos[1] - row[1]) < 5) {
          pos = row;
          misses = 0;
        } else {
          // The loop stops on the 27th consecutive miss, before y is advanced.
          if (misses > 25) {
            break;
          }
          misses++;
        }
      }
      // y - misses - 1 is the last matching row, whether the gap limit ended the loop or the
      // bottom did.
      y = y - misses - 1;
      corners[2] = new ResultPoint(pos[0], y);
      corners[3] = new ResultPoint(pos[1], y);
    }
    // Patterns under ten rows tall are dropped. When nothing was found, y has passed the last row,
    // so the difference is 1 and all corners are cleared.
    if (y - topY < 10) {
      Arrays.fill(corners, null);
    }
    return corners;
  }

  /**
   * Compares the pixel runs in counts with the pattern in match.
   *
   * @return summed deviation relative to the total run width, or positive infinity when the
   *     runs cannot match the pattern
   */
  private static float patternError(int[] counts, int[] match) {
    // counts and match must have the same length.
    int matchSum = 0;
    int countSum = 0;
    int total = counts.length;
    for (int i = 0; i < total; i++) {
      countSum += counts[i];
      matchSum += match[i];
    }
    // Each unit must span at least one pixel.
    if (countSum < matchSum) {
      return Float.POSITIVE_INFINITY;
    }
    // Pixels per pattern unit. For runs totalling 34 against a pattern sum of 17, module is 2, a
    // width-8 run should be 16 pixels, and the allowed deviation per run is 1.6.
    float module = (float) countSum / (float) matchSum;
    final float maxVariance = 0.8f * module;
    float variance = 0;
    for (int i = 0; i < total; i++) {
      float diff = match[i] * module - counts[i];
      diff = (diff > 0) ? diff : -diff;
      if (diff > maxVariance) {
        return Float.POSITIVE_INFINITY;
      }
      variance += diff;
    }
    // Dividing by the total width makes the error independent of scale; scanPattern accepts values
    // below 0.42.
    return variance / (float) countSum;
  }
}
