/*
 * Bottom sheet that asks for a speed limit and passes it to a SpeedLimitListener. onCreateView
 * builds the binding by hand from the inflated layout. onViewCreated attaches a key handler and
 * click handlers, each given this dialog. onConfirmClicked validates the text before handing it
 * over and dismissing, while onSpeedTextChanged clears a shown error once text appears. Both of
 * those methods dereference the binding without a check, so they must only run while the view
 * exists.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActivityConfigurationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.gasSniffer.SnifferClickListener
import androidx.viewbinding.ViewBindings

class SpeedLimitDialog: BottomSheetDialogFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Set only when every required child view is found in onCreateView; the methods below assume
     * it is non-null.
     */
    private var binding: ActivityConfigurationBinding? = null

    interface SpeedLimitListener {
        fun onSpeedLimitSet(speed: String)
    }

    /**
     * Must be assigned by the caller before a valid value is confirmed, or the lateinit access
     * throws.
     */
    lateinit var speedLimitListener: SpeedLimitListener

    /**
     * Empty input and values under 10 show an error on the container; only a valid value reaches
     * the listener, after which dismiss() is called.
     */
    fun onConfirmClicked() {
        // The raw text, not the parsed number, is what the listener receives, so "12.5" passes the
        // check and is sent as the string "12.5".
        val speed = (binding!!.etSpeed as TextInputEditText).text.toString()
        binding!!.apply {
            if (speed.isEmpty()) {
                (speedLimitContainer as TextInputLayout).setErrorEnabled(true)
                (speedLimitContainer as TextInputLayout).setError(getString(R.string.speed_cannot_be_empty))
            }
            // speed below 10 is not allowed
            else if (speed.toDouble() < 10) {
                (speedLimitContainer as TextInputLayout).setErrorEnabled(true)
                (speedLimitContainer as TextInputLayout).setError(getString(R.string.speed_limit_cannot_below_10))
            } else {
                // Exactly 10 is accepted; 9.9 is not, and in that case the sheet stays open with
                // the error shown.
                speedLimitListener.onSpeedLimitSet(speed)
                dismiss()
            }
        }
    }

    fun onSpeedTextChanged() {
        // Only removes the message, leaving the error slot enabled; empty text keeps any existing
        // error in place.
        if ((binding!!.etSpeed as TextInputEditText).text.toString().isNotEmpty()) {
            (binding!!.speedLimitContainer as TextInputLayout).setError(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_speed_limit, container, false)
        // missingId follows the lookup order etSpeed, speedLimitContainer, tvCancel, tvNext,
        // tvTitle, so the thrown message names the first view missing from the layout.
        var missingId = R.id.etSpeed
        val etSpeed = ViewBindings.findChildViewById(view, R.id.etSpeed) as TextInputEditText?
        if (etSpeed != null) {
            missingId = R.id.speedLimitContainer
            val speedLimitContainer = ViewBindings.findChildViewById(view, R.id.speedLimitContainer) as TextInputLayout?
            if (speedLimitContainer != null) {
                missingId = R.id.tvCancel
                val tvCancel = ViewBindings.findChildViewById(view, R.id.tvCancel) as TextView?
                if (tvCancel != null) {
                    missingId = R.id.tvNext
                    val tvNext = ViewBindings.findChildViewById(view, R.id.tvNext) as TextView?
                    if (tvNext != null) {
                        missingId = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                        if (tvTitle != null) {
                            // The root cast requires dialog_speed_limit to have a ConstraintLayout
                            // at its top.
                            binding = ActivityConfigurationBinding(
                                view as ConstraintLayout,
                                etSpeed,
                                speedLimitContainer,
                                tvCancel,
                                tvNext,
                                tvTitle
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to dereference here because onCreateView either stored the binding or threw.
        binding!!.apply {
            (etSpeed as TextInputEditText).setOnKeyListener(TrackerGroupKeyListener(this@SpeedLimitDialog))
            (tvNext as TextView).setOnClickListener(com.google.android.material.search.e_2(this@SpeedLimitDialog, 8))
            tvCancel.setOnClickListener(SnifferClickListener(this@SpeedLimitDialog, 6))
        }
    }
}
