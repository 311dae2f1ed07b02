/*
 * Shows a bottom sheet where the user edits a name and an email, prefilled from the two-argument
 * constructor. onCreateView builds the binding by hand, and onViewCreated fills the fields and
 * attaches key and click listeners that each receive this dialog. The companion functions read
 * that binding to clear or raise field errors and to submit. They may only run while the binding
 * is set, since each dereferences it with !!, and personalInfoChangeListener must be assigned
 * before a submit that passes validation.
 */
package com.landalin.axiata.iotapp.landing_page.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogPersonalInfoChangeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.gasSniffer.ClickDispatcher
import com.landalin.axiata.iotapp.landing_page.home.MenuClickListener
import androidx.viewbinding.ViewBindings

class PersonalInfoDialog() : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView succeeds; every later access uses !!, so it must not be read
     * earlier.
     */
    private var binding: DialogPersonalInfoChangeBinding? = null
    /**
     * Stays an empty string when the fragment is created, or recreated by the framework, through
     * the no-arg constructor, because the values live only in these fields.
     */
    private var userName: String = ""
    private var userEmail: String = ""

    constructor(userName: String, userEmail: String) : this() {
        this.userName = userName
        this.userEmail = userEmail
    }
    interface PersonalInfoChangeListener {
        fun onPersonalInfoChanged(name: String, email: String)
    }
    /**
     * Receives the name and email only after both pass the emptiness checks in submitChanges;
     * reading it while unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var personalInfoChangeListener: PersonalInfoChangeListener



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_personal_info_change, container, false)
        // Look up every required child view; the id of the first missing one is reported.
        var missingId = R.id.etNewEmail
        val etNewEmail = ViewBindings.findChildViewById(view, R.id.etNewEmail) as TextInputEditText?
        if (etNewEmail != null) {
            missingId = R.id.etNewEmailContainer
            val etNewEmailContainer = ViewBindings.findChildViewById(view, R.id.etNewEmailContainer) as TextInputLayout?
            if (etNewEmailContainer != null) {
                missingId = R.id.etNewName
                val etNewName = ViewBindings.findChildViewById(view, R.id.etNewName) as TextInputEditText?
                if (etNewName != null) {
                    missingId = R.id.etNewNameContainer
                    val etNewNameContainer = ViewBindings.findChildViewById(view, R.id.etNewNameContainer) as TextInputLayout?
                    if (etNewNameContainer != null) {
                        missingId = R.id.tvCancel
                        val tvCancel = ViewBindings.findChildViewById(view, R.id.tvCancel) as TextView?
                        if (tvCancel != null) {
                            missingId = R.id.tvNext
                            val tvNext = ViewBindings.findChildViewById(view, R.id.tvNext) as TextView?
                            if (tvNext != null) {
                                missingId = R.id.tvTitle
                                // tvTitle must be present for the binding to be built, but it is
                                // not passed to DialogPersonalInfoChangeBinding.
                                if ((ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?) != null) {
                                    binding = DialogPersonalInfoChangeBinding(
                                        view as ConstraintLayout,
                                        etNewEmail,
                                        etNewEmailContainer,
                                        etNewName,
                                        etNewNameContainer,
                                        tvCancel,
                                        tvNext
                                    )
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id set just before the failed lookup; if etNewName is absent, for
        // example, the message names etNewName's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefill runs here, after the binding exists, so the constructor values appear in the
        // fields.
        binding!!.etNewName.setText(userName)
        binding!!.etNewEmail.setText(userEmail)
        binding!!.etNewName.setOnKeyListener(MoreSecondKeyListener(this))
        binding!!.etNewEmail.setOnKeyListener(MoreBackKeyListener(this))

        binding!!.tvNext.setOnClickListener(ClickDispatcher(this,3))
        binding!!.tvCancel.setOnClickListener(MenuClickListener(this,2))
    }

    companion object{
        const val defaultValue = 0

        @JvmStatic
        fun clearNameError(dialog: PersonalInfoDialog) {
            dialog.binding!!.apply {
                val name = etNewName.text.toString()
                if (name.isNotEmpty()) {
                    etNewNameContainer.error = null
                }
            }
        }



        @JvmStatic
        fun clearEmailError(dialog: PersonalInfoDialog) {
            dialog.binding!!.apply {
                val email = etNewEmail.text.toString()
                if (email.isNotEmpty()) {
                    etNewEmailContainer.error = null
                }
            }
        }

        @JvmStatic
        fun submitChanges(dialog: PersonalInfoDialog) {
            dialog.binding!!.apply {
                val name = etNewName.text.toString()
                val email = etNewEmail.text.toString()
                when {
                    name.isEmpty() -> {
                        etNewNameContainer.isErrorEnabled = true
                        etNewNameContainer.error =
                            dialog.getString(R.string.user_name_cannot_be_empty)

                    }

                    email.isEmpty() -> {
                        etNewEmailContainer.isErrorEnabled = true
                        etNewEmailContainer.error =
                            dialog.getString(R.string.user_email_cannot_be_empty)

                    }

                    else -> {
                        dialog.personalInfoChangeListener.onPersonalInfoChanged(name, email)
                        // Dismisses only after the listener returns, so an exception thrown by the
                        // listener leaves the sheet open.
                        dialog.dismiss()
                    }
                }
            }
        }

    }
}
