package com.landalin.axiata.iotapp.addDevice;

import io.reactivex.functions.Action;

/**
 * Stateless, so the single shared INSTANCE can be reused wherever this action is needed.
 */
public final class QRScannerRunnable implements Action {
    public static final QRScannerRunnable INSTANCE = new QRScannerRunnable();

    private QRScannerRunnable() {
    }

    @Override
    public final void run() {
        // Only reads the static field; the value is not used.
        int i = QRScannerActivity.defaultCode;
    }
}
