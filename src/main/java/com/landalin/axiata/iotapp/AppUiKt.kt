@file:JvmName("AppUiKt")

package com.landalin.axiata.iotapp

import android.app.Activity
import android.content.DialogInterface
import android.text.Editable
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import dialogs.OkClickListener

import com.google.android.material.snackbar.Snackbar
import com.landalin.axiata.iotapp.enums.DeviceCategory

/**
 * The when is exhaustive over the enum, so adding a DeviceCategory value will not compile until it
 * has an icon here. Both bike tracker variants share one icon.
 */
fun DeviceCategory.getDeviceIconRes(): Int {
    return when (this) {
        DeviceCategory.INTELLIGENT_SWITCH -> R.drawable.ic_switch
        DeviceCategory.INTELLIGENT_AC_CONTROL -> R.drawable.ic_ac_control
        DeviceCategory.INTELLIGENT_GAS_DETECTOR -> R.drawable.ic_gas_detector
        DeviceCategory.INTELLIGENT_MOTION_DETECTOR -> R.drawable.ic_motion_detector
        DeviceCategory.INTELLIGENT_SURVEILLANCE -> R.drawable.ic_surveillance
        DeviceCategory.INTELLIGENT_ID_CARD -> R.drawable.ic_id_card
        DeviceCategory.INTELLIGENT_TRACKER_LITE -> R.drawable.ic_tracker_lite
        DeviceCategory.INTELLIGENT_VEHICLE_TRACKER -> R.drawable.ic_vehicle_tracker
        DeviceCategory.INTELLIGENT_BIKE_TRACKER,
        DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED -> R.drawable.ic_motor_bike_tracker
        DeviceCategory.INTELLIGENT_LOW_END_TRACKER -> R.drawable.ic_low_end_item_tracker_red
        DeviceCategory.INTELLIGENT_SMART_SOCKET -> R.drawable.ic_intelligent_socket_plug_red
        DeviceCategory.INTELLIGENT_SMOKE_DETECTOR -> R.drawable.ic_intelligent_smoke_detector_red
        DeviceCategory.INTELLIGENT_E_VTS_VOICE -> R.drawable.ic_obd_e_vts
        DeviceCategory.INTELLIGENT_E_VTS_STANDARD -> R.drawable.ic_obd_basic
    }
}

/**
 * Matches by exact, case-sensitive string equality against each category value. Any unmatched
 * string, including empty, gets ic_iot. So do categories with no branch here, such as low-end
 * tracker, smart socket and smoke detector.
 */
fun String.getDeviceIconResByCategory(): Int {
    return when (this) {
        DeviceCategory.INTELLIGENT_SWITCH.category -> R.drawable.ic_switch
        DeviceCategory.INTELLIGENT_AC_CONTROL.category -> R.drawable.ic_ac_control
        DeviceCategory.INTELLIGENT_GAS_DETECTOR.category -> R.drawable.ic_gas_detector
        DeviceCategory.INTELLIGENT_MOTION_DETECTOR.category -> R.drawable.ic_motion_detector
        DeviceCategory.INTELLIGENT_SURVEILLANCE.category -> R.drawable.ic_surveillance
        DeviceCategory.INTELLIGENT_ID_CARD.category -> R.drawable.ic_id_card
        DeviceCategory.INTELLIGENT_TRACKER_LITE.category -> R.drawable.ic_tracker_lite
        DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category -> R.drawable.ic_vehicle_tracker
        DeviceCategory.INTELLIGENT_BIKE_TRACKER.category,
        DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category -> R.drawable.ic_motor_bike_tracker
        DeviceCategory.INTELLIGENT_E_VTS_VOICE.category -> R.drawable.ic_obd_e_vts
        DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category -> R.drawable.ic_obd_basic
        else -> R.drawable.ic_iot
    }
}

/**
 * Exhaustive like getDeviceIconRes, so a new enum value needs a label before this compiles.
 */
fun DeviceCategory.getDeviceCategoryLabel(): String {
    return when (this) {
        DeviceCategory.INTELLIGENT_SWITCH -> "Switch"
        DeviceCategory.INTELLIGENT_AC_CONTROL -> "AC Control"
        DeviceCategory.INTELLIGENT_GAS_DETECTOR -> "Gas Detector"
        DeviceCategory.INTELLIGENT_MOTION_DETECTOR -> "Motion Detector"
        DeviceCategory.INTELLIGENT_SURVEILLANCE -> "Surveillance"
        DeviceCategory.INTELLIGENT_ID_CARD -> "ID Card"
        DeviceCategory.INTELLIGENT_TRACKER_LITE -> "Tracker Lite"
        DeviceCategory.INTELLIGENT_VEHICLE_TRACKER -> "Vehicle Tracker"
        DeviceCategory.INTELLIGENT_BIKE_TRACKER -> "Bike Tracker"
        DeviceCategory.INTELLIGENT_LOW_END_TRACKER -> "Key Tracker"
        DeviceCategory.INTELLIGENT_SMART_SOCKET -> "Smart Socket"
        DeviceCategory.INTELLIGENT_SMOKE_DETECTOR -> "Smoke Detector"
        DeviceCategory.INTELLIGENT_E_VTS_VOICE -> "E-VTS Voice"
        DeviceCategory.INTELLIGENT_E_VTS_STANDARD -> "E-VTS Standard"
        DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED -> "Adv. Bike Tracker"
    }
}

