/*
 * Drives a screen for filing a service request, on which the user picks a device category, a
 * service type and a division, district and thana, then types an address and remarks and submits.
 * Every network call runs as an Rx stream on the io scheduler and is observed on the main thread.
 * Each stream shows the shared progress bar while it runs and is added to compositeDisposable,
 * which onDestroy disposes. All results go to handleResponse, which chooses its action by the
 * runtime type of the result. Choosing a category loads its service types, choosing a division
 * loads its districts, and choosing a district loads its thanas. The price and area type come from
 * the chosen service and the chosen division's name.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.servicerequest.di.ServiceRequestCreateComponent
import app.servicerequest.di.ServiceRequestModule
import app.binding.ActivityServiceRequestCreateBinding
import app.di.AppComponent
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.showActivitySnackbar
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.model.lead.District
import com.landalin.axiata.iotapp.model.lead.Division
import com.landalin.axiata.iotapp.model.lead.GetCategoryResponse
import com.landalin.axiata.iotapp.model.lead.GetDistrictResponse
import com.landalin.axiata.iotapp.model.lead.GetDivisionResponse
import com.landalin.axiata.iotapp.model.lead.GetThanaResponse
import com.landalin.axiata.iotapp.model.lead.Product
import com.landalin.axiata.iotapp.model.lead.Thana
import com.landalin.axiata.iotapp.model.notificationSettingsModel.DeviceDetails
import com.landalin.axiata.iotapp.model.service_request_create.Response
import com.landalin.axiata.iotapp.model.service_request_create.ServiceCreateRequest
import com.landalin.axiata.iotapp.model.service_request_create.ServiceCreateResponse
import com.landalin.axiata.iotapp.model.service_request_create.ServiceListResponse
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataResponseModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * Holds the form state between spinner callbacks and the submit click. Every spinner has a
 * placeholder at position 0, so spinner position p maps to index p-1 of the list that backs it.
 */
class ServiceRequestCreateActivity : AppCompatActivity() {

    lateinit var binding: ActivityServiceRequestCreateBinding

    /**
     * Backs the category spinner, one position behind it: with products [A, B], spinner position 2
     * gives products[1], which is B.
     */
    var products: List<Product> = mutableListOf()

    var districts: List<District> = mutableListOf()

    var divisions: List<Division> = mutableListOf()

    var thanas: List<Thana> = mutableListOf()

    /**
     * Set from ServiceListResponse before the service type spinner is filled, so a selection there
     * reads the current category's services.
     */
    var serviceTypes: List<Response> = mutableListOf()

    /**
     * -1 means nothing has been chosen yet; the submit handler refuses to send while any of these
     * four ids is still -1.
     */
    var divisionId = -1

    var districtId = -1

    var thanaId = -1

    var categoryId = -1

    /**
     * Written only by showPrice, as "IN_DHAKA" or "OUT_DHAKA"; it stays empty until a service and
     * a division have both been chosen.
     */
    var areaType: String = ""

    /**
     * Cleared whenever a new category is chosen, because the service list is reloaded for that
     * category and the old choice no longer applies.
     */
    var selectedService: Response? = null

