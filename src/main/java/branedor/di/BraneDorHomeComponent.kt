package branedor.di

import com.landalin.axiata.iotapp.braneDor.BraneDorHome

/** BraneDorHome's component (BraneDorHomeComponentImpl builds it). */
interface BraneDorHomeComponent {
    fun injectMembers(activity: BraneDorHome)
}
