/*
 * Builds the four Single requests the feedback screen needs: parent categories, child categories
 * for a parent id, the user's devices, and complaint creation. None is scheduled or subscribed
 * here, so the caller picks threads and handles disposal.
 */
package com.landalin.axiata.iotapp.feedback

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.landalin.axiata.iotapp.model.feedback.CreateFeedbackRequestModel
import com.landalin.axiata.iotapp.model.feedback.child_category.GetChildCategoryRequestModel
import io.reactivex.Single
import remote.api.ApiService

/**
 * Each call sends the stored token and maps the Response with its handler, so the Single emits the
 * typed body or a message String.
 */
class FeedbackCreateActivityVM : ViewModel() {

    companion object{
        const val defaultCode: Int = 0

    }

    /**
     * The token is read on every call, so the next request picks up a changed token. An absent key
     * gives an empty string.
     */
    private fun token(prefs: SharedPreferences) = prefs.getString("pref_key_auth_token", "") ?: ""

    /**
     * The unchecked cast lets a handler typed on one Response model serve as (Any?) -> Any?. It
     * holds only while the endpoint emits that model's Response.
     */
    @Suppress("UNCHECKED_CAST")
    fun getParentCategory(apiService: ApiService, prefs: SharedPreferences): Single<Any> =
        apiService.getParentComplainCategory(token(prefs))
            .map(Function1Mapper(ParentComplainCategoryResponseHandler as (Any?) -> Any?, 0))

    @Suppress("UNCHECKED_CAST")
    fun getChildCategory(apiService: ApiService, prefs: SharedPreferences, parentId: Int): Single<Any> =
        apiService.getChildComplainCategory(token(prefs), GetChildCategoryRequestModel(parentId))
            .map(Function1Mapper(ChildComplainCategoryResponseHandler as (Any?) -> Any?, 1))

    @Suppress("UNCHECKED_CAST")
    fun getDeviceList(apiService: ApiService, prefs: SharedPreferences): Single<Any> =
        apiService.getUserDevices(token(prefs))
            .map(Function1Dispatcher(DeviceListResponseHandler as (Any?) -> Any?, 0))

    @Suppress("UNCHECKED_CAST")
    fun createComplain(apiService: ApiService, prefs: SharedPreferences, request: CreateFeedbackRequestModel): Single<Any> =
        apiService.createComplain(token(prefs), request)
            .map(Function1Dispatcher(CreateComplainResponseHandler as (Any?) -> Any?, 1))
}
