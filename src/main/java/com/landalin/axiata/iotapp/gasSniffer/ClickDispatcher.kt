/*
 * One click listener whose action is chosen by the integer kind given at construction. onClick
 * switches on kind, casts target to the type that kind expects and acts on it: kind 1 opens a
 * store listing, 2 shows a snackbar, 3 submits personal info, 6 builds and shows a FAQ dialog, and
 * any other kind dismisses a bottom sheet. The two constructor fields are its only state.
 */
package com.landalin.axiata.iotapp.gasSniffer

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.home.HomeFragment
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.landing_page.more.PersonalInfoDialog
import com.landalin.axiata.iotapp.showFragmentSnackbarRes
import com.landalin.axiata.iotapp.braneDor.SocketScheduleCreate
import com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule
import com.landalin.axiata.iotapp.braneDor.fragments.DismissDialogClickListener
import com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment
import com.landalin.axiata.iotapp.trackerSOS.AddSosNumberBottomSheet

/**
 * target must match the type its kind casts to, or the click throws ClassCastException. Kinds 1,
 * 2, 3 and 6 each expect a fixed type; every other kind expects AddSosNumberBottomSheet.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            1 -> {
                val fragment = target as HomeFragment
                // open the store app first, fall back to the web listing
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market: scheme, which sends control to the catch block.
                    fragment.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.cameraapp"))
                    )
                } catch (e: ActivityNotFoundException) {
                    fragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.cameraapp")
                        )
                    )
                }
            }
            // The coming_soon string resource is passed to the extension, so the message text
            // lives in resources.
            2 -> (target as MoreFragment).showFragmentSnackbarRes(R.string.coming_soon)
            // The dialog itself is handed to the static-style submitChanges call, so the change is
            // made through that call rather than by the dialog instance.
            3 -> PersonalInfoDialog.submitChanges(target as PersonalInfoDialog)
            6 -> {
                val fragment = target as TrackerLocationHistoryFragmentV2
                val dialogBuilder = AlertDialog.Builder(fragment.activity)
                val inflater = fragment.layoutInflater
                // The parent is null because the AlertDialog supplies the container for this view.
                val dialogView = inflater.inflate(R.layout.layout_calibration_faq_dialog, null)
                dialogBuilder.setView(dialogView)
                // The dialog is created before the button is wired up because the listener below
                // needs this dialog instance.
                val dialog = dialogBuilder.create()
                val completeButton = dialogView.findViewById<View>(R.id.calibCompleteButton) as Button
                completeButton.setOnClickListener(DismissDialogClickListener(dialog, 1))
                dialog.show()
            }
            else -> {
                // Every kind not matched above lands here, including 0, 4 and 5.
                val dialog = (target as AddSosNumberBottomSheet)
                dialog.dismiss()
            }
        }
    }
}