    /**
     * Reset to 0.0 on each category change and set again only by showPrice, so it always matches
     * the last price shown in tvPrice.
     */
    var price: Double = 0.0

    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var viewModel: ServiceRequestCreateVM

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * Display names for the device spinner, one list per category; populateDeviceLists puts a
     * placeholder at index 0 of each one before any device names.
     */
    val switchDevices = ArrayList<String>()
    val gasDetectorDevices = ArrayList<String>()
    val trackerLiteDevices = ArrayList<String>()
    val vehicleTrackers = ArrayList<String>()
    val bikeTrackers = ArrayList<String>()
    val idCards = ArrayList<String>()
    val smokeDetectors = ArrayList<String>()
    val smartSockets = ArrayList<String>()
    val evtsVoiceTrackers = ArrayList<String>()
    val evtsStandardTrackers = ArrayList<String>()
    val bikeAdvancedTrackers = ArrayList<String>()
    /**
     * Keyed by display name, so a later device with the same name replaces the earlier entry;
     * LinkedHashMap keeps the order of insertion.
     */
    val deviceDetailsMap: MutableMap<String, DeviceDetails> = LinkedHashMap()
    /**
     * Tracker name mapped to the tracker's MOBILE value as text, filled only from the tracker
     * section of the device list.
     */
    private val trackerMobileMap = LinkedHashMap<String, String>()
    /**
     * Set only after every device list is filled; until then, choosing a category leaves the
     * device spinner showing just its placeholder.
     */
    var devicesLoaded = false
    /**
     * Sent as the last field of the request; it is set only when a ProfileDataResponseModel
     * arrives and stays empty otherwise.
     */
    private var vtsSim: String = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view must be inflated before any stream starts, because doOnSubscribe touches
        // binding.progressBar.
        binding = ActivityServiceRequestCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection fills viewModel, appComponent and compositeDisposable; it has to run before
        // the first viewModel call below, or those lateinit fields throw on access.
        ServiceRequestCreateComponent.builder()
            .setModule(ServiceRequestModule(this))
            .setAppDependency(IotApp.getInstance().getComponent())
            .build()
            .injectMembers(this)

