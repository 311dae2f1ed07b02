/*
 * Declares the single member-injection call for the smart socket analytics fragment.
 */
package branedor.di

import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsFragment

/** BraneDorAnalyticsFragment's component (BraneDorAnalyticsComponentImpl builds it). */
interface BraneDorAnalyticsComponent {
    fun injectMembers(fragment: BraneDorAnalyticsFragment)
}
