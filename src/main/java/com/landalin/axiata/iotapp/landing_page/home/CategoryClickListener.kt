/*
 * Routes a tap on a home-screen device category. The surveillance category opens a dialog whose
 * views get click listeners built from the fragment and integer codes. Any other category ends in
 * one of these: a snackbar when there is no item, the fragment's tracker launch for a single
 * vehicle or bike tracker, a dedicated activity for three fixed categories, or the device list
 * opened through the fragment's result launcher. The listener keeps no state beyond the fragment
 * it was given. Any exception on these paths is caught and printed.
 */
package com.landalin.axiata.iotapp.landing_page.home

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.ble.BLEHome
import com.landalin.axiata.iotapp.device_list.DeviceListActivity
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.gasSniffer.ClickDispatcher
import com.landalin.axiata.iotapp.gasSniffer.SnifferClickListener
import com.landalin.axiata.iotapp.model.DeviceCategoryModel
import com.landalin.axiata.iotapp.showFragmentSnackbarRes
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome
import tracking.TrackingLogger

/**
 * Needs an attached fragment, because it reads the fragment's activity, context and layout
 * inflater.
 */
class CategoryClickListener(
    private val fragment: HomeFragment,
) : DeviceCategoryAdapter.CategoryClickListener {
    /**
     * The category string is checked before the item, so the surveillance dialog opens even when
     * item is null.
     */
    override fun onCategoryClick(item: DeviceCategoryModel?, category: String) {
        Log.d(
            "HomeFragment",
            "Camera: $category"
        )
        try {
            if (category == DeviceCategory.INTELLIGENT_SURVEILLANCE.category) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.activity)
                val inflater: LayoutInflater = fragment.layoutInflater
                // The layout is inflated with a null parent, so layout parameters declared on its
                // root view are not applied.
                val view: View = inflater.inflate(R.layout.layout_surveillance_app_dialog, null)
                builder.setView(view)
                // The dialog is created before the close button's listener is built, because that
                // listener takes the dialog as an argument.
                val dialog: AlertDialog = builder.create()
                val callInfoTV = view.findViewById<TextView>(R.id.callInfoTV)
                callInfoTV.setOnClickListener(SnifferClickListener(fragment, 2))
                val androidIV = view.findViewById<ImageView>(R.id.androidIV)
                androidIV.setOnClickListener(ClickDispatcher(fragment, 1))
                val iosIV = view.findViewById<ImageView>(R.id.iosIV)
                iosIV.setOnClickListener(
                    MenuClickListener(
                        fragment,
                        0,
                    ))
                val button = view.findViewById<Button>(R.id.closeButton)
                button.setOnClickListener(
                    DialogNavClickListener(
                        dialog,
                        0,
                    ))
                dialog.show()
            } else {
                // A null item for any category other than surveillance shows a snackbar and stops
                // before logging or navigation.
                if (item == null) {
                    fragment.showFragmentSnackbarRes(R.string.text_you_do_not_have_this_type_of_device)
                    return
                }
                // If the fragment has no context, the !! throws and the catch below swallows it,
                // so the tap does nothing.
                val logger: TrackingLogger = TrackingLogger(fragment.context!!)
                logger.log(item.categoryName)
                // The shortcut applies only when count is exactly 1. A tracker with count 2
                // matches none of the later checks and goes to the device list.
                if ((item.categoryName == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category
                            || item.categoryName == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category)
                    && item.count == 1
                ) {
                    fragment.launchTrackerDeviceActivity(item)
                    return
                }
                if (item.categoryName == DeviceCategory.INTELLIGENT_LOW_END_TRACKER.category) {
                    fragment.startActivity(
                        Intent(
                            fragment.activity,
                            BLEHome::class.java
                        )
                    )
                    return
                }
                if (item.categoryName == DeviceCategory.INTELLIGENT_SMOKE_DETECTOR.category) {
                    fragment.startActivity(
                        Intent(
                            fragment.activity,
                            SmokeDetectorHome::class.java
                        )
                    )
                    return
                }
                if (item.categoryName == DeviceCategory.INTELLIGENT_SMART_SOCKET.category) {
                    fragment.startActivity(
                        Intent(
                            fragment.activity,
                            BraneDorHome::class.java
                        )
                    )
                    return
                }
                // This is the fallback for every other category. Launching through resultLauncher
                // lets the fragment receive the result when the list closes.
                val intent: Intent = Intent(fragment.activity, DeviceListActivity::class.java)
                intent.putExtra("device_category", item.categoryName)
                fragment.resultLauncher.launch(intent)
            }
        } catch (e: Exception) {
            // Failures are only printed, and the user gets no feedback.
            e.printStackTrace()
        }
    }
}
