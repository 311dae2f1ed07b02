package modules

import com.landalin.axiata.iotapp.addDevice.DeviceCategorySelectionActivity

/** The module DeviceCategorySelectionInjector is built with: the screen it injects. */
class DeviceCategoryModule(val activity: DeviceCategorySelectionActivity)
