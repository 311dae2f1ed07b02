/*
 * Shows a bottom-sheet form for adding or updating a device, with fields and a submit path that
 * depend on the type string. The type comes from the one-argument constructor or, after
 * recreation, from the bundle written in onSaveInstanceState and read back in onCreate, which also
 * recovers the listener from the host activity. onViewCreated sets the title, reveals the fields
 * the type needs and wires the buttons. validateAndSubmit then either marks the first empty
 * required field or hands the values to the listener and dismisses.
 */
package com.landalin.axiata.iotapp.addDevice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.AddUpdateDeviceBinding

class AddDeviceBottomSheet() : BottomSheetDialogFragment() {

    companion object {}

    /**
     * The one-argument constructor sets type, and it is restored from saved state on recreation;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    private var _binding: AddUpdateDeviceBinding? = null
    /**
     * Valid only after onCreateView has inflated the layout; reading it earlier throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Must be assigned before cancel or a successful submit; cancel calls onDismiss on it.
     */
    lateinit var addUpdateListener: AddUpdateListener

    @SuppressLint("ValidFragment")
    constructor(type: String) : this() {
        this.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null on first creation, so the constructor's value stands; on recreation the
        // no-argument constructor ran, and this bundle is the only source of type.
        savedInstanceState?.getString("type")?.let { type = it }
        if (!::addUpdateListener.isInitialized) {
            // On recreation the listener is the host activity where it is one; else the sheet closes.
            val host = activity as? AddUpdateListener
            if (host != null) addUpdateListener = host else dismissAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when type was never assigned, so saving state does not throw.
        if (::type.isInitialized) outState.putString("type", type)
    }

    /**
     * Cancel calls onDismiss; a valid submit calls exactly one of the three add methods, chosen by
     * type, and the sheet then dismisses itself without calling onDismiss.
     */
    interface AddUpdateListener {
        fun addDevice(deviceName: String, smsKeyword: String)

        fun onDismiss()

        fun addEvtsDevice(deviceName: String, carNumber: String, simNumber: String)

        fun addAssetDevice(deviceName: String, simNumber: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddUpdateDeviceBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the exact string "Update Device" gives that title; "Add Device E-VTS", "Add Device
        // ID ASSET" or any other string shows "Add Device".
        binding.tvTitle.text = if (type == "Update Device") "Update Device" else "Add Device"

        // E-VTS needs car and SIM numbers, and ID ASSET needs only a SIM number; other types leave
        // these fields as the layout sets them.
        if (type == "Add Device E-VTS") {
            binding.tilCarNumber.visibility = View.VISIBLE
            binding.tilSimNumber.visibility = View.VISIBLE
        }
        if (type == "Add Device ID ASSET") {
            binding.tilSimNumber.visibility = View.VISIBLE
        }

        binding.tvNext.setOnClickListener { validateAndSubmit() }
        binding.tvCancel.setOnClickListener { addUpdateListener.onDismiss() }
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, so each tap shows one
     * error. For example, an E-VTS form with name "Van 1" and empty car and SIM numbers marks only
     * the car number and calls nothing.
     */
    fun validateAndSubmit() {
        if (type == "Add Device E-VTS") {
            val deviceName = binding.etDeviceName.text.toString()
            val carNumber = binding.etCarNumber.text.toString()
            val simNumber = binding.etSimNumber.text.toString()
            // A count of zero is the only failure, so a name made only of spaces passes.
            if (deviceName.count() == 0) {
                binding.tilDeviceName.setErrorEnabled(true)
                binding.tilDeviceName.setError("Device Name Cannot Be Empty!")
            } else if (carNumber.count() == 0) {
                binding.tilCarNumber.setErrorEnabled(true)
                binding.tilCarNumber.setError("Car Number Cannot Be Empty!")
            } else if (simNumber.count() == 0) {
                binding.tilSimNumber.setErrorEnabled(true)
                binding.tilSimNumber.setError("Sim Number Cannot Be Empty!")
            } else {
                // The listener is called before dismiss, while the sheet is still attached.
                addUpdateListener.addEvtsDevice(deviceName, carNumber, simNumber)
                dismiss()
            }
        } else if (type == "Add Device ID ASSET") {
            val deviceName = binding.etDeviceName.text.toString()
            val simNumber = binding.etSimNumber.text.toString()
            if (deviceName.count() == 0) {
                binding.tilDeviceName.setErrorEnabled(true)
                binding.tilDeviceName.setError("Device Name Cannot Be Empty!")
            } else if (simNumber.count() == 0) {
                binding.tilSimNumber.setErrorEnabled(true)
                binding.tilSimNumber.setError("Sim Number Cannot Be Empty!")
            } else {
                addUpdateListener.addAssetDevice(deviceName, simNumber)
                dismiss()
            }
        } else {
            // Reached for "Update Device" and any type not matched above; the SMS keyword is
            // passed on even when empty.
            val deviceName = binding.etDeviceName.text.toString()
            val smsKeyword = binding.etSmsKeyword.text.toString()

            if (deviceName.count() == 0) {
                binding.tilDeviceName.setErrorEnabled(true)
                binding.tilDeviceName.setError("Device Name Cannot Be Empty!")
            } else {
                addUpdateListener.addDevice(deviceName, smsKeyword)
                dismiss()
            }
        }
    }
}
