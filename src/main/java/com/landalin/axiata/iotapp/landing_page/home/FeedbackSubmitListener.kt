/*
 * On submit, reads the rating bar, stores the prompt time and rating in the fragment's shared
 * preferences, and sends the rating through the fragment's view model. The request runs on the IO
 * scheduler, its result reaches the fragment's success or error handler on the main thread, and
 * its disposable joins the fragment's compositeDisposable.
 */
package com.landalin.axiata.iotapp.landing_page.home

import android.app.Dialog
import android.view.View
import android.widget.RatingBar
import com.landalin.axiata.iotapp.model.InsertFeedbackRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class FeedbackSubmitListener(
    private val ratingBar: RatingBar,
    private val fragment: HomeFragment,
    private val time: Date,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // toInt truncates partial stars, so a rating of 3.5 is stored and sent as 3.
        val rating = ratingBar.rating.toInt()

        fragment.appComponent.sharedPreferences().edit().putString(
            "PREF_KEY_LAST_FEEDBACK_GIVEN_AT", time.toString()
        ).apply()

        fragment.appComponent.sharedPreferences().edit().putInt(
            "PREF_KET_FEEDBACK_RATING", rating
        ).apply()

        fragment.viewModel.sendAppFeedback(
            fragment.appComponent.apiService(), fragment.appComponent.sharedPreferences(), InsertFeedbackRequest(rating, " ")
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                fragment::submitFeedbackSuccess, fragment::submitFeedbackError
            ).also { fragment.compositeDisposable.add(it) }
        // The dialog is dismissed right after subscribing, without waiting for the request's
        // result.
        dialog.dismiss()
    }
}
