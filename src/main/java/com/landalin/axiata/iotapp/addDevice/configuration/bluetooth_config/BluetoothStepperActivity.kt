/*
 * Hosts the add-device flow in a stepper and picks the step adapter from the device category
 * passed in the launching intent. In onCreate a Dagger component injects the view model, and the
 * activity stays registered on the default EventBus until onDestroy. The toolbar search field
 * starts hidden, and steps show it through toggleSearchVisibility. Each change to the search text
 * is posted as a SearchEvent. A StepAdvanceEvent posted on the bus moves the stepper straight to
 * the given step.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import app.binding.BluetoothStepperBinding
import app.di.AppComponent
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch.SwitchStepPagerAdapter
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.logDebug
import di.StepperCallbacks
import di.StepperComponent
import events.SearchEvent
import events.StepAdvanceEvent
import javax.inject.Inject

class BluetoothStepperActivity : AppCompatActivity() {
    /**
     * Both stay null until onCreateOptionsMenu runs, so setSearchVisible calls made earlier change
     * nothing.
     */
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    private fun setSearchVisible(isVisible: Boolean) {
        searchMenuItem?.isVisible = isVisible
        // INVISIBLE keeps the field's space in the toolbar instead of collapsing it.
        searchView?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
    private lateinit var binding : BluetoothStepperBinding
    lateinit var deviceCategory : String
    lateinit var mStepperAdapter: AbstractFragmentStepAdapter

    @Inject lateinit var viewModel: BluetoothStepperActivityVM
    @Inject lateinit var appComponent : AppComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BluetoothStepperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is required; launching without it throws a NullPointerException here.
        deviceCategory = intent.getStringExtra("key_device_category")!!

        val component: StepperComponent = StepperComponent.builder()
            .callbacks(StepperCallbacks(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()

        // Injection happens before registering on the bus, so the injected fields are set before
        // any event can arrive.
        component.inject(this)
        EventBus.getDefault().register(this)

        // The category must be one of these two. For any other value mStepperAdapter stays unset,
        // and setAdapter below throws UninitializedPropertyAccessException.
        when(deviceCategory) {
            DeviceCategory.INTELLIGENT_GAS_DETECTOR.category -> {
                mStepperAdapter = BluetoothStepperPagerAdapter(supportFragmentManager, this)
            }

            DeviceCategory.INTELLIGENT_SWITCH.category -> {
                mStepperAdapter = SwitchStepPagerAdapter(supportFragmentManager, this)
            }

            else -> {}
        }

        binding.stepperLayout.setAdapter(mStepperAdapter)
        binding.stepperLayout.setListener(StepperListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        logDebug("onCreateOptionsMenu() called", "BluetoothStepperActivity")
        menuInflater.inflate(R.menu.menu_wifi_search, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        searchView =
            menu.findItem(R.id.action_search)
                .actionView as SearchView
        // Ties the field to this activity's searchable configuration. The maximum width lets it
        // stretch across the whole toolbar.
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.setQueryHint(getString(R.string.text_search_your_wifi_source))
        searchView?.setMaxWidth(Integer.MAX_VALUE)
        // Hidden until a step calls toggleSearchVisibility(activity, true).
        setSearchVisible(false)
        searchView?.setOnQueryTextListener(SearchQueryListener())
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    class SearchQueryListener  : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Returning false leaves submit handling to the SearchView's default action.
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Posted on every keystroke, so subscribers receive each partial query and can filter
            // as the user types.
            EventBus.getDefault().post(SearchEvent(newText))
            return false
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Claims the search item's click so it is not passed on to the default handling.
        return if (id == R.id.action_search) {
            true
        } else super.onOptionsItemSelected(item)
    }


    // Receive the selected stepper position
    @Subscribe
    fun stepperForceNextListener(model: StepAdvanceEvent) {
        logDebug("stepperForceNextListener() position: ${model.position}", "BluetoothStepperActivity")

        val currentIndex: Int = binding.stepperLayout.adapter.count
        val targetIndex: Int = model.position

        // Only steps 0 to 2 can be reached this way; position 2 jumps to the third step, and
        // position 3 or higher is ignored.
        if(3 <= targetIndex)
            return

        // Clears any progress indicator a step left showing before the stepper jumps.
        binding.stepperLayout.hideProgress()
        binding.stepperLayout.currentStepPosition = targetIndex
    }

    companion object {
        @JvmStatic
        fun toggleSearchVisibility(activity: BluetoothStepperActivity, isVisible: Boolean) {
            activity.setSearchVisible(isVisible)
        }
    }
}
