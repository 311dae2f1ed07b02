/*
 * Forwards the name and email confirmed in the personal-info dialog to the fragment's update
 * method.
 */
package com.landalin.axiata.iotapp.landing_page.more

class NameEmailCallback(private val fragment: MoreFragment) : PersonalInfoDialog.PersonalInfoChangeListener {

    override fun onPersonalInfoChanged(newName: String, newEmail: String) {
        fragment.changePersonalInfo(newName, newEmail)
    }
}
