/*
 * Starts the about screen under Robolectric and checks the two texts it shows on opening: the
 * window title and the version line, both compared as exact strings.
 */
package com.landalin.axiata.iotapp.landing_page.more

import android.widget.TextView
import com.landalin.axiata.iotapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutUSActivityTest {
    @Test
    fun opensWithItsVersion() {
        val activity = Robolectric.buildActivity(AboutUSActivity::class.java).setup().get()
        assertEquals("About us", activity.title.toString())
        assertEquals("Version 3.2.11", activity.findViewById<TextView>(R.id.versionTV).text.toString())
    }
}
