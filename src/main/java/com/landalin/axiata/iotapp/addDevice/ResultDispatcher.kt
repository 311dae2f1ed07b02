/*
 * Routes callbacks from three sources to the object held in fragment. An activity result goes to a
 * PermissionStepFragment, Rx values go to one of five screens picked by type, and decoded QR
 * results go to a QRScannerActivity. fragment is typed Any and cast at each call, so the object
 * passed in must match the callback that fires and, for accept, the type given.
 */
package com.landalin.axiata.iotapp.addDevice

import androidx.activity.result.ActivityResultCallback

import com.google.zxing.h_2
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionStepFragment
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.landing_page.home.HomeFragment
import com.landalin.axiata.iotapp.payment.PayBillActivity
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity
import com.landalin.axiata.iotapp.trackerDevice.OtpVerificationBottomSheetDialog

import io.reactivex.functions.Consumer
import scanner.QrScanner

class ResultDispatcher(val fragment: Any,
    // 2 -> SnifferStatusActivity, 4 -> HomeFragment
    // 5 -> PayBillActivity, 6 -> ServiceRequestCreateActivity
    // else -> OtpVerificationBottomSheetDialog
    val type: Int
    ) : Consumer<Any?>, ActivityResultCallback<Any?>,
    QrScanner.DecodeCallback{
    /**
     * Expects a Boolean or null result; any other result type makes the cast throw.
     */
    override fun onActivityResult(result: Any?) {
        (fragment as PermissionStepFragment).onCameraPermissionResult(result as Boolean?)
    }

    override fun accept(value: Any?) {
        when(type){
            2 -> {
                (fragment as SnifferStatusActivity).run { onPullResponse(value)
                }
            }
            4 -> {
                (fragment as HomeFragment).run { onNonNullResponse(value)
                }

            }
            5 -> {
                (fragment as PayBillActivity).run { onBillResponse(value)
                }
            }
            6 -> {
                (fragment as ServiceRequestCreateActivity).run { relayDeviceResponse(value)
                }
            }
            else -> {
                (fragment as OtpVerificationBottomSheetDialog).run { onResponseReceived(value)
                }
            }
        }

    }

    override fun onDecoded(result: h_2) {
        (fragment as QRScannerActivity).run {
            // runOnUiThread moves the handling onto the UI thread, running it at once if the call
            // is already there, with the result wrapped in a ScanResultRunnable tagged 0.
            runOnUiThread(ScanResultRunnable(this, result, 0))
        }
    }
}
