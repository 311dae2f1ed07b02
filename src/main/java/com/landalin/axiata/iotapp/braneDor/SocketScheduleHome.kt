/*
 * Shows the scheduled on/off entries of one BraneDor socket and lets the user add, edit, toggle or
 * delete them. The socket arrives as an intent extra, and its topic keys every list request.
 * Loading, toggling and deleting all go through the injected API service with the stored auth
 * token, run on the IO scheduler and report back on the main thread. Each result, whether a
 * response body, an HTTP message or a network error text, goes through handleResponse, which
 * branches on its runtime type. A successful toggle or delete triggers a fresh load, so the list
 * always comes from the server.
 */
package com.landalin.axiata.iotapp.braneDor

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleReq
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleRes
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateReq
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateRes
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleListRes
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleModel
import app.binding.SocketScheduleHomeBinding
import app.di.AppComponent
import app.ui.click.ScheduleListAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import branedor.di.SocketScheduleHomeComponentImpl
import branedor.di.SocketScheduleHomeModule

class SocketScheduleHome : AppCompatActivity(), ScheduleListAdapter.ItemClickListener, ScheduleListAdapter.ActionClickListener {
    private lateinit var binding: SocketScheduleHomeBinding;

    private val adapter = ScheduleListAdapter(this);
    /**
     * Only ever handed to the adapter while empty, at start and when the server returns no
     * schedules; a non-empty result is passed to the adapter as a new ArrayList instead.
     */
    private val scheduleList = arrayListOf<SocketScheduleModel>();

    private var socket: BraneDor? = null;
    /**
     * Copied from the socket in onCreate and sent as the request body of every list load.
     */
    private var topic = "";

    @Inject
    lateinit var viewModel: BraneDorControlViewModel;

    @Inject
    lateinit var appComponent: AppComponent;

