/*
 * Builds the about screen from a view binding. It sets the up arrow and title, turns the terms and
 * privacy text views into underlined, tappable links that open a web page through an ACTION_VIEW
 * intent, shows a version string, and attaches click listeners to the update, call and email
 * buttons. Each Link gets its color, underline and click listener before a LinkBuilder applies it
 * to its text view. The up arrow finishes the activity.
 */
package com.landalin.axiata.iotapp.landing_page.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.ble.fragments.ActionClickListener
import com.landalin.axiata.iotapp.ble.fragments.NavigationClickListener
import com.landalin.axiata.iotapp.showShortToast
import app.binding.AboutUsBinding
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder

class AboutUSActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned first thing in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflating must come before setContentView, because the root view passed there and every
        // later binding access come from this object.
        binding = AboutUsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The arrow's taps arrive in onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.about_us)

        // TERMS AND CONDITIONS
        val spanText: Link
        val spanText1: Link
        // The link matches this string's text inside the target text view, so tvTermsConditions
        // must contain the same wording for a span to appear.
        spanText = Link(getString(R.string.terms_and_condition))
        // The themed getColor overload needs API 23 or later; the color is resolved against the
        // application theme.
        spanText.textColor = resources.getColor(R.color.colorPrimary, application.theme)
        spanText.underlined = true

        // PRIVACY POLICY
        spanText1 = Link(getString(R.string.privacy_policy))
        spanText1.textColor = resources.getColor(R.color.colorPrimary, application.theme)
        spanText1.underlined = true


        // The link opens in whichever app handles ACTION_VIEW; the catch covers having no such
        // app, in which case a short error message is shown.
        spanText.setOnClickListener {
            try {
                val i = Intent(Intent.ACTION_VIEW)
                val url =
                    "https://www.operator.example/en/personal/intelligent-solution-terms-conditions"
                i.data = Uri.parse(url)
                startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
                showShortToast(getString(R.string.error_occured_please_try_later))
            }
        }

        // Handled the same way as the terms link: if no app can start the viewer, the exception is
        // caught and a toast is shown instead of a crash.
        spanText1.setOnClickListener {
            try {
                val i = Intent(Intent.ACTION_VIEW)
                val url =
                    "https://www.operator.example/en/personal/intelligent-solution-terms-conditions"
                i.data = Uri.parse(url)
                startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
                showShortToast(getString(R.string.error_occured_please_try_later))
            }
        }

        binding.checkUpdateButton.setOnClickListener(NavigationClickListener(this, 2))

        // TERMS AND CONDITIONS
        val spanHelper = LinkBuilder.on(binding.tvTermsConditions)
        // build() is what writes the spans into the text view, so it must come after addLink;
        // links added later would not appear.
        spanHelper.setContext(binding.tvTermsConditions.context)
        spanHelper.setTextView(binding.tvTermsConditions)
        spanHelper.addLink(spanText)
        spanHelper.build()

        // PRIVACY POLICY
        val spanHelper1 = LinkBuilder.on(binding.tvPrivacyPolicy)
        spanHelper1.setContext(binding.tvPrivacyPolicy.context)
        spanHelper1.setTextView(binding.tvPrivacyPolicy)
        spanHelper1.addLink(spanText1)
        spanHelper1.build()


        // Fills the placeholder in R.string.version with the literal passed here, not with a value
        // read from the installed package.
        binding.versionText.text = getString(R.string.version, "3.2.11")
        binding.callButton.setOnClickListener(ActionClickListener(this, 1))
        binding.emailButton.setOnClickListener(com.google.android.material.search.c_2(this, 3))
    }

    /**
     * Up closes this screen; every item, including home, still falls through to super, and super's
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
