/*
 * Pairs a color with an opacity and, on request, writes that opacity into a PdfCanvas graphics
 * state, separately for fill and for stroke. The one-argument constructor sets opacity to 1, which
 * means fully opaque.
 */
package pdf.layout.style;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.extgstate.PdfExtGState;

public final class ColorOpacity {
        private Color color;
        private float opacity;

        public ColorOpacity(Color colorIn) {
            color = colorIn;
            opacity = 1;
        }

        /**
         * Only an opacity below 1 changes the canvas: a new PdfExtGState carrying just the fill or
         * just the stroke alpha is set. For example, 0.5 applies half transparency, while 1 or
         * more leaves the graphics state untouched.
         */
        private void applyOpacity(PdfCanvas currentCanvas, boolean stroke) {
            if (opacity < 1) {
                PdfExtGState opacityState = new PdfExtGState();
                if (stroke) {
                    opacityState.setStrokeOpacity(opacity);
                } else {
                    opacityState.setFillOpacity(opacity);
                }
                currentCanvas.setExtGState(opacityState);
            }
        }

        public ColorOpacity(Color colorIn, float opacityIn) {
            color = colorIn;
            opacity = opacityIn;
        }

        /**
         * The fill and stroke entry points differ only in which alpha goes into the graphics
         * state, so each must be applied before the matching drawing operation.
         */
        public final void applyFillOpacity(PdfCanvas currentCanvas) {
            applyOpacity(currentCanvas, false);
        }

        public final void applyStrokeOpacity(PdfCanvas currentCanvas) {
            applyOpacity(currentCanvas, true);
        }

        /**
         * @return color
         */
        public final Color getColor() {
            return color;
        }

        /**
         * @return opacity
         */
        public final float getOpacity() {
            return opacity;
        }
    }