    /**
     * Holds every request this screen starts, so that onDestroy can drop them all at once.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable;

    override fun onBackPressed() {
        super.onBackPressed()
        finish();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Injection
        SocketScheduleHomeComponentImpl.builder()
            .setSocketScheduleHomeModule(SocketScheduleHomeModule(this))
            .setAppModule(IotApp.getInstance().getComponent())
            .build().injectMembers(this);

        // The activity must be started with a BraneDor under this key. A missing extra makes
        // this cast throw, and every later socket!! relies on it being set here.
        socket = intent?.extras?.getSerializable("arg_socket_schedule_home") as BraneDor;
        topic = socket!!.topic;

        binding = SocketScheduleHomeBinding.inflate(layoutInflater);
        setContentView(binding.root)

        (binding.scheduleListTitle.toolbarTitle as TextView).text = getString(R.string.schedule_list);
        (binding.scheduleListTitle.backIcon as ImageView).setOnClickListener{finish()}

        val layoutManager = LinearLayoutManager(this);
        binding.scheduleListView.layoutManager = layoutManager;
        binding.scheduleListView.adapter = adapter;
        // The list shows nothing until the first load returns.
        scheduleList.clear();
        adapter.setSchedules(scheduleList);
        adapter.itemClickListener = this;
        adapter.itemActionButtonClickListener = this;

        // onResume also loads right after this, so the first start sends two list requests.
        loadSocketSchedules();

        binding.scheduleTipsButton.setOnClickListener {
        }

        //Init refresh listener
        binding.refreshLayout.setColorSchemeResources(
            R.color.colorPrimary, R.color.colorAccent, R.color.colorSecondary
        )
        // A pull-to-refresh sends the same request as the initial load; the spinner is turned on
        // and off by that request's own subscribe and finally hooks.
        binding.refreshLayout.setOnRefreshListener {
            loadSocketSchedules()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the foreground, which picks up schedules added
        // or edited in SocketScheduleCreate or UpdateSocketSchedule.
        loadSocketSchedules();
    }

    override fun onDestroy() {
        // Clearing disposes requests still in flight, so their callbacks no longer touch the
        // binding or show toasts after the activity is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }

    //Adapter item click listener
    override fun onItemClick(position: Int, view: View) {
        // Only the add row reacts to clicks. Taps on any other view are ignored here, because
        // schedule actions arrive through onActionClick.
        if (view.id == R.id.addNewDeviceLayout) {
            Log.d("SocketScheduleHome", "Add schedule clicked")
            //Add schedule
            val intent = Intent(this, SocketScheduleCreate::class.java)
            // SocketScheduleCreate needs the socket under this key to know which device the new
            // schedule belongs to.
            intent.putExtra("arg_socket_schedule_create", socket!!)
            startActivity(intent);
        }
    }

    /**
     * Action codes, as the adapter sends them: 0 for enable/disable (the action button), 1 for
     * update (edit) and 2 for delete. Other codes do
     * nothing.
     */
    override fun onActionClick(socketSchedule: SocketScheduleModel, actionCode: Int) {
        when(actionCode) {
            1 -> {
                //Schedule update
                val arg = "schedule_object";     //for schedule
                val arg2 = "arg_update_socket_schedule"; //for socket
                val intent = Intent(this, UpdateSocketSchedule::class.java)
                    .putExtra(arg, socketSchedule);
                // UpdateSocketSchedule gets both the schedule to edit and its socket, under the
                // two keys above.
                startActivity(intent.putExtra(arg2, socket!!))
            }
            2 -> {
                //Schedule delete
                val apiService = appComponent.apiService()
                val prefs = appComponent.sharedPreferences()
                // Only the schedule ID goes into the delete request; the rest of the model is not
                // sent.
                val req = DeleteScheduleReq(socketSchedule.scheduleID)
                // A missing token is sent as an empty string, not skipped, so the server decides
                // how to answer.
                val token = prefs.getString("pref_key_auth_token", "") ?: ""
                Log.w("SocketScheduleHomeVM", "userToken present: ${token.isNotEmpty()}")
                // The progress bar shows from subscribe until the request ends either way. A
                // successful DeleteScheduleRes makes handleResponse reload the list.
                compositeDisposable.add(
                    apiService.deleteScheduleEntry(token, req)
                        // Successful responses carry the body, failed ones the HTTP message
                        .map { response ->
                            if (response.isSuccessful) {
                                // With RxJava 2 a null body cannot pass through map, so it reaches
                                // the error callback and shows the generic error text.
                                response.body()
                            } else {
                                response.message()
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE; }
                        .doFinally { binding.progressBar.visibility = View.GONE }.subscribe(

                            { data -> handleResponse(data) },

                            {    //Failure Callback
                                // Network failures become user-facing strings and go through
                                // handleResponse's String branch, which just toasts them.
                                if(it is UnknownHostException) {
                                    handleResponse(getString(R.string.data_connection_error))
                                }else if (it is SocketTimeoutException) {
                                    handleResponse(getString(R.string.text_request_time_out_try_again))
                                }else
                                    handleResponse(getString(R.string.error_occured_please_try_later))
                            }
                        )
                )
            }
            // The request copies every field of the schedule and changes only the status, so the
            // server gets the whole entry back with one value flipped.
            0 -> {
                //Schedule enable/disable
                val req = ScheduleUpdateReq(
                    socketSchedule.scheduleID,
                    socketSchedule.deviceTopic,
                    socketSchedule.topic,
                    socketSchedule.message,
                    socketSchedule.hour,
                    socketSchedule.minute,
                    socketSchedule.repeated,
                    socketSchedule.weekDays,
                    socketSchedule.scheduleName,
                    socketSchedule.status
                )

                // Status 1 becomes 2, and both 2 and 0 become 1. For example, a schedule with
                // status 2 is sent with status 1. Any other value is sent unchanged.
                if (socketSchedule.status == 1)
                    req.status = 2;
                else if (socketSchedule.status == 2)
                    req.status = 1;
                else if (socketSchedule.status == 0)
                    req.status = 1;

                val apiService = appComponent.apiService()
                val prefs = appComponent.sharedPreferences()
                val token = prefs.getString("pref_key_auth_token", "") ?: ""
                Log.d("SocketScheduleHomeVM", "userToken present: ${token.isNotEmpty()}")
                // Same pipeline as delete; a ScheduleUpdateRes with the success code reloads the
                // list so the new status shows.
                compositeDisposable.add(
                    apiService.updateScheduleEntry(token, req)
                        // Successful responses carry the body, failed ones the HTTP message
                        .map { response ->
                            if (response.isSuccessful) {
                                response.body()
                            } else {
                                response.message()
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE; }
                        .doFinally { binding.progressBar.visibility = View.GONE }.subscribe(

                            { data -> handleResponse(data) },

                            {    //Failure Callback
                                if(it is UnknownHostException) {
                                    handleResponse(getString(R.string.data_connection_error))
                                }else if (it is SocketTimeoutException) {
                                    handleResponse(getString(R.string.text_request_time_out_try_again))
                                }else
                                    handleResponse(getString(R.string.error_occured_please_try_later))
                            }
                        )
                )
            }
        }

    }

    /**
     * The request posts the socket topic with the auth token. The refresh spinner is set when the
     * request is subscribed, and doFinally clears it after success or error. The result is a
     * SocketScheduleListRes body, an HTTP message string or a mapped error string, all handled by
     * handleResponse.
     */
    private fun loadSocketSchedules() {
        val apiService = appComponent.apiService()
        val prefs = appComponent.sharedPreferences()
        val request = GenericRequestModelWithTopic(this.topic)
        val token = prefs.getString("pref_key_auth_token", "") ?: ""
        Log.d("SocketScheduleHomeVM", "userToken present: ${token.isNotEmpty()}")
        compositeDisposable.add(
            apiService.getSocketSwitchSchedule(token, request)
                // Successful responses carry the body, failed ones the HTTP message
                .map { response ->
                    if (response.isSuccessful) {
                        response.body()
                    } else {
                        response.message()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.refreshLayout.isRefreshing = true }
                .doFinally { binding.refreshLayout.isRefreshing = false }.subscribe(

                    { data -> handleResponse(data) },

                    {    //Failure Callback
                        if(it is UnknownHostException) {
                            handleResponse(getString(R.string.data_connection_error))
                        }else if (it is SocketTimeoutException) {
                            handleResponse(getString(R.string.text_request_time_out_try_again))
                        }else
                            handleResponse(getString(R.string.error_occured_please_try_later))
                    }
                )
        )
    }

    /**
     * Accepts any result of the three requests and picks the branch by runtime type. Each response
     * type counts as a success only when its code equals DEFAULT_CODE. Anything thrown while
     * handling is caught here and shown as the generic error toast, so a bad response never
     * escapes into the Rx callback.
     */
    private fun handleResponse(r: Any?) {
        logDebug("handleResponse() response: $r", "SocketScheduleHome")

        try {
            if (r is SocketScheduleListRes) {
                // On success the schedules travel in the message field. Any other code only shows
                // a toast and leaves the list as it was.
                if (r.code.toInt() == DEFAULT_CODE) {
                    showScheduleList(r.message);
                } else {
                    showLongToast(getString(R.string.socket_no_schedule_available))
                }
            } else if (r is ScheduleUpdateRes) {
                if (r.code.toInt() == DEFAULT_CODE) {
                    val text = getString(R.string.switch_update_success)
                    showLongToast(text);

                    // Reloads instead of patching the row locally, so the list matches what the
                    // server stored.
                    loadSocketSchedules();
                }else {
                    // Server-provided error text takes priority; the generic failure string is
                    // used only when the error is null or empty.
                    if (r.error.isNullOrEmpty()) {
                        val text = getString(R.string.switch_update_failed)
                        showLongToast(text);
                    } else {
                        val text = r.error
                        showLongToast(text);
                    }
                }
            } else if (r is DeleteScheduleRes) {
                if (r.code.toInt() == DEFAULT_CODE) {
                    val text = getString(R.string.delete_schedule_success)
                    showLongToast(text);

                    // As with updates, the deleted row disappears only once the reload returns.
                    loadSocketSchedules();
                }else {
                    if (r.error.isNullOrEmpty()) {
                        val text = getString(R.string.delete_schedule_failed)
                        showLongToast(text);
                    } else {
                        val text = r.error
                        showLongToast(text);
                    }
                }
            }
            else if (r is String) {
                // Strings come from HTTP messages on unsuccessful responses and from the
                // network-error mapping in the failure callbacks.
                showLongToast(r);
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace();
            showLongToast(getString(R.string.error_occured_please_try_later));
        }
    }

    private fun showScheduleList(list: List<SocketScheduleModel>?) {
        // A null and an empty list are treated alike: the adapter is given the cleared list and
        // the empty-state text appears.
        if (list.isNullOrEmpty()) {
            scheduleList.clear()
            adapter.setSchedules(scheduleList);
            binding.noScheduleText.visibility = View.VISIBLE;
        } else {
            binding.noScheduleText.visibility = View.GONE;
            // The adapter gets a copy of the list, so it does not share the response's list
            // object.
            adapter.setSchedules(ArrayList(list))
        }
    }

    companion object {
        /**
         * The response code that means success, for the list, update and delete responses alike.
         */
        const val DEFAULT_CODE = 0;
    }
}
