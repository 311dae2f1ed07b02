/*
 * Submits a new lead and loads lookup lists through ApiService, with each request wrapped in an
 * RxJava Single whose item is reshaped before it reaches the subscriber. Every method reads the
 * auth token from SharedPreferences, logs only whether it is empty, calls one endpoint and maps
 * the Retrofit Response with a lambda wrapped in Function1Adapter. The mapped item is one of three
 * things. It is the parsed body on success, the error field of an ErrorModel parsed from the error
 * body on an HTTP failure, or the text of any exception thrown while mapping. Subscribers must
 * check its type.
 */
package com.landalin.axiata.iotapp.lead

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.lead.GetCategoryResponse
import com.landalin.axiata.iotapp.model.lead.GetDistrictRequest
import com.landalin.axiata.iotapp.model.lead.GetDistrictResponse
import com.landalin.axiata.iotapp.model.lead.GetDivisionResponse
import com.landalin.axiata.iotapp.model.lead.GetThanaRequest
import com.landalin.axiata.iotapp.model.lead.GetThanaResponse
import com.landalin.axiata.iotapp.model.lead.LeadCreateRequest
import com.landalin.axiata.iotapp.model.lead.LeadCreateResponse
import java.util.Objects
import io.reactivex.Single as SingleResult
import retrofit2.Response

class LeadCreateVM : ViewModel() {
    private val tag = "LeadCreateActivity"

    fun createLead(apiService: ApiService,prefs: SharedPreferences,createRequest: LeadCreateRequest):SingleResult<Any> {
        // A missing key, or a null stored value, falls back to an empty string, and the request is
        // still sent with that empty token.
        val userToken = prefs.getString(
            "pref_key_auth_token", ""
        )?: ""

        // Logs a placeholder instead of the token, so the credential never reaches the log.
        logInfo("userToken: ${if (userToken.isEmpty()) "<empty>" else "<redacted>"}",tag)

        val productsObservable = apiService.createLead(
            userToken,createRequest
        )

        // HTTP failures do not become Rx errors: a 400 reply whose body parses to an ErrorModel
        // emits that model's error value as a normal success item.
        val requestMapper = { response: Response<LeadCreateResponse> ->
            try {
                if (response.isSuccessful) {
                    // A successful reply with no body fails this cast and falls through to the
                    // catch below.
                    response.body() as LeadCreateResponse
                } else {
                    // A null error body, or JSON that does not match ErrorModel, ends in an
                    // exception that the catch converts as well.
                    val errorModel: ErrorModel =
                        Gson().fromJson(
                            response.errorBody()?.string(), ErrorModel::class.java
                        )
                    logVerbose(
                        "errorModelRes: $errorModel",tag
                    )
                    errorModel.error
                }
            } catch (excep: Exception) {
                // The exception's toString, a class name followed by its message, becomes the
                // emitted item, so a mapping failure never ends the Single with onError.
                excep.also { it.printStackTrace() }.toString()
            }
        }
        // Mapping Single built directly around the source
        Objects.requireNonNull(productsObservable)
        // The type argument 3 selects a branch that calls requestMapper the same way as every
        // other value.
        return productsObservable.map(Function1Adapter(requestMapper, 3))
    }

    /**
     * Loads the product category list with the same token handling and result mapping as
     * createLead.
     */
    fun getDeviceCategory(
        apiService: ApiService, prefs: SharedPreferences
    ): SingleResult<Any> {
        val userToken = prefs.getString(
            "pref_key_auth_token", ""
        )?: ""

        logInfo("userToken: ${if (userToken.isEmpty()) "<empty>" else "<redacted>"}",tag)

        val productsObservable = apiService.getProductList(
            userToken
        )

        val requestMapper = { response: Response<GetCategoryResponse> ->
            try {
                if (response.isSuccessful) {
                    response.body() as GetCategoryResponse
                } else {
                    val errorModel: ErrorModel =
                        Gson().fromJson(
                            response.errorBody()?.string(), ErrorModel::class.java
                        )
                    logVerbose(
                        "errorModelRes: $errorModel",tag
                    )
                    errorModel.error
                }
            } catch (excep: Exception) {
                excep.also { it.printStackTrace() }.toString()
            }
        }
        return productsObservable.map(Function1Adapter(requestMapper, 3))
    }

    /**
     * Loads the division list; type 2 in the adapter maps exactly like the other values.
     */
    fun getDivision(apiService: ApiService,prefs: SharedPreferences):SingleResult<Any> {
        val userToken = prefs.getString(
            "pref_key_auth_token", ""
        )?: ""

        logInfo("userToken: ${if (userToken.isEmpty()) "<empty>" else "<redacted>"}",tag)

        val productsObservable = apiService.getDivision(
            userToken
        )

        val requestMapper = { response: Response<GetDivisionResponse> ->
            try {
                if (response.isSuccessful) {
                    response.body() as GetDivisionResponse
                } else {
                    val errorModel: ErrorModel =
                        Gson().fromJson(
                            response.errorBody()?.string(), ErrorModel::class.java
                        )
                    logVerbose(
                        "errorModelRes: $errorModel",tag
                    )
                    errorModel.error
                }
            } catch (excep: Exception) {
                excep.also { it.printStackTrace() }.toString()
            }
        }
        return productsObservable.map(Function1Adapter(requestMapper, 2))
    }
    /**
     * Loads districts for one division; the numeric id is sent as a string, so divisionId 7
     * becomes "7" in GetDistrictRequest.
     */
    fun getDistrict(apiService: ApiService,prefs: SharedPreferences, divisionId:Int):SingleResult<Any> {
        val userToken = prefs.getString(
            "pref_key_auth_token", ""
        )?: ""

        logInfo("userToken: ${if (userToken.isEmpty()) "<empty>" else "<redacted>"}",tag)

        val productsObservable = apiService.getDistrict(
            userToken,GetDistrictRequest(divisionId.toString())
        )

        val requestMapper = { response: Response<GetDistrictResponse> ->
            try {
                if (response.isSuccessful) {
                    response.body() as GetDistrictResponse
                } else {
                    val errorModel: ErrorModel =
                        Gson().fromJson(
                            response.errorBody()?.string(), ErrorModel::class.java
                        )
                    logVerbose(
                        "errorModelRes: $errorModel",tag
                    )
                    errorModel.error
                }
            } catch (excep: Exception) {
                excep.also { it.printStackTrace() }.toString()
            }
        }
        return productsObservable.map(Function1Adapter(requestMapper, 0))
    }

    /**
     * Loads thanas for one district, sending districtId as text in GetThanaRequest in the same way
     * as getDistrict.
     */
    fun getThana(apiService: ApiService, prefs: SharedPreferences,districtId:Int):SingleResult<Any> {
        val userToken = prefs.getString(
            "pref_key_auth_token", ""
        )?: ""

        logInfo("userToken: ${if (userToken.isEmpty()) "<empty>" else "<redacted>"}",tag)

        val productsObservable = apiService.getThana(
            userToken,GetThanaRequest(districtId.toString())
        )

        val requestMapper = { response: Response<GetThanaResponse> ->
            try {
                if (response.isSuccessful) {
                    response.body() as GetThanaResponse
                } else {
                    val errorModel: ErrorModel =
                        Gson().fromJson(
                            response.errorBody()?.string(), ErrorModel::class.java
                        )
                    logVerbose(
                        "errorModelRes: $errorModel",tag
                    )
                    errorModel.error
                }
            } catch (excep: Exception) {
                excep.also { it.printStackTrace() }.toString()
            }
        }
        return productsObservable.map(Function1Adapter(requestMapper, 0))
    }
}
