/*
 * Android view model that exposes the activity-data reply mapping as an RxJava Function for
 * flatMap. Each call of that Function builds a fresh mapper, so nothing is kept between replies.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeActivityResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response

class SmokeDetectorActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Log tag handed to ActivityDataResponseMapper for its error-model logging.
     */
    internal val tag = "SmokeDetectorActivityViewModel"

    /**
     * For flatMap on the activity request: the reply as ActivityDataResponseMapper reads it.
     */
    fun getActivityData(): Function<Response<SmokeActivityResponse>, Single<Any>> =
        Function { response -> Single.just(ActivityDataResponseMapper(this).invoke(response)) }
}
