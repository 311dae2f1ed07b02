// Stand-in for yuriy-budiyev's code-scanner (not served by the registry here): decodes the frames
// its CodeScannerView is given, with ZXing, while the preview runs, and hands each decoded code to
// the decode callback.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final List<BarcodeFormat> ALL_FORMATS = Arrays.asList(BarcodeFormat.values());

    private final MultiFormatReader reader = new MultiFormatReader();
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback = ErrorCallback.SUPPRESS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private int camera = CAMERA_BACK;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        view.setScanner(this);
        setFormats(ALL_FORMATS);
    }

    public void setCamera(int camera) { this.camera = camera; }

    public void setFormats(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    public AutoFocusMode getAutoFocusMode() { return autoFocusMode; }

    public void setAutoFocusMode(AutoFocusMode mode) { this.autoFocusMode = mode; }

    public ScanMode getScanMode() { return scanMode; }

    public void setScanMode(ScanMode mode) { this.scanMode = mode; }

    public void setAutoFocusEnabled(boolean enabled) { this.autoFocusEnabled = enabled; }

    /**
     * The value is only stored here and no torch is switched, unlike the library, where it turns
     * the camera flash on or off.
     */
    public void setFlashEnabled(boolean enabled) { this.flashEnabled = enabled; }

    public void setDecodeCallback(DecodeCallback callback) { this.decodeCallback = callback; }

    public void setErrorCallback(ErrorCallback callback) { this.errorCallback = callback; }

    /**
     * Only sets a flag here and opens no camera, unlike the library, whose startPreview starts the
     * camera preview.
     */
    public void startPreview() { previewActive = true; }

    public void releaseResources() { previewActive = false; }

    void decodeFrame(byte[] luminance, int width, int height) {
        if (!previewActive || scanMode == ScanMode.PREVIEW) {
            return;
        }
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))));
        } catch (NotFoundException e) {
            return;
        } catch (RuntimeException e) {
            errorCallback.onError(e);
            return;
        } finally {
            reader.reset();
        }
        if (scanMode == ScanMode.SINGLE) {
            previewActive = false;
        }
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }
}
