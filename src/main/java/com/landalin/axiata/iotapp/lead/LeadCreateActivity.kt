/*
 * Runs a lead-creation form: after binding and Dagger injection, onCreate fetches device
 * categories and divisions through the view model, off the main thread, and delivers results to
 * the main thread. Every success and error from these calls goes to handleResponse, which branches
 * on the response type. List responses fill a spinner whose row 0 is a placeholder and also store
 * that list. A shared spinner listener copies selections into private fields, chains the district
 * and thana fetches, and recomputes the price. submitLead checks the text fields, builds a
 * LeadCreateRequest from them and the stored selections, and sends it. Every subscription goes
 * into compositeDisposable, which onDestroy clears.
 */
package com.landalin.axiata.iotapp.lead

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.showActivitySnackbar
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.model.lead.District
import com.landalin.axiata.iotapp.model.lead.Division
import com.landalin.axiata.iotapp.model.lead.GetCategoryResponse
import com.landalin.axiata.iotapp.model.lead.GetDistrictResponse
import com.landalin.axiata.iotapp.model.lead.GetDivisionResponse
import com.landalin.axiata.iotapp.model.lead.GetThanaResponse
import com.landalin.axiata.iotapp.model.lead.LeadCreateRequest
import com.landalin.axiata.iotapp.model.lead.LeadCreateResponse
import com.landalin.axiata.iotapp.model.lead.Product
import com.landalin.axiata.iotapp.model.lead.Thana
import app.binding.LeadCreateBinding
import app.lead.di.AppModule
import app.lead.di.LeadCreateComponent
import app.di.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LeadCreateActivity : AppCompatActivity() {
    /**
     * Filled by injectMembers in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var viewModel: LeadCreateVM

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * Source of the apiService and sharedPreferences passed into every view-model call below.
     */
    @Inject
    lateinit var appComponent: AppComponent

    /**
     * Assigned first in onCreate; the subscription callbacks and listeners all read it.
     */
    lateinit var binding: LeadCreateBinding

    /**
     * Raw urgency spinner position: 0 for "No", 1 for "Yes".
     */
    private var urgentType = 0
    /**
     * Holds the division spinner position itself, not an id looked up from divisions; getDistrict
     * and the request both receive this position.
     */
    private var divisionId = 0
    /**
     * Unlike divisionId, this is the id of districts[position - 1], or 0 while the placeholder is
     * chosen.
     */
    private var districtId = 0
    private var thanaId = 0
    /**
     * Spinner position, where 0 is the placeholder, so category N in the spinner is categories[N -
     * 1].
     */
    private var deviceCategory = 0
    private var deviceCount = 0
    private var price = 0

    /**
     * Each list is offset by one from its spinner, because row 0 holds the placeholder text; the
     * listener indexes districts and thanas with position - 1.
     */
    private var categories: List<Product> = ArrayList()
    /**
     * Stays null until the division response arrives; nothing in this class indexes into it.
     */
    private var divisions: List<Division>? = null
    private var districts: List<District> = ArrayList()
    private var thanas: List<Thana> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before injection and before the fetches below, because their
        // doOnSubscribe and doOnEvent callbacks touch binding.progressBar.
        binding = LeadCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Dagger initialization
        LeadCreateComponent.builder()
            .setModule(AppModule(this))
            .setRouter(IotApp.getInstance().getComponent())
            .build()
            .injectMembers(this)

        //Get category works
        viewModel.getDeviceCategory(appComponent.apiService(), appComponent.sharedPreferences())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doOnEvent { _, _ ->
                binding.progressBar.visibility = View.INVISIBLE
            }
            .subscribe(
                { handleResponse(it) },
                { throwable -> handleResponse(throwable.message ?: R.string.something_went_wrong) }
            )
            .apply { compositeDisposable.add(this) }

        //Get division works
        viewModel.getDivision(appComponent.apiService(), appComponent.sharedPreferences())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doOnEvent { _, _ ->
                binding.progressBar.visibility = View.INVISIBLE
            }
            .subscribe(
                { handleResponse(it) },
                { throwable -> handleResponse(throwable.message ?: R.string.something_went_wrong) }
            )
            .apply { compositeDisposable.add(this) }

        //Urgent type
        val urgentTypeList = ArrayList<String>().apply {
            // Insertion order sets the positions that setUrgentType stores: "No" becomes 0 and
            // "Yes" becomes 1.
            add("No")
            add("Yes")
        }
        val dataAdapter3 = ArrayAdapter(this, android.R.layout.simple_spinner_item, urgentTypeList)
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.urgencyType.adapter = dataAdapter3

        //Device count
        binding.deviceCount.addTextChangedListener(LeadCreateTextWatcher(this))

        // All five spinners share one listener, which tells them apart by comparing parent with
        // each binding view.
        binding.deviceCategory.onItemSelectedListener = itemSelectedListener
        binding.divisionName.onItemSelectedListener = itemSelectedListener
        binding.districtName.onItemSelectedListener = itemSelectedListener
        binding.thanaName.onItemSelectedListener = itemSelectedListener
        binding.urgencyType.onItemSelectedListener = itemSelectedListener

        binding.submitButton.setOnClickListener {
            submitLead()
        }
    }


    // response handler
    private fun handleResponse(response: Any?) {
        // Logs every response and error before the type checks run.
        logError("handleResponse() response: $response", "LeadCreateActivity")

        // Any exception from filling a spinner or navigating is caught here and only its stack
        // trace is printed, so the screen stays open.
        try {
            // Each list branch sets the adapter and stores the list in the same main-thread call,
            // so the list is in place before a user selection can index it.
            if (response is GetCategoryResponse) {
                this.populateCategorySpinner(response.product)
                categories = response.product
            } else if (response is GetDivisionResponse) {
                this.populateDivisionSpinner(response.division)
                divisions = response.division
            } else if (response is GetDistrictResponse) {
                this.populateDistrictSpinner(response.district)
                districts = response.district
            } else if (response is GetThanaResponse) {
                this.populateThanaSpinner(response.thana)
                thanas = response.thana
            } else if (response is LeadCreateResponse) {
                // Only the code "0" counts as success; any other value, null included, shows the
                // failure snackbar.
                if (response.code == "0") {
                    showActivitySnackbar("New lead created!")
                    val intent = Intent(this, HomeActivity::class.java)
                    // CLEAR_TOP removes the activities above HomeActivity if it is already on the
                    // back stack, and finish() then drops this form.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                } else {
                    showActivitySnackbar("Lead creation failed!")
                }
            } else if (response is String) {
                showActivitySnackbar(response)
            } else if (response is Int) {
                showActivitySnackbar(getString(response))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    /**
     * Builds one row per product after a fixed placeholder, so 3 products give 4 rows and product
     * i appears at position i + 1.
     */
    private fun populateCategorySpinner(list: List<Product>) {
        val strings = ArrayList<String?>().apply {
            add("Select device category")
        }
        for (product in list) {
            strings.add(product.deviceName)
        }
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, strings)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.deviceCategory.adapter = dataAdapter
    }


    private fun populateDistrictSpinner(list: List<District>) {
        val strings =ArrayList<String?>().apply {
            add("Select district")
        }
        for (district in list) {
            strings.add(district.name)
        }
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, strings)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.districtName.adapter = dataAdapter
    }


    private fun populateDivisionSpinner(list: List<Division>) {
        val strings = ArrayList<String?>().apply {
            add("Select division")
        }
        for (division in list) {
            strings.add(division.name)
        }
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, strings)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.divisionName.adapter = dataAdapter
    }

    private fun populateThanaSpinner(list: List<Thana>) {
        val strings = ArrayList<String?>().apply {
            add("Select thana")
        }
        for (thana in list) {
            strings.add(thana.name)
        }
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, strings)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.thanaName.adapter = dataAdapter
    }

    /**
     * These setters are the only writers of the selection fields; the spinner listener calls them.
     */
    fun setDeviceCategory(deviceCategory: Int) {
        this.deviceCategory = deviceCategory
    }


    fun setDistrictId(districtId: Int) {
        this.districtId = districtId
    }


    fun setDivisionId(divisionId: Int) {
        this.divisionId = divisionId
    }

    fun setThanaId(thanaId: Int) {
        this.thanaId = thanaId
    }

    fun setUrgentType(urgentType: Int) {
        this.urgentType = urgentType
    }


    /**
     * Precondition: deviceCategory must be at least 1 and categories must be loaded, or the index
     * below is out of range. The listener only calls this for a nonzero category position.
     */
    fun updatePrice() {
        // Empty or non-numeric input makes toInt throw, so the count falls back to 0 and the price
        // becomes 0.
        deviceCount = try {
            binding.deviceCount.text.toString().toInt()
        } catch (exception: Exception) {
            0
        }
        // Price is the typed count times the openPrice of the chosen category; row 0 of the spinner
        // is the placeholder, so position N is categories[N - 1]. 4 devices at 250 give 1000.
        price = deviceCount * categories[deviceCategory - 1].openPrice
        // submitLead later parses this text back into devicePrice, so the shown price is what gets
        // sent.
        binding.priceText.setText(price.toString())
    }


    private fun submitLead() {
        val leadCreateRequest = LeadCreateRequest()

        // Both phone fields must be exactly 13 characters long, and the other fields must be
        // non-empty. Spinner selections are not checked, so a placeholder choice sends 0 (or the
        // last value stored).
        if (binding.customerName.text.isNotEmpty() && binding.customerEmail.text.isNotEmpty() && binding.alternativeNumber.text.toString().length == 13 && binding.remarks.text.isNotEmpty() && binding.customerNumber.text.toString().length == 13 && binding.detailsAddress.text.isNotEmpty() && binding.deviceCount.text.isNotEmpty() && binding.priceText.text.isNotEmpty() && binding.customerEmail.text.isNotEmpty()) {
            leadCreateRequest.customerName = binding.customerName.text.toString()
            leadCreateRequest.customerEmail = binding.customerEmail.text.toString()
            leadCreateRequest.customerNo = binding.customerNumber.text.toString()
            leadCreateRequest.customerAlerNo = binding.alternativeNumber.text.toString()
            leadCreateRequest.remarks = binding.remarks.text.toString()

            leadCreateRequest.detailsAddress = binding.detailsAddress.text.toString()
            leadCreateRequest.deviceNo = binding.deviceCount.text.toString().toInt()
            leadCreateRequest.devicePrice = binding.priceText.text.toString().toInt()

            // division is sent as a spinner position, while district and thana are ids taken from
            // the stored lists.
            leadCreateRequest.division = divisionId
            leadCreateRequest.district = districtId
            leadCreateRequest.thana = thanaId
            leadCreateRequest.urgentType = urgentType
            leadCreateRequest.deviceCategory = deviceCategory

            // Each preference read has a default value that applies when the key is absent.
            leadCreateRequest.employeeNo = appComponent.sharedPreferences().getString("pref_key_msisdn", "88018000000")!!
            leadCreateRequest.employeeEmail = appComponent.sharedPreferences().getString("pref_user_email", "user@mail.example")!!
            leadCreateRequest.fName = appComponent.sharedPreferences().getString("pref_user_name", "App user")!!
            leadCreateRequest.createdBy = 123
            leadCreateRequest.commission = 0

            // Uses the same progress-bar and handler pipeline as the fetches in onCreate; a
            // LeadCreateResponse with code "0" then navigates home.
            viewModel.createLead(appComponent.apiService(), appComponent.sharedPreferences(), leadCreateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                .doOnEvent { _, _ ->
                    binding.progressBar.visibility = View.INVISIBLE
                }
                .subscribe(
                    { handleResponse(it) },
                    { throwable -> handleResponse(throwable.message ?: R.string.something_went_wrong) }
                )
                .apply { compositeDisposable.add(this) }
        } else {
            // Shown when any single check in the condition above fails.
            showShortToast("Please provide all the information")
        }

    }


    /**
     * Declared as a property, so it already exists when onCreate assigns it to the spinners.
     */
    private val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            println("id::::::" + view?.id)
            println("id::::::" + binding.deviceCategory.id)

            // The raw position is stored in every case, but the price is recomputed only for a
            // real category; choosing the placeholder leaves the last price in priceText.
            if (parent == binding.deviceCategory) {
                println("category......   $position")
                setDeviceCategory(position)
                if (position != 0) {
                    updatePrice()
                }
            } else if (parent == binding.divisionName) {
                println("division..........$position")
                // Clearing district and thana keeps them from pairing with a new division.
                // Choosing the second division (position 2) requests districts for divisionId 2.
                setDivisionId(position)
                setDistrictId(0)
                setThanaId(0)
                if (position != 0) {
                    viewModel.getDistrict(
                        appComponent.apiService(),
                        appComponent.sharedPreferences(),
                        divisionId
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                        .doOnEvent { _, _ ->
                            binding.progressBar.visibility = View.INVISIBLE
                        }
                        .subscribe(
                            { handleResponse(it) },
                            { throwable -> handleResponse(throwable.message ?: R.string.something_went_wrong) }
                        )
                        .apply { compositeDisposable.add(this) }
                }
            } else if (parent == binding.districtName) {
                println("district..........$position")
                // Clearing first means the placeholder row leaves both district and thana at 0.
                // Position 1 instead takes districts[0].id and fetches that district's thanas.
                setDistrictId(0)
                setThanaId(0)
                if (position != 0) {
                    setDistrictId(districts[position - 1].id)
                    viewModel.getThana(
                        appComponent.apiService(),
                        appComponent.sharedPreferences(),
                        districtId
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                        .doOnEvent { _, _ ->
                            binding.progressBar.visibility = View.INVISIBLE
                        }
                        .subscribe(
                            { handleResponse(it) },
                            { throwable -> handleResponse(throwable.message ?: R.string.something_went_wrong) }
                        )
                        .apply { compositeDisposable.add(this) }
                }
            } else if (parent == binding.thanaName) {
                println("thana..........$position")
                // Position 0 leaves thanaId unchanged; earlier division or district selections
                // reset it to 0.
                if (position != 0) {
                    setThanaId((thanas[position - 1]).id)
                }
            } else if (parent == binding.urgencyType) {
                println("urgency..........$position")
                // Stores 0 or 1 according to the order of urgentTypeList.
                setUrgentType(position)
            }

            println(id)
        }

        // Only logs; no stored selection changes.
        override fun onNothingSelected(parent: AdapterView<*>?) {
            println("nothing selected")
        }
    }

    override fun onDestroy() {
        // clear() disposes all pending calls, so none of them can touch the binding after
        // destruction, and the composite stays reusable.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Back always opens HomeActivity with CLEAR_TOP, so this form returns home instead of to
     * whatever screen was below it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }


}
