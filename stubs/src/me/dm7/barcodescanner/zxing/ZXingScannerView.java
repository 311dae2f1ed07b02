// Stand-in for me.dm7's barcodescanner ZXingScannerView (not served by the registry here). There
// is no camera: this plain view takes a frame's grey levels through onFrame while the "camera" is
// started, decodes it with ZXing and hands the result to the result handler.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ZXingScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final MultiFormatReader reader = new MultiFormatReader();
    private ResultHandler resultHandler;
    private boolean cameraStarted;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler handler) {
        this.resultHandler = handler;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    /** One camera frame: one grey level (0..255) per pixel, row by row. */
    public void onFrame(byte[] luminance, int width, int height) {
        if (!cameraStarted || resultHandler == null) {
            return;
        }
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))));
            // As the real view, one result per start: the handler restarts it when it wants more.
            ResultHandler handler = resultHandler;
            resultHandler = null;
            handler.handleResult(result);
        } catch (NotFoundException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }
}
