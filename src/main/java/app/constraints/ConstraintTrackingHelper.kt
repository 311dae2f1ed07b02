/*
 * Holds a tag from k_2.i and two predicates that each pass a j.a_2 value to the given future's j
 * method.
 */
package app.constraints

import androidx.work.impl.utils.futures.a_2
import androidx.work.j
import androidx.work.k_2

object ConstraintTrackingHelper {

    @JvmStatic
    val TAG: String = k_2.i("ConstraintTrkngWrkr")

    @JvmStatic
    fun isBatteryNotLow(future: a_2) : Boolean {
        return future.j(j.a_2.a_3())
    }

    @JvmStatic
    fun isStorageNotLow(future: a_2) : Boolean {
        return future.j(j.a_2.b_2())
    }
}
