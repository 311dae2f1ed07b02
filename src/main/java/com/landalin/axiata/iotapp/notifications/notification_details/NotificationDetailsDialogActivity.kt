/*
 * Shows the details of one notification: the model arrives as a Parcelable intent extra under
 * "notification_object", and its device name, text and date fill the bound views. Injection runs
 * first in onCreate, before the model is read, and the injected CompositeDisposable is disposed in
 * onDestroy. Null or empty fields fall back to the generic notifications title or to blank text.
 */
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
import util.DateFormatter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import di.NotificationDetailsComponentImpl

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
        // Injection must come first, because onDestroy disposes compositeDisposable, which exists
        // only after inject has run.
        NotificationDetailsComponentImpl.builder()
            .setAppComponent(IotApp.getInstance().getComponent()).build().inject(this)

        // The extra must be present and must be a NotificationResponseModel; if it is missing, the
        // !! throws, and if it has another type, the cast throws, so onCreate does not complete.
        notificationResponseModel = getIntent().getParcelableExtra<Parcelable>("notification_object")!! as NotificationResponseModel
        binding = NotificationDetailsDialogBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        if (notificationResponseModel.deviceName.isNullOrEmpty()) {
            binding.titleText.setText(getString(R.string.notifications))
        } else {
            binding.titleText.setText(notificationResponseModel.deviceName)
        }
        if (notificationResponseModel.notification.isNullOrEmpty()) {
            binding.notificationText.setText("")
        } else {
            binding.notificationText.setText(notificationResponseModel.notification)
        }
        if (notificationResponseModel.dateTime.isNullOrEmpty()) {
            binding.dateTimeText.setText("")
        } else {
            // The !! here cannot fail, because the isNullOrEmpty check above has already ruled out
            // null; only a non-empty raw string reaches DateFormatter.
            binding.dateTimeText.setText(DateFormatter.formatDateTime(notificationResponseModel.dateTime!!))
        }
        // Tapping OK is handled by ActionClickListener, given this activity and the code 2.
        binding.okButton.setOnClickListener(ActionClickListener(this, 2))

    }

    override fun onDestroy() {
        // Disposing ends every subscription added to the container, and any added later are
        // disposed as soon as they are added.
        compositeDisposable.dispose()

        super.onDestroy()
    }

}
