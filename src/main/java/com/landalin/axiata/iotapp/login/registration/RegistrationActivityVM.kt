package com.landalin.axiata.iotapp.login.registration

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class RegistrationActivityVM(application: Application): AndroidViewModel(application) {

    /**
     * Class simple name, used as the log tag by the registration response handlers.
     */
    internal val tag = RegistrationActivityVM::class.java.simpleName
}