        // Loads the device categories; the resulting GetCategoryResponse fills the category
        // spinner through handleResponse. An error only hides the progress bar.
        viewModel.getDeviceCategory(appComponent.apiService(), appComponent.sharedPreferences())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                binding.progressBar.visibility = View.GONE
            }
            .subscribe(::handleResponse) {
                binding.progressBar.visibility = View.GONE
            }.let { compositeDisposable.add(it) }


        // Runs at the same time as the category load. Both streams set the same progress bar, so
        // its visibility follows whichever stream changed it last.
        viewModel.getDivision(appComponent.apiService(), appComponent.sharedPreferences())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                binding.progressBar.visibility = View.GONE
            }
            .subscribe(::handleResponse) {
                binding.progressBar.visibility = View.GONE
            }.let { compositeDisposable.add(it) }

        // A single listener serves all five spinners and tells them apart by comparing the parent
        // view. Setting a new adapter can report position 0, which every branch ignores.
        binding.spinnerCategory.onItemSelectedListener = spinnerListener
        binding.spinnerDivision.onItemSelectedListener = spinnerListener
        binding.spinnerDistrict.onItemSelectedListener = spinnerListener
        binding.spinnerThana.onItemSelectedListener = spinnerListener
        binding.spinnerServiceType.onItemSelectedListener = spinnerListener

        // Checks the fields in a fixed order, and the first missing one shows its toast and stops
        // the click, so at most one message appears per tap.
        binding.btnSubmit.setOnClickListener {
            if (categoryId == -1){
                Toast.makeText(this, "Please Select Device Category!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // After this check the !! on selectedService further down cannot fail.
            if (selectedService == null){
                Toast.makeText(this, "Please Select Service Type!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            if (divisionId == -1) {
                Toast.makeText(this, "Please Select Division!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (districtId == -1) {
                Toast.makeText(this, "Please Select District!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (thanaId == -1) {
                Toast.makeText(this, "Please Select Thana!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // trim() makes an address made only of spaces count as empty.
            if (binding.etDetailsAddress.text.trim().isEmpty()) {
                Toast.makeText(this, "Please provide details address!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (binding.etRemarks.text.trim().isEmpty()) {
                Toast.makeText(this, "Please provide details address!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The arguments are positional, so their order has to match ServiceCreateRequest's
            // constructor; price and areaType carry whatever showPrice last set.
            val request = ServiceCreateRequest(
                areaType,
                price,
                binding.etDetailsAddress.text.trim().toString(),
                categoryId,
                districtId,
                divisionId,
                binding.etRemarks.text.trim().toString(),
                selectedService!!.ID,
                thanaId,
                vtsSim
            )

            // The ServiceCreateResponse goes to handleResponse; a stream error hides the progress
            // bar and shows a generic error toast instead.
            viewModel.createServiceRequest(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                request
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.progressBar.visibility = View.VISIBLE
                }
                .doFinally {
                    binding.progressBar.visibility = View.GONE
                }
                .subscribe(::handleResponse) {
                    binding.progressBar.visibility = View.GONE
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }.let { compositeDisposable.add(it) }
        }
        // Started last, in parallel with the category and division loads; its UserDevicesModel
        // fills the device lists.
        loadDeviceList()
    }

    override fun onDestroy() {
        // Disposing cancels pending streams, so no callback touches the binding after the activity
        // is gone. In RxJava a disposed CompositeDisposable also disposes anything added to it
        // later.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Fetches the user's devices; a result with code 0 fills the per-category lists and sets
     * devicesLoaded.
     */
    private fun loadDeviceList() {
        logDebug("loadDeviceList: ", "NotificationSettingsActivity")
        viewModel.getDeviceList(appComponent.apiService(), appComponent.sharedPreferences())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                binding.progressBar.visibility = View.GONE
            }
            .subscribe(::handleResponse) {
                binding.progressBar.visibility = View.GONE
            }.let { compositeDisposable.add(it) }
    }

    /**
     * Builds the spinner's text with a placeholder first. For example, products [A, B] become
     * ["Select device category", "A", "B"]; the product list itself is stored by the caller.
     */
    private fun populateCategorySpinner(productList: List<Product>) {
        val categoryList = ArrayList<String>()
        categoryList.add("Select device category")
        for (p in productList) {
            val product = p
            categoryList.add(product.deviceName)
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, categoryList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCategory.adapter = adapter
    }

    /**
     * Same layout as the category spinner: placeholder at 0 and district names after it, in the
     * order the server sent them.
     */
    private fun populateDistrictSpinner(districtList: List<District>) {
        val arrayList = ArrayList<String>()
        arrayList.add("Select district")
        for (p in districtList) {
            arrayList.add(p.name)
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerDistrict.adapter = adapter
    }

    private fun populateDivisionSpinner(divisionList: List<Division>) {
        val arrayList = ArrayList<String>()
        arrayList.add("Select division")
        for (p in divisionList) {
            arrayList.add(p.name)
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerDivision.adapter = adapter
    }

    private fun populateServiceTypeSpinner(serviceTypeList: List<Response>) {
        val arrayList = ArrayList<String>()
        arrayList.add("Select Service Type..")
        for (p in serviceTypeList) {
            arrayList.add(p.SERVICE_NAME)
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerServiceType.adapter = adapter
    }

    private fun populateThanaSpinner(thanaList: List<Thana>) {
        val arrayList = ArrayList<String>()
        arrayList.add("Select thana")
        for (p in thanaList) {
            arrayList.add(p.name)
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerThana.adapter = adapter
    }

    /**
     * The adapter shows deviceList as given, and the selection listener gets the same list, so
     * positions in the listener match what the spinner displays.
     */
    private fun setDeviceSpinner(deviceList: ArrayList<String>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, deviceList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerDevice.adapter = adapter
        binding.spinnerDevice.onItemSelectedListener = DeviceSelectionListener(this, deviceList)
    }

    /**
     * Single sink for every stream in this screen. It chooses a branch by runtime type and ignores
     * types it does not match. The surrounding try prints any exception instead of letting a bad
     * payload crash the screen.
     */
    private fun handleResponse(response: Any) {
        logError("handleResponse() response: $response", "LeadCreateActivity")
        try {
            when (response) {
                is GetCategoryResponse -> {
                    // The spinner is filled before products is assigned; selection callbacks that
                    // read products arrive later on the main thread, once the list is in place.
                    populateCategorySpinner(response.product)
                    products = response.product
                }
                is GetDivisionResponse -> {
                    populateDivisionSpinner(response.division)
                    divisions = response.division
                }
                is GetDistrictResponse -> {
                    populateDistrictSpinner(response.district)
                    districts = response.district
                }
                is GetThanaResponse -> {
                    populateThanaSpinner(response.thana)
                    thanas = response.thana
                }
                is UserDevicesModel -> {
                    // Code 0 counts as success; any other code shows the generic error toast and
                    // leaves the device lists untouched.
                    if (response.code == 0) {
                        populateDeviceLists(response)
                    } else {
                        showLongToast(getString(R.string.error_occured_please_try_later))
                    }
                }
                is ProfileDataResponseModel -> {
                    // Reads only the first message entry; if the list is empty the exception is
                    // caught by the catch below and vtsSim keeps its old value.
                    val data = response.message[0]
                    data?.let{

                        Log.e("SELECTED",it.VTS_SIM.toString())
                         vtsSim = it.VTS_SIM.toString()
                    }
                }
                is ServiceListResponse -> {
                    Log.e("SELECTED",response.code.toString())
                    // Stored before the spinner is filled, so a selection from the service type
                    // spinner always finds this list.
                    serviceTypes = response.response

                    populateServiceTypeSpinner(response.response)
                }
                is ServiceCreateResponse ->{

                    // Code 0 counts as success. The home screen opens with CLEAR_TASK and
                    // NEW_TASK, which removes this screen and everything before it from the back
                    // stack.
                    if (response.code == 0) {

                        Toast.makeText(
                            this,
                            "Service Created Successfully",
                            Toast.LENGTH_SHORT
                        ).show()

                        val intent = Intent(this, HomeActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    } else {

                        Toast.makeText(this, "Something went wrong!!", Toast.LENGTH_SHORT).show()
                    }
                }
                is String -> {
                    // Plain strings are shown as a snackbar rather than a toast.
                    showActivitySnackbar(response)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Public entry points; the response variants go through the same handleResponse dispatch as
     * this screen's own streams.
     */
    fun showLoading() { binding.progressBar.visibility = View.VISIBLE }
    fun hideLoading() { binding.progressBar.visibility = View.GONE }
    fun onProfileDataResponse(response: Any) = handleResponse(response)
    fun onProfileDataError(error: Throwable) = GetProfileDataError(this)(error)
    fun relayAnyResponse(response: Any) = handleResponse(response)

    /**
     * This initializer runs when the activity is constructed, so the listener already exists when
     * onCreate assigns it to the spinners.
     */
    private val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            println("id::::::"+view?.id)
            println("id::::::"+binding.spinnerCategory.id)

            // Category is checked in its own if, apart from the else-if chain below, so a category
            // event also falls through to the checks that follow, which all fail for it.
            if (parent == binding.spinnerCategory) {
                println("category......   $position")


                if (position != 0) {
                    // A new category resets service, price, area type and the shown price, because
                    // the service list is about to be replaced.
                    categoryId = products[position -1].id
                    selectedService = null
                    price = 0.0
                    areaType = ""
                    binding.tvPrice.text = ""
                    Log.e("CATEGORY",products[position -1].id.toString())
                    Log.e("CATEGORY",products[position -1].deviceName.toString())

                    // Loads the service types for the category, passing its id as a string; the
                    // result arrives in handleResponse as a ServiceListResponse.
                    viewModel.getServiceList(
                        appComponent.apiService(),
                        appComponent.sharedPreferences(),
                        products[position-1].id.toString()
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        .doFinally {
                            binding.progressBar.visibility = View.GONE
                        }
                        .subscribe(::handleResponse) {
                            binding.progressBar.visibility = View.GONE
                        }
                        .let { compositeDisposable.add(it) }

                    // The device spinner is first reset to one placeholder, so a category with no
                    // matching branch below keeps just that entry.
                    val categorySelected = products[position - 1].deviceName
                    val emptyList = arrayListOf<String>()
                    emptyList.clear()
                    emptyList.add(getString(R.string.select_device_item))
                    setDeviceSpinner(emptyList)

                    // Matching is on the exact category name text: a name with different spelling
                    // or case finds no branch and keeps the placeholder list.
                    if (categorySelected.isNotEmpty() && categorySelected != "Select Category") {
                        // Categories with no devices
                        if (categorySelected == "AC CONTROL" || categorySelected == "MOTION DETECTOR") {
                            val noDeviceList = arrayListOf<String>()
                            noDeviceList.add(getString(R.string.no_device_available))
                            setDeviceSpinner(noDeviceList)
                        } else {
                            // Categories with devices - check if loaded
                            when (categorySelected) {
                                "Robi Intelligent Switch" -> {
                                    // Before devicesLoaded is true, the placeholder set above
                                    // stays in place, and this branch does nothing even if the
                                    // device list arrives later.
                                    if (devicesLoaded) {
                                        setDeviceSpinner(switchDevices)
                                    }
                                }
                                "Robi Intelligent Gas Detector" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(gasDetectorDevices)
                                    }
                                }
                                "Robi Vehicle Tracker Lite" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(trackerLiteDevices)
                                    }
                                }
                                "Robi Intelligent Vehicle Tracker" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(vehicleTrackers)
                                    }
                                }
                                "Robi Intelligent Bike Tracker" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(bikeTrackers)
                                    }
                                }
                                "Robi Intelligent ID Card" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(idCards)
                                    }
                                }
                                "OBD/EVTS Tracker with Voice" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(evtsVoiceTrackers)
                                    }
                                }
                                "OBD/EVTS Tracker Regular" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(evtsStandardTrackers)
                                    }
                                }

                                "Robi Intelligent Bike Tracker Advanced" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(bikeAdvancedTrackers)
                                    }
                                }
                                "Robi Intelligent Smoke Detector" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(smokeDetectors)
                                    }
                                }
                                "Robi Intelligent Smart Socket" -> {
                                    if (devicesLoaded) {
                                        setDeviceSpinner(smartSockets)
                                    }
                                }
                            }
                        }
                    }


                }
            }

            // Starts a new chain that handles division, district, thana and service type; each
            // branch ignores position 0, which is the placeholder.
            if (parent == binding.spinnerDivision) {
                println("division..........$position")
                if (position != 0) {
                    divisionId = divisions[position-1].id
                    // Resetting the district blocks submission until a district of the new
                    // division is chosen; the new district list arrives through handleResponse.
                    districtId = -1
                    viewModel.getDistrict(
                        appComponent.apiService(),
                        appComponent.sharedPreferences(),
                        divisionId
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        .doFinally {
                            binding.progressBar.visibility = View.GONE
                        }
                        .subscribe(::handleResponse) {
                            binding.progressBar.visibility = View.GONE
                        }.let { compositeDisposable.add(it) }

                    // Recomputes the price for the new division; without a chosen service,
                    // showPrice changes nothing.
                    showPrice(divisions[position-1].name)

                }
            } else if (parent == binding.spinnerDistrict) {
                println("district..........$position")
                if (position != 0) {
                    districtId = districts[position-1].id
                    // Resetting the thana blocks submission until a thana of the new district is
                    // chosen.
                    thanaId = -1
                    viewModel.getThana(
                        appComponent.apiService(),
                        appComponent.sharedPreferences(),
                        districtId
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        .doFinally {
                            binding.progressBar.visibility = View.GONE
                        }
                        .subscribe(::handleResponse) {
                            binding.progressBar.visibility = View.GONE
                        }.let { compositeDisposable.add(it) }
                }
            } else if (parent == binding.spinnerThana) {
                println("thana..........$position")
                if (position != 0) {
                    // Maps the spinner position back to the stored thana list, one index lower,
                    // because of the placeholder.
                    thanaId = thanas[position-1].id
                    Log.e("ServiceRequestCreateActivity",thanaId.toString())
                }
            }else if (parent == binding.spinnerServiceType) {
                println("service type..........$position")
                Log.e("ServiceRequestCreateActivity", "onItemSelected: $serviceTypes")
                if (position != 0) {
                    // For example, position 3 selects serviceTypes[2]; if the division spinner is
                    // at position 2, the price is taken from divisions[1].
                    selectedService = serviceTypes[position-1]
                    Log.e("ServiceRequestCreateActivity", "onItemSelected: $selectedService")
                    // Once a division is chosen, the price follows the new service.
                    val divisionPosition = binding.spinnerDivision.selectedItemPosition
                    if (divisionPosition > 0) showPrice(divisions[divisionPosition-1].name)
                }
            }
            println("$id")
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            println("nothing selected")
        }

        /**
         * The price of the chosen service in the chosen division. For example, a division named
         * exactly "Dhaka" gives IN_DHAKA_PRICE and "IN_DHAKA". Any other name gives OUT_DHAKA_PRICE
         * and "OUT_DHAKA".
         */
        private fun showPrice(divisionName: String) {
            // With no service chosen, price, areaType and tvPrice keep their current values, for
            // instance the 0.0 and empty text left by a category change.
            if (selectedService != null) {
                if (divisionName == "Dhaka") {
                    binding.tvPrice.text = "${selectedService!!.IN_DHAKA_PRICE} Tk"
                    price = selectedService!!.IN_DHAKA_PRICE
                    areaType = "IN_DHAKA"
                } else {
                    binding.tvPrice.text = "${selectedService!!.OUT_DHAKA_PRICE} Tk"
                    price = selectedService!!.OUT_DHAKA_PRICE
                    areaType = "OUT_DHAKA"
                }
            }
        }
    }

    /**
     * Appends to the lists without clearing them, so each one ends up with a placeholder at index
     * 0 followed by device names from the response sections.
     */
    private fun populateDeviceLists(response: UserDevicesModel) {

        switchDevices.add(getString(R.string.select_device_item))
        gasDetectorDevices.add(getString(R.string.select_device_item))
        trackerLiteDevices.add(getString(R.string.select_device_item))
        vehicleTrackers.add(getString(R.string.select_device_item))
        bikeTrackers.add(getString(R.string.select_device_item))
        idCards.add(getString(R.string.select_device_item))
        smokeDetectors.add(getString(R.string.select_device_item))
        smartSockets.add(getString(R.string.select_device_item))
        evtsVoiceTrackers.add(getString(R.string.select_device_item))
        evtsStandardTrackers.add(getString(R.string.select_device_item))
        bikeAdvancedTrackers.add(getString(R.string.select_device_item))

        // Every entry of devices goes into gasDetectorDevices and also into deviceDetailsMap, with
        // its ID as text and an empty IMEI.
        val deviceCount = response.devices.size
        if (deviceCount > 0) {
            for (i in 0 until deviceCount) {
                gasDetectorDevices.add(response.devices[i].DEVICE_NAME)
                deviceDetailsMap[response.devices[i].DEVICE_NAME] = DeviceDetails(response.devices[i].ID.toString(), response.devices[i].CATEGORY,
                    response.devices[i].DEVICE_NAME, "", response.devices[i].TOPIC)
            }
        }

        if (response.tracker.isNotEmpty()) {
            val tCount = response.tracker.size
            for (i in 0 until tCount) {
                val tracker = response.tracker[i]
                // Only the listed CATEGORY strings put a tracker into a spinner list; a tracker of
                // any other category is still recorded in both maps below.
                when(tracker.CATEGORY) {
                    "VEHICLE TRACKER" -> { vehicleTrackers.add(tracker.NAME) }
                    "TRACKER LITE" -> { trackerLiteDevices.add(tracker.NAME) }
                    "BIKE TRACKER" -> { bikeTrackers.add(tracker.NAME) }
                    "TRACKER ID CARD" -> { idCards.add(tracker.NAME) }
                    "E-VTS STANDARD" -> { evtsStandardTrackers.add(tracker.NAME) }
                    "E-VTS VOICE" -> { evtsVoiceTrackers.add(tracker.NAME) }
                    "Robi Intelligent Bike Tracker Advanced" -> { bikeAdvancedTrackers.add(tracker.NAME) }
                }
                // Trackers carry their IMEI and an empty topic, unlike the devices entries, which
                // have a topic and no IMEI.
                deviceDetailsMap[tracker.NAME] = DeviceDetails(tracker.ID.toString(), tracker.CATEGORY,
                    tracker.NAME, tracker.IMEI, "")
                trackerMobileMap[tracker.NAME] = tracker.MOBILE.toString()
            }
        }
        if (response.nGangDeviceList.isNotEmpty()) {
            val ngCount = response.nGangDeviceList.size
            for (i in 0 until ngCount) {
                // Board names from nGangDeviceList fill the switch list, the one that category
                // branch shows.
                switchDevices.add(response.nGangDeviceList[i].boardName)
                deviceDetailsMap[response.nGangDeviceList[i].boardName] = DeviceDetails(response.nGangDeviceList[i].id.toString(), response.nGangDeviceList[i].category,
                    response.nGangDeviceList[i].boardName, "", response.nGangDeviceList[i].topic)
            }
        }

        if (response.smokeDetector.isNotEmpty()) {
            val smLen = response.smokeDetector.size
            for (i in 0 until smLen) {
                // Smoke detectors keep their IMEI and have no topic in their details.
                smokeDetectors.add(response.smokeDetector[i].DEVICE_NAME)
                deviceDetailsMap[response.smokeDetector[i].DEVICE_NAME] = DeviceDetails(response.smokeDetector[i].ID.toString(), response.smokeDetector[i].CATEGORY,
                    response.smokeDetector[i].DEVICE_NAME, response.smokeDetector[i].IMEI, "")
            }
        }

        if (response.braneDor.isNotEmpty()) {
            val smsLen = response.braneDor.size
            for (i in 0 until smsLen) {
                // Entries from braneDor fill the smart socket list and keep a topic but no IMEI.
                smartSockets.add(response.braneDor[i].DEVICE_NAME)
                deviceDetailsMap[response.braneDor[i].DEVICE_NAME] = DeviceDetails(response.braneDor[i].ID.toString(), response.braneDor[i].CATEGORY,
                    response.braneDor[i].DEVICE_NAME, "", response.braneDor[i].TOPIC
                )
            }
        }

        // Set last, so that a category chosen after this point sees fully filled lists.
        devicesLoaded = true
    }
}

// The screen reads the binding under these names; the binding calls the same views otherwise.
private val ActivityServiceRequestCreateBinding.progressBar get() = pbLead
/**
 * Each alias is a getter that returns, on every access, the same view object the binding already
 * holds; since they are private, only this file sees the names.
 */
private val ActivityServiceRequestCreateBinding.spinnerCategory get() = deviceCategory
private val ActivityServiceRequestCreateBinding.spinnerDivision get() = divisionName
private val ActivityServiceRequestCreateBinding.spinnerDistrict get() = districtName
private val ActivityServiceRequestCreateBinding.spinnerThana get() = thanaName
private val ActivityServiceRequestCreateBinding.spinnerServiceType get() = serviceType
private val ActivityServiceRequestCreateBinding.spinnerDevice get() = deviceName
private val ActivityServiceRequestCreateBinding.btnSubmit get() = submitButton
