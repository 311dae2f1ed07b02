package com.landalin.axiata.iotapp.addDevice

/**
 * Fills the category screen's fields.
 */
interface DeviceCategoryComponent {
    fun injectMembers(deviceCategorySelectionActivity: DeviceCategorySelectionActivity)
}
