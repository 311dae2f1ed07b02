package com.landalin.axiata.iotapp.braneDor

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Passes the name and time refs, their fields and the dialog unchanged to BraneDorHome's shared
 * confirm handler.
 */
class ScheduleSaveClickListener(private val nameRef: Ref.ObjectRef<String>, private val nameField: EditText,
                                private val timeRef: Ref.ObjectRef<String>, private val timeField: EditText,
                                private val dialog: AlertDialog, private val home: BraneDorHome): View.OnClickListener {
    override fun onClick(v: View?) {
        BraneDorHome.handleWifiDialogConfirm(nameRef, nameField, timeRef, timeField, dialog, home)
    }
}
