/*
 * Collects a phone number and a mobile operator in a bottom sheet and hands them to
 * trackerConfigListener. onViewCreated wires the next and cancel buttons, a key listener on the
 * number field, and a spinner whose OperatorSpinnerListener writes the chosen operator back
 * through setOperator. The companion functions take the sheet as a parameter and reach its private
 * binding and operator, so outside listeners share the same validation. binding is only non-null
 * after onCreateView, and trackerConfigListener must be assigned before the user submits.
 */
package com.landalin.axiata.iotapp.device_list

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import app.binding.TrackerConfigurationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.R

class OperatorBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The number is checked first and the operator second. `onConfigured` runs only when both
         * pass, and the sheet is dismissed only after it returns.
         */
        fun onSubmitClicked(fragment: OperatorBottomSheet) {
            with(fragment) {
                if (isValidNumber(binding!!.phoneNumberInput.text!!)) {

                    // Clears any earlier number error once the number passes, even if the operator
                    // check below then fails.
                    binding!!.phoneNumberLayout.setError(null)

                    val phone: String =
                        binding!!.phoneNumberInput.text?.toString().toString()
                    when {
                        operator.isEmpty() -> {
                            Toast.makeText(activity, "Select a mobile operator",
                                Toast.LENGTH_SHORT).show()
                        }
                        else -> trackerConfigListener.onConfigured(phone, operator)
                        .also { dismiss() }
                    }
                } else {
                    binding!!.phoneNumberLayout.setError(
                        "Should start with 01 & require 11 digits"
                    )
                }

            }
        }

        /**
         * Only ever clears the error and never sets one, so an error message stays until the typed
         * number becomes valid.
         */
        fun onInputChangedClearError(fragment: OperatorBottomSheet) {
            with(fragment) {
                if (isValidNumber(binding!!.phoneNumberInput.text!!)) {
                    binding!!.phoneNumberLayout.setError(null)
                }
            }
        }

        fun setOperator(
            fragment: OperatorBottomSheet,
            operatorName: String
        ) {
            // An empty operatorName puts the sheet back in the no-operator state, which makes
            // onSubmitClicked show the toast instead of configuring.
            fragment.operator = operatorName
        }
    }

    private var binding: TrackerConfigurationBinding? = null
    /**
     * Empty means no operator chosen yet; onSubmitClicked refuses to call the listener while it
     * stays empty.
     */
    private var operator: String = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which would
     * happen on a valid submit.
     */
    lateinit var trackerConfigListener: TrackerConfigListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TrackerConfigurationBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.nextText.setOnClickListener { onSubmitClicked(this) }
        binding!!.cancelText.setOnClickListener { dismiss() }
        binding!!.phoneNumberInput.setOnKeyListener(
            DeviceListKeyListener(this)
        )

        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.mobile_operators,
            android.R.layout.simple_spinner_item
        ).also { spinnerAdapter ->
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        binding!!.operatorSpinner.setAdapter(adapter)
        // Starts on the first entry; operator itself changes only when OperatorSpinnerListener
        // reports a selection.
        binding!!.operatorSpinner.setSelection(DEFAULT_INDEX)

        binding!!.operatorSpinner.setOnItemSelectedListener(
            OperatorSpinnerListener(this)
        )
    }

    private fun isValidNumber(editable: Editable?): Boolean {
        // A null editable gives false. For example, "01712345678" has 11 characters and starts
        // with "01", so it passes, while "1712345678" fails on both length and prefix.
        return editable?.let { editable.length == 11 && editable.startsWith("01") } ?: false
    }

    /**
     * Receives the validated phone text and the lowercase operator key chosen through the spinner.
     */
    interface TrackerConfigListener {
        fun onConfigured(phone: String, operator: String)
    }
}
