// Stand-in for yuriy-budiyev's code-scanner (not served by the registry here): after a decoded
// code, SINGLE stops the preview, CONTINUOUS keeps decoding, PREVIEW never decodes.
package com.budiyev.android.codescanner;

public enum ScanMode { SINGLE, CONTINUOUS, PREVIEW }
