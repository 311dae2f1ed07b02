/*
 * Finds four corner points of a shape in a bit matrix, starting from a square around a given
 * center. The constructor fixes that square and rejects it if it leaves the image. findCorners
 * pushes each side outward past lines containing a cell where image.c is true, repeating until a
 * pass moves no side onto such a line. It then sweeps short diagonals in from each corner of the
 * box to pick the nearest such cell. Every failure surfaces as NotFoundException.
 */
package detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import image.BitMatrix;
import app.util.CommonUtils;

public final class CornerFinder {
    private final int top;
    private final int left;
    private final int right;
    private final int bottom;
    private final BitMatrix image;
    private final int height;
    private final int width;

    /**
     * Integer halving drops a remainder: blockSize 31 with center (100, 80) gives left 85, right
     * 115, top 65 and bottom 95. The whole square must lie inside the image, otherwise the
     * constructor throws.
     */
    public CornerFinder(BitMatrix image, int blockSize, int centerX, int centerY) throws NotFoundException {
        this.image = image;
        this.height = image.f();
        this.width = image.i();
        int halfSize = blockSize / 2;
        this.left = centerX - halfSize;
        this.right = centerX + halfSize;
        this.top = centerY - halfSize;
        this.bottom = centerY + halfSize;
        if (this.top >= 0 && this.left >= 0 && this.bottom < this.height && this.right < this.width) {
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Checks one border line inclusively from start to end with the other coordinate held at
     * fixed, returning at the first cell where image.c is true. isVertical puts the moving index
     * in the first argument when true and in the second when false.
     */
    private boolean containsBlack(int start, int end, int fixed, boolean isVertical) {
        int i;
        if (isVertical) {
            for(i = start; i <= end; ++i) {
                if (this.image.c(i, fixed)) {
                    return true;
                }
            }
        } else {
            for(i = start; i <= end; ++i) {
                if (this.image.c(fixed, i)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Samples distance points from the start toward the end and returns the first one where
     * image.c is true. i stops at distance - 1, so the end point itself is never tested. A 3-4-5
     * diagonal gives distance 5 and steps of 0.6 and 0.8. Equal endpoints give distance 0, so the
     * loop is skipped and the method returns null.
     */
    private ResultPoint findBlackPoint(float startX, float startY, float endX, float endY) {
        int distance = CommonUtils.roundToInt(CommonUtils.euclideanDistance(startX, startY, endX, endY));
        float xStep = (endX - startX) / (float)distance;
        float yStep = (endY - startY) / (float)distance;

        for(int i = 0; i < distance; ++i) {
            int x = CommonUtils.roundToInt(startX + (float)i * xStep);
            int y = CommonUtils.roundToInt(startY + (float)i * yStep);
            if (this.image.c(x, y)) {
                return new ResultPoint((float)x, (float)y);
            }
        }

        return null;
    }

    public final ResultPoint[] findCorners() throws NotFoundException {
        int columnStep;
        int top = this.top;
        int bottom = this.bottom;
        int left = this.left;
        int right = this.right;
        boolean sizeExceeded = false;
        // Starts true only so the outer loop runs once. The per-side flags persist across passes,
        // so after a side has met a hit it moves only while its line still has one.
        boolean blackFoundOnBorder = true;
        boolean blackEverFoundOnBorder = false;
        boolean blackFoundOnRight = false;
        boolean blackFoundOnBottom = false;
        boolean blackFoundOnLeft = false;
        boolean blackFoundOnTop = false;

        // Grow the rectangle outwards until all four borders are free of black points
        while (blackFoundOnBorder) {
            blackFoundOnBorder = false;

            boolean isBlack = true;
            // Steps right past empty columns until the first hit, then past consecutive hit
            // columns, and stops on the first empty column after them. A side that never meets a
            // hit runs off the image. The next three loops do the same downward, leftward and
            // upward.
            while ((isBlack || !blackFoundOnRight) && right < this.width) {
                isBlack = this.containsBlack(top, bottom, right, false);
                if (isBlack) {
                    ++right;
                    blackFoundOnBorder = true;
                    blackFoundOnRight = true;
                } else if (!blackFoundOnRight) {
                    ++right;
                }
            }

            // Running off an edge abandons the search; it also keeps right and bottom valid as
            // scan limits for the later sides.
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }

            isBlack = true;
            while ((isBlack || !blackFoundOnBottom) && bottom < this.height) {
                isBlack = this.containsBlack(left, right, bottom, true);
                if (isBlack) {
                    ++bottom;
                    blackFoundOnBorder = true;
                    blackFoundOnBottom = true;
                } else if (!blackFoundOnBottom) {
                    ++bottom;
                }
            }

            if (bottom >= this.height) {
                sizeExceeded = true;
                break;
            }

            isBlack = true;
            while ((isBlack || !blackFoundOnLeft) && left >= 0) {
                isBlack = this.containsBlack(top, bottom, left, false);
                if (isBlack) {
                    --left;
                    blackFoundOnBorder = true;
                    blackFoundOnLeft = true;
                } else if (!blackFoundOnLeft) {
                    --left;
                }
            }

            if (left < 0) {
                sizeExceeded = true;
                break;
            }

            isBlack = true;
            while ((isBlack || !blackFoundOnTop) && top >= 0) {
                isBlack = this.containsBlack(left, right, top, true);
                if (isBlack) {
                    --top;
                    blackFoundOnBorder = true;
                    blackFoundOnTop = true;
                } else if (!blackFoundOnTop) {
                    --top;
                }
            }

            if (top < 0) {
                sizeExceeded = true;
                break;
            }

            if (blackFoundOnBorder) {
                blackEverFoundOnBorder = true;
            }
        }

        if (!sizeExceeded && blackEverFoundOnBorder) {
            int width = right - left;
            columnStep = 1;

            ResultPoint tlc;
            // Each step tries a longer diagonal cutting the corner at (left, bottom), from (left,
            // bottom - k) to (left + k, bottom), so the first hit lies nearest that corner. The
            // next three loops do the same at (left, top), (right, top) and (right, bottom).
            for(tlc = null; tlc == null && columnStep < width; ++columnStep) {
                tlc = this.findBlackPoint((float)left, (float)(bottom - columnStep), (float)(left + columnStep), (float)bottom);
            }

            if (tlc == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            columnStep = 1;

            ResultPoint blc;
            for(blc = null; blc == null && columnStep < width; ++columnStep) {
                blc = this.findBlackPoint((float)left, (float)(top + columnStep), (float)(left + columnStep), (float)top);
            }

            if (blc == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            columnStep = 1;

            ResultPoint trc;
            for(trc = null; trc == null && columnStep < width; ++columnStep) {
                trc = this.findBlackPoint((float)right, (float)(top + columnStep), (float)(right - columnStep), (float)top);
            }

            if (trc == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            columnStep = 1;

            ResultPoint brc;
            for(brc = null; brc == null && columnStep < width; ++columnStep) {
                brc = this.findBlackPoint((float)right, (float)(bottom - columnStep), (float)(right - columnStep), (float)bottom);
            }

            if (brc == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            float tlc_x = tlc.b();
            float tlc_y = tlc.c();

            float blc_x = blc.b();
            float blc_y = blc.c();

            float trc_x = trc.b();
            float trc_y = trc.c();

            float brc_x = brc.b();
            float brc_y = brc.c();

            // this.width here is the image field, not the local box span. Comparing brc.b() with
            // half of it (100 for width 200) picks which one-unit nudges are applied. Both
            // branches keep the order blc, tlc, trc, brc.
            return (brc_x < this.width / 2f) ? new ResultPoint[]{new ResultPoint(blc_x - 1, blc_y + 1), new ResultPoint(tlc_x + 1, tlc_y + 1), new ResultPoint(trc_x - 1, trc_y - 1), new ResultPoint(brc_x + 1, brc_y - 1)} : new ResultPoint[]{new ResultPoint(blc_x + 1, blc_y + 1), new ResultPoint(tlc_x + 1, tlc_y - 1), new ResultPoint(trc_x - 1, trc_y + 1), new ResultPoint(brc_x - 1, brc_y - 1)};
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
