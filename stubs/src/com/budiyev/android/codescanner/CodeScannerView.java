// Stand-in for yuriy-budiyev's code-scanner (not served by the registry here). There is no camera:
// this plain view takes a frame's grey levels through onFrame and hands it to its CodeScanner,
// which decodes it.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    private CodeScanner scanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setScanner(CodeScanner scanner) {
        this.scanner = scanner;
    }

    /** One camera frame: one grey level (0..255) per pixel, row by row. */
    public void onFrame(byte[] luminance, int width, int height) {
        if (scanner != null) {
            scanner.decodeFrame(luminance, width, height);
        }
    }
}
