/*
 * Declares five one-method components, each tied to one screen: two fragments and three schedule
 * activities take their fields through injectMembers. The interfaces differ only in the screen
 * type they accept, so a component built for one screen cannot be handed another.
 */
package branedor.di

import com.landalin.axiata.iotapp.braneDor.SocketScheduleCreate
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome
import com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityFragment
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment

/** The smart socket screens' components (the *ComponentImpl classes build them). */
interface BraneDorActivityComponent {
    fun injectMembers(fragment: BraneDorActivityFragment)
}

interface BraneDorMyDeviceComponent {
    fun injectMembers(fragment: BraneDorMyDeviceFragment)
}

interface SocketScheduleHomeComponent {
    fun injectMembers(activity: SocketScheduleHome)
}

interface SocketScheduleCreateComponent {
    fun injectMembers(activity: SocketScheduleCreate)
}

interface UpdateSocketScheduleComponent {
    fun injectMembers(activity: UpdateSocketSchedule)
}
