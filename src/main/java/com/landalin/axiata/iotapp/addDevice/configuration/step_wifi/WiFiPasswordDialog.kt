/*
 * Bottom sheet that asks for one network's password and hands it to a PasswordListener.
 * onCreateView inflates the binding. onViewCreated wires the key, click and checkbox listeners and
 * prefills the fields. Submit checks the text, then calls the listener and closes.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.WifiPasswordDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.logError

/**
 * The no-argument constructor leaves wifiSSID and savedPassword unset, and onViewCreated reads
 * both. Build the dialog with the two-argument constructor; one the system rebuilds closes.
 */
class WiFiPasswordDialog constructor(): BottomSheetDialogFragment() {
    private lateinit var wifiSSID: String
    private lateinit var savedPassword: String
    /**
     * Holds the save-password checkbox state, which onSubmitClick reports as
     * isPasswordSaveRequested.
     */
    private var showPassword = false
    private var binding: WifiPasswordDialogBinding? = null
    /**
     * This must be assigned before a non-empty submit, or that access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var passwordListener:PasswordListener


    constructor(ssid: String, savedWiFiPassword: String) : this() {
        wifiSSID = ssid
        savedPassword = savedWiFiPassword
    }

    interface PasswordListener {
        fun onPasswordEntered(password: String, isPasswordSaveRequested: Boolean)
    }

    fun onSubmitClick() {
        val binding = checkNotNull(binding)
        val password = binding.etWiFiPassword.getText().toString()
        // An empty field only shows an error and keeps the dialog open. Any non-empty text is
        // accepted, even spaces.
        if (password.length == 0) {
            binding.tilWiFiPassword.setErrorEnabled(true)
            binding.tilWiFiPassword.setError("Password cannot be empty")
        } else {
            passwordListener.onPasswordEntered(password, showPassword)
            dismiss()
        }
    }

    fun onShowPasswordToggled(isPasswordSaveRequested: Boolean) {
        showPassword = isPasswordSaveRequested
        logError("setOnCheckedChangeListener() $showPassword", "WiFiPasswordDialog")
    }

    fun clearPasswordError() {
        val binding = checkNotNull(binding)
        // The error is cleared only once the field has text, so an empty field keeps its message.
        if (binding.etWiFiPassword.getText().toString().length > 0) binding.tilWiFiPassword.setError(
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WifiPasswordDialogBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::wifiSSID.isInitialized) return dismissAllowingStateLoss()

        val binding = checkNotNull(binding)
        binding.tvTitle.setText("Source: $wifiSSID")
        binding.etWiFiPassword.setOnKeyListener(WifiKeyListener(this))
        binding.tvNext.setOnClickListener { onSubmitClick() }
        binding.tvCancel.setOnClickListener { dismiss() }

        // A saved password "abc" prefills the field and ticks the checkbox; an empty one leaves
        // both clear.
        showPassword = savedPassword.length > 0
        binding.etWiFiPassword.setText(savedPassword)
        binding.cbSavePassword.setChecked(showPassword)
        // The listener is registered after setChecked, so the prefill does not fire it.
        binding.cbSavePassword.setOnCheckedChangeListener(WifiCheckedListener(this))
    }
}