/**
 * Null gives false. Only the length and the prefix are checked, not whether the characters are
 * digits. For example, "8801" followed by any nine characters passes, while a 12-character value
 * fails.
 */
fun Editable?.isBangladeshiNumber(): Boolean {
    return this != null && length == 13 && startsWith("8801")
}

fun logDebug(
    message: String,
    tag: String,
) {
    // Does nothing.
}

fun logVerbose(
    message: String,
    tag: String,
) {
    // Does nothing.
}

fun logInfo(
    message: String,
    tag: String,
) {
    // Does nothing.
}

/**
 * Log the message as info under the "IoTApp" tag.
 */
inline fun logDefault(message: String) {
    // Because logInfo does nothing, this call produces no output either.
    logInfo(message, "IoTApp")
}

fun logWarning(
    message: String,
    tag: String,
) {
    // Does nothing.
}

fun logError(
    message: String,
    tag: String,
) {
    // Does nothing.
}

/**
 * Show a general message alert dialog.
 *
 * @param title Title tet to display in dialog, pass empty string to skip it.
 * @param message Message text to display in dialog.
 */
fun Activity.showAlertDialog(
    title: String,
    message: String,
) {
    // An empty title skips the title row. The message and the OK button are always set.
    AlertDialog.Builder(this).apply {
        if (title.isNotEmpty()) {
            setTitle(title)
        }
        setMessage(message)
        setPositiveButton(getString(R.string.ok_alert), OkClickListener.INSTANCE)
        create().show()
    }
}

/**
 * Show a short blink [android.widget.Toast] with the given text.
 */
fun showShortToast(text: String) = Toast.makeText(IotApp.getInstance(), text, Toast.LENGTH_SHORT).show()

/**
 * Show a long blink [android.widget.Toast] with the given text.
 */
fun showLongToast(text: String) = Toast.makeText(IotApp.getInstance(), text, Toast.LENGTH_LONG).show()

/**
 * Show a confirmation dialog box to user with the given title and message.
 *
 * @param title Title string to be displayed in confirmation dialog.
 * @param message Message string to be displayed in confirmation dialog.
 * @param listener Listener for the positive button.
 */
inline fun Activity.showConfirmDialog(
    title: String,
    message: String,
    listener: DialogInterface.OnClickListener,
) {
    AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(getString(R.string.yes_alert), listener)
        // Negative button will just close dialog
        setNegativeButton(getString(R.string.cancel), null)
        create().show()
    }
}

/**
 * Show a short snack bar on the content view of this activity.
 *
 * @see showFragmentSnackbar
 *
 * @param text Text to be displayed in snack bar.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Activity.showActivitySnackbar(
    text: CharSequence,
) {
    // Anchors on the activity's root content view. If that view cannot be found, Snackbar.make
    // throws instead of showing nothing.
    Snackbar.make(findViewById<View>(android.R.id.content), text, Snackbar.LENGTH_SHORT)
        .show()
}

/**
 * Show a short snack bar on the content view of this fragment's activity.
 *
 * @see showActivitySnackbar
 *
 * @param text Text to be displayed in snack bar.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showFragmentSnackbar(
    text: CharSequence,
) {
    // When the fragment is detached, activity is null and no snack bar is shown, with no error.
    activity?.also {
        Snackbar.make(it.findViewById<View>(android.R.id.content), text, Snackbar.LENGTH_SHORT)
            .show()
    }
}

/**
 * Show a short snack bar on the content view of this activity.
 *
 * @see showFragmentSnackbarRes
 *
 * @param stringResId String resource id to be displayed in snack bar.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Activity.showActivitySnackbarRes(
    @StringRes stringResId: Int,
) {
    // The resource id is resolved by Snackbar against this activity's context.
    Snackbar.make(findViewById<View>(android.R.id.content), stringResId, Snackbar.LENGTH_SHORT)
        .show()
}

/**
 * Show a long snack bar on the content view of this activity.
 *
 * @see showFragmentLongSnackbar
 *
 * @param text Text to be displayed in snack bar.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Activity.showActivityLongSnackbar(
    text: CharSequence,
) {
    Snackbar.make(findViewById<View>(android.R.id.content), text, Snackbar.LENGTH_LONG)
        .show()
}

/**
 * Show a short snack bar on the content view of this fragment's activity.
 *
 * @see showActivitySnackbarRes
 *
 * @param stringResId String resource id to be displayed in snack bar.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showFragmentSnackbarRes(
    @StringRes stringResId: Int,
) {
    // When the fragment is detached, activity is null and no snack bar is shown, with no error.
    activity?.also {
        Snackbar.make(it.findViewById<View>(android.R.id.content), stringResId, Snackbar.LENGTH_SHORT)
            .show()
    }
}

/**
 * Show a long snack bar on the content view of this fragment's activity.
 *
 * @see showActivityLongSnackbar
 *
 * @param text Text to be displayed in snack bar.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showFragmentLongSnackbar(
    text: CharSequence,
) {
    // When the fragment is detached, activity is null and no snack bar is shown, with no error.
    activity?.also {
        Snackbar.make(it.findViewById<View>(android.R.id.content), text, Snackbar.LENGTH_LONG)
            .show()
    }
}
