// Stand-in for yuriy-budiyev's code-scanner (not served by the registry here): receives errors of
// the scanner; SUPPRESS drops them.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    ErrorCallback SUPPRESS = error -> { };

    void onError(Throwable error);
}
