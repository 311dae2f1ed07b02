package com.landalin.axiata.iotapp.trackerSOS

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.SetTrackerSosDialogBinding

/**
 * The slot shown in the title comes only through the secondary constructor; the no-argument one
 * leaves it unset, so a sheet the system rebuilds closes.
 */
class AddSosNumberBottomSheet() : BottomSheetDialogFragment() {
    private lateinit var slotNo: String
    /**
     * Must be assigned before the user taps submit, otherwise reading this lateinit property
     * throws.
     */
    lateinit var trackerSOSListener: SubmitListener

    @SuppressLint("ValidFragment")
    constructor(slotNo: String) : this() {
        this.slotNo = slotNo
    }

    private lateinit var binding: SetTrackerSosDialogBinding


    interface SubmitListener {

        fun onSosNumberSubmitted(sosNumber: String, sosName: String)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SetTrackerSosDialogBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::slotNo.isInitialized) return dismissAllowingStateLoss()

        //set slot no on title view
        binding.titleView.text="Set SOS in Slot ${slotNo}"
        // Set the click listener for the Send button.
       binding.nextButton.setOnClickListener {
            onSubmitClick()
        }

        // Set the click listener for the Cancel button.
        binding.cancelButton.setOnClickListener {
           this.dismiss()
        }

        // should start with 01 and 11 digits
        binding.mobileNoInput.setOnKeyListener { _, _, _ ->
            onTextChangedClear()
            // Returning false leaves the key event unconsumed, so the typed character still
            // reaches the input.
            false
        }

    }

    fun onSubmitClick() {

       val isValid = isValidMsisdn(binding.mobileNoInput.text!!)

        if(isValid){
            binding.mobileNoLayout.error = null
            val sosNumber = binding.mobileNoInput.text?.toString().toString()
            val sosName = binding.sosNameInput.text.toString()
            // The listener gets the values before dismiss() tears the sheet down.
            trackerSOSListener.onSosNumberSubmitted(sosNumber,sosName)
            this.dismiss()
        }
        else{
            binding.mobileNoLayout.error = "Should start with 01 & require 11 digits"
        }

    }

    /**
     * Only ever clears the error once input becomes valid; the error itself is set only on submit.
     */
    private fun onTextChangedClear() {
        val isValid = isValidMsisdn(binding.mobileNoInput.text!!)
        if (isValid) {
            // Clear the error
            binding.mobileNoLayout.error = null
        }
    }

    /**
     * Checks length and prefix only: "01712345678" passes, while "0171234567" (10 characters)
     * fails.
     */
    private fun isValidMsisdn(text: Editable?): Boolean {
        return (text != null
                && text.length == 11
                && text.startsWith("01"))
    }

}
