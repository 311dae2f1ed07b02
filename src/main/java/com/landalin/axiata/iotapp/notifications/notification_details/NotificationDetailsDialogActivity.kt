package com.landalin.axiata.iotapp.notifications.notification_details

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.binding.NotificationDetailsDialogBinding
import app.di.AppComponent
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.ActionClickListener
import com.landalin.axiata.iotapp.model.notification_model.NotificationResponseModel
import utils.DateFormatter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import di.ActivityModule
import di.DaggerActivityComponent

/**
 * Shows one notification passed in the launching Intent under "notification_object".
 */
class NotificationDetailsDialogActivity : AppCompatActivity() {

    @Inject
    lateinit var presenterFactory: AppComponent
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    private lateinit var notificationResponseModel: NotificationResponseModel
    private lateinit var binding: NotificationDetailsDialogBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because onDestroy uses compositeDisposable.
        DaggerActivityComponent.builder().activityModule(ActivityModule(this))
            .appComponent(IotApp.getInstance(this).component).build().inject(this)

        // The extra is required. If it is missing, !! throws. If it holds another Parcelable type,
        // the cast throws.
        notificationResponseModel = getIntent().getParcelableExtra<Parcelable>("notification_object")!! as NotificationResponseModel
        binding = NotificationDetailsDialogBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        // A null or empty device name falls back to the generic notifications title.
        if (notificationResponseModel.getDeviceName().isNullOrEmpty()) {
            binding.tvTitl.setText(getString(R.string.notifications))
        } else {
            binding.tvTitl.setText(notificationResponseModel.getDeviceName())
        }
        // A null or empty text or time clears the field instead of showing a placeholder.
        if (notificationResponseModel.getNotification().isNullOrEmpty()) {
            binding.tvDetails.setText("")
        } else {
            binding.tvDetails.setText(notificationResponseModel.getNotification())
        }
        if (notificationResponseModel.getDateTime().isNullOrEmpty()) {
            binding.tvTime.setText("")
        } else {
            // Only non-empty timestamps reach DateFormatter, so this !! cannot fail.
            binding.tvTime.setText(DateFormatter.format(notificationResponseModel.getDateTime()!!))
        }
        binding.btnOk.setOnClickListener(ActionClickListener(this, 2))

    }

    override fun onDestroy() {
        compositeDisposable.d()

        super.onDestroy()
    }

}
