// Stand-in for yuriy-budiyev's code-scanner (not served by the registry here): receives each
// decoded code.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
