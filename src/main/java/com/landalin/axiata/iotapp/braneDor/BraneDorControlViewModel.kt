/*
 * ViewModel bound to the Application that adds no fields or methods.
 */
package com.landalin.axiata.iotapp.braneDor

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class BraneDorControlViewModel(application: Application) : AndroidViewModel(application) {

}
