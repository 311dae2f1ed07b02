/*
 * Gives the body on a 2xx status and a marker string otherwise; a null body fails the cast, and
 * the catch returns a second marker string.
 */
package com.landalin.axiata.iotapp.landing_page.more

import com.landalin.axiata.iotapp.model.DeleteTokenModel
import retrofit2.Response

internal object DeleteFcmTokenHandler : Function1<Response<DeleteTokenModel?>, Any?> {
    override fun invoke(payload: Response<DeleteTokenModel?>): Any? {
        return try {
            if (payload.isSuccessful) {
                payload.body() as DeleteTokenModel
            } else {
                "parse error"
            }
        } catch (e: Exception) {
            "crash averted"
        }
    }
}
