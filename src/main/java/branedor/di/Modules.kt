/*
 * Each of the seven modules keeps a ViewModelStoreOwner and hands out one view model type from
 * that owner's store. ViewModelProvider reuses an instance already stored under the same class, so
 * calling a provider twice on one owner gives the same object. Modules built on different owners,
 * such as a fragment and its activity, draw from separate stores. Taking the owner interface lets
 * any activity or fragment be passed in.
 */
package branedor.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.landalin.axiata.iotapp.braneDor.BraneDorControlViewModel
import com.landalin.axiata.iotapp.braneDor.BraneDorHomeViewModel
import com.landalin.axiata.iotapp.braneDor.BraneDorScheduleViewModel
import com.landalin.axiata.iotapp.braneDor.BraneDorSupportViewModel
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityViewModel
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsViewModel
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceViewModel

/**
 * The modules of the smart socket screens' components: each gives the view model of the screen
 * (activity or fragment) it is made with, scoped to that screen.
 */
class BraneDorHomeModule(private val owner: ViewModelStoreOwner) {
    fun provideViewModel(): BraneDorHomeViewModel = ViewModelProvider(owner).get(BraneDorHomeViewModel::class.java)
}

class BraneDorActivityModule(private val owner: ViewModelStoreOwner) {
    fun provideViewModel(): BraneDorActivityViewModel = ViewModelProvider(owner).get(BraneDorActivityViewModel::class.java)
}

class BraneDorAnalyticsModule(private val owner: ViewModelStoreOwner) {
    fun provideViewModel(): BraneDorAnalyticsViewModel = ViewModelProvider(owner).get(BraneDorAnalyticsViewModel::class.java)
}

class BraneDorMyDeviceModule(private val owner: ViewModelStoreOwner) {
    fun provideViewModel(): BraneDorMyDeviceViewModel = ViewModelProvider(owner).get(BraneDorMyDeviceViewModel::class.java)
}

class SocketScheduleHomeModule(private val owner: ViewModelStoreOwner) {
    /**
     * The schedule home screen gets BraneDorControlViewModel, and this is the only module here
     * that returns that type.
     */
    fun provideControlViewModel(): BraneDorControlViewModel = ViewModelProvider(owner).get(BraneDorControlViewModel::class.java)
}

/** For UpdateSocketSchedule. */
class ActivityModule(private val owner: ViewModelStoreOwner) {
    fun provideScheduleViewModel(): BraneDorScheduleViewModel = ViewModelProvider(owner).get(BraneDorScheduleViewModel::class.java)
}

/** For SocketScheduleCreate. */
class ActivityModule2(private val owner: ViewModelStoreOwner) {
    /**
     * The type it returns is what tells this module apart from ActivityModule.
     */
    fun provideSupportViewModel(): BraneDorSupportViewModel = ViewModelProvider(owner).get(BraneDorSupportViewModel::class.java)
}
