/*
 * Maps the account-deletion response to the DeleteAppUserModel body on a 2xx status, or to the
 * error text parsed from the error body otherwise. Any exception gives a fixed message instead.
 */
package com.landalin.axiata.iotapp.landing_page.more

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.DeleteAppUserModel
import com.landalin.axiata.iotapp.model.ErrorModel
import retrofit2.Response

internal object DeleteAppAccountHandler : Function1<Response<DeleteAppUserModel?>, Any?> {
    override fun invoke(payload: Response<DeleteAppUserModel?>): Any? {
        return try {
            logVerbose(payload.code().toString(), "Response code")
            if (payload.isSuccessful) {
                payload.body() as DeleteAppUserModel
            } else {
                val gson = Gson()
                // A missing error body makes fromJson return null, and assigning it to the
                // non-null ErrorModel throws, so the catch's message is returned.
                val errorModel: ErrorModel = gson.fromJson(payload.errorBody()?.string(), ErrorModel::class.java)
                Log.e("MoreFragmentVM", "onSuccess: $errorModel")
                errorModel.error
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
