/*
 * Empty view model tied to the Application, with no state or logic.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class BoardDetailsAndroidViewModel(application: Application) : AndroidViewModel(application)
