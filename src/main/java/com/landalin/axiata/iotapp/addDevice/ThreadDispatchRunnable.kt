/*
 * Runs a deferred action chosen by kind, using the stored target and argument.
 */
package com.landalin.axiata.iotapp.addDevice

import info.hannes.timber.FileLoggingTree

class ThreadDispatchRunnable(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as QRScannerActivity).onScanResult(argument as com.google.zxing.h_2)
            }
            else -> {
                // Every kind but 0 lands here; these casts accept null but throw on other types.
                FileLoggingTree.l(target as FileLoggingTree?, argument as String?)
            }
        }
    }
}
