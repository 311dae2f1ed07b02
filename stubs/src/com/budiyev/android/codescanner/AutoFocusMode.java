// Stand-in for yuriy-budiyev's code-scanner (not served by the registry here): focus modes.
package com.budiyev.android.codescanner;

public enum AutoFocusMode { SAFE, CONTINUOUS }
