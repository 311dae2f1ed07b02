/*
 * Shows a tracker's profile in a dialog as a list of label and value rows. onCreate reads a
 * ProfileDataModel and a VTS flag from the fragment arguments. onCreateView inflates the layout
 * and attaches the RecyclerView to a ProfileInfoAdapter. It then builds one row for each filled-in
 * field, in a fixed order, and gives the list to the adapter. onStart stretches the dialog window
 * to full width, so the arguments must be set before the fragment is created.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.TrackerProfileInfoBinding

import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileInfoModel

class ProfileDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and read with !! after that, so it must not be used before the view
     * exists; it is never cleared here.
     */
    private var binding: TrackerProfileInfoBinding? = null
    private lateinit var profileDataModel: ProfileDataModel
    /**
     * Created together with the fragment, so the same adapter instance is attached again if the
     * view is recreated.
     */
    private val adapter: ProfileInfoAdapter = ProfileInfoAdapter()
    /**
     * Stays false unless the arguments say otherwise; it only decides whether the mobile-number
     * hint row appears.
     */
    private var isVts: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle and a missing "profileDataModel" parcelable both throw a
        // NullPointerException here, because null!! always throws, so every caller must supply the
        // model.
        profileDataModel = if (arguments != null) {
            arguments?.getParcelable<ProfileDataModel>("profileDataModel")!!
        } else {
            null!!
        }

        // getBoolean returns false for an absent key, so a missing "isTrackerTypeVTS" entry means
        // non-VTS; a null bundle has already thrown above.
        isVts = arguments?.getBoolean("isTrackerTypeVTS")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrackerProfileInfoBinding.inflate(inflater, container)
        binding!!.profileInfoList.layoutManager = LinearLayoutManager(context)
        binding!!.profileInfoList.adapter = adapter
        binding!!.profileInfoList.setHasFixedSize(true)

        // Rows are appended in the order of the checks below, and that order is the display order;
        // the boolean in each row is true only for the hint row.
        val trackerProfileList = ArrayList<ProfileInfoModel>()

        // Null and empty values are both skipped, so no row ever shows a blank value; every field
        // below follows the same rule.
        if (profileDataModel.IMEI != null && profileDataModel.IMEI!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.tracker_imei),
                    profileDataModel.IMEI!!, false
                )
            )
        }

        // Without a stored number, non-VTS trackers show a hint row instead
        if (profileDataModel.CELL_PHONE != null && profileDataModel.CELL_PHONE!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.mobile_number),
                    profileDataModel.CELL_PHONE!!, false
                )
            )
        } else if (!isVts)
            // The unbraced else-if covers only this add. For example, an empty CELL_PHONE with
            // isVts false adds the mobile_number label with the hint text and the flag set to
            // true; with isVts true no mobile row is added at all.
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.mobile_number),
                    getString(R.string.mobile_number_hint), true
                )
            )


        if (profileDataModel.CAR_NAME != null && profileDataModel.CAR_NAME!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.vehicle_name),
                    profileDataModel.CAR_NAME!!, false
                )
            )
        }

        if (profileDataModel.VEHICLENO != null && profileDataModel.VEHICLENO!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.vehicle_no),
                    profileDataModel.VEHICLENO!!, false
                )
            )
        }

        if (profileDataModel.CUSTOMER_NAME != null && profileDataModel.CUSTOMER_NAME!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.customer_name),
                    profileDataModel.CUSTOMER_NAME!!, false
                )
            )
        }

        if (profileDataModel.ADD_DATE != null && profileDataModel.ADD_DATE!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.add_date),
                    profileDataModel.ADD_DATE!!, false
                )
            )
        }

        if (profileDataModel.MAX_SPEED != null && profileDataModel.MAX_SPEED!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.max_speed),
                    profileDataModel.MAX_SPEED!!, false
                )
            )
        }

        if (profileDataModel.GEO_FENCE != null && profileDataModel.GEO_FENCE!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.geofence),
                    profileDataModel.GEO_FENCE!!, false
                )
            )
        }

        if (profileDataModel.SPEED_MONITOR != null && profileDataModel.SPEED_MONITOR!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.speed_monitor),
                    profileDataModel.SPEED_MONITOR!!, false
                )
            )
        }

        if (profileDataModel.SMS_OPTION != null && profileDataModel.SMS_OPTION!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.sms_option),
                    profileDataModel.SMS_OPTION!!, false
                )
            )
        }

        // This row does not depend on isVts; it appears whenever VTS_SIM has text.
        if (profileDataModel.VTS_SIM != null && profileDataModel.VTS_SIM!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.vts_sim),
                    profileDataModel.VTS_SIM!!, false
                )
            )
        }

        if (profileDataModel.EMAIL_OPTION != null && profileDataModel.EMAIL_OPTION!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.email_option),
                    profileDataModel.EMAIL_OPTION!!, false
                )
            )
        }

        if (profileDataModel.MANUFACTURER != null && profileDataModel.MANUFACTURER!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.manufacturer),
                    profileDataModel.MANUFACTURER!!, false
                )
            )
        }

        if (profileDataModel.MODEL != null && profileDataModel.MODEL!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.vehicle_model),
                    profileDataModel.MODEL!!, false
                )
            )
        }

        if (profileDataModel.COLOR != null && profileDataModel.COLOR!!.isNotEmpty()) {
            trackerProfileList.add(
                ProfileInfoModel(
                    getString(R.string.vehicle_color),
                    profileDataModel.COLOR!!, false
                )
            )
        }

        // The complete list is handed over in one call, after every row has been built.
        adapter.setProfileInfoList(trackerProfileList)

        // The !! cannot fail here because binding was assigned at the start of this method.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // this.dialog is null when the fragment is not shown as a dialog, hence the check before
        // the window is touched.
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            // The width fills the parent and the height wraps the rows, overriding the window's
            // default size.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
