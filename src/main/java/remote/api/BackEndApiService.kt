package remote.api

import com.landalin.axiata.iotapp.model.DeleteTokenModel
import com.landalin.axiata.iotapp.model.appversion.CommonResponseModel
import com.landalin.axiata.iotapp.model.generate_invoice.GenerateInvoiceRequestModel
import com.landalin.axiata.iotapp.model.generate_invoice.InvoiceModel
import com.landalin.axiata.iotapp.model.update_fcm_token.FcmTokenUpdateModel
import com.landalin.axiata.iotapp.model.update_fcm_token.UpdateFcmTokenRequestModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import io.reactivex.Single

/**
 * Retrofit builds the implementation of this interface against the gateway base URL
 * (BackEndApiServiceModule, "gateway_base_url"). As in ApiService, paths have no leading slash, so
 * they resolve below the base URL's path.
 *
 * None of these paths is named anywhere in the app's code: "v1/updateFcmToken",
 * "v1/deleteFcmToken", "v1/generateInvoice" and "v1/getLatestAppVersion" were chosen here in the
 * style of ApiService and must be checked against the gateway. These calls send no session "token"
 * header; callers pass the content type ("application/json") as the first argument instead.
 */
interface BackEndApiService {

    // > FCM token

    /**
     * Callers only check isSuccessful and log the body, so the body type is the generic
     * CommonResponseModel.
     */
    @POST("v1/updateFcmToken")
    fun updateFcmToken(
        @Header("Content-Type") contentType: String,
        @Body updateFcmTokenRequestModel: UpdateFcmTokenRequestModel
    ): Single<Response<CommonResponseModel>>

    /**
     * Removes this device's FCM token on logout. The body uses FcmTokenUpdateModel, whose
     * camelCase keys differ from UpdateFcmTokenRequestModel's snake_case ones. The type argument
     * is nullable so the result fits DeleteFcmTokenHandler, which takes Response<DeleteTokenModel?>.
     */
    @POST("v1/deleteFcmToken")
    fun deleteFcmToken(
        @Header("Content-Type") contentType: String,
        @Body fcmTokenUpdateModel: FcmTokenUpdateModel
    ): Single<Response<DeleteTokenModel?>>


    // > Payment

    /**
     * Like the other calls this emits the Response: BillViewModel maps it through
     * GenerateInvoiceResponseMapper (PayBillActivity has GenerateDeviceBillInvoiceResponseHandler)
     * to the InvoiceModel or an error text.
     */
    @POST("v1/generateInvoice")
    fun generateInvoice(
        @Header("Content-Type") contentType: String,
        @Body generateInvoiceRequestModel: GenerateInvoiceRequestModel
    ): Single<Response<InvoiceModel>>


    // > App version

    /**
     * Takes no arguments. data holds the list of AppVersion entries for every OS; the caller picks
     * the Android one itself.
     */
    @GET("v1/getLatestAppVersion")
    fun getLatestAppVersion(): Single<Response<CommonResponseModel>>
}
