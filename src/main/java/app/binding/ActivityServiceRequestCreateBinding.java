/*
 * Binds the form for creating a service request. inflate inflates the layout without a parent,
 * then walks 22 required children in one fixed order. Eleven of them, the heading text, the
 * wrapper LinearLayouts and the scroll view, are only checked for presence and then dropped. The
 * other eleven, six spinners, two text inputs, a progress bar, the submit button and the price
 * text, end up in public fields. The first missing id stops the chain and is named in the thrown
 * exception; otherwise the private constructor receives the kept views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityServiceRequestCreateBinding {
    private final LinearLayout rootView;
    /**
     * The six spinners are separate fields; nothing in this class links them to each other or sets
     * their adapters.
     */
    public final Spinner deviceCategory;
    public final Spinner deviceName;
    public final Spinner districtName;
    public final Spinner divisionName;
    public final EditText etDetailsAddress;
    public final EditText etRemarks;
    /**
     * Progress indicator exposed as-is; this class never changes its visibility.
     */
    public final ProgressBar pbLead;
    public final Spinner serviceType;
    public final Button submitButton;
    public final Spinner thanaName;
    /**
     * The binding only holds this reference and never sets the price text.
     */
    public final TextView tvPrice;

    /**
     * Several parameters share the Spinner type, so the compiler cannot catch a swap; the order
     * must match inflate's call exactly, for example the third Spinner becomes districtName and
     * the fourth divisionName.
     */
    private ActivityServiceRequestCreateBinding(LinearLayout linearLayout, Spinner spinner, Spinner spinner2, Spinner spinner3, Spinner spinner4, EditText editText, EditText editText2, ProgressBar progressBar, Spinner spinner5, Button button, Spinner spinner6, TextView textView) {
        this.rootView = linearLayout;
        this.deviceCategory = spinner;
        this.deviceName = spinner2;
        this.districtName = spinner3;
        this.divisionName = spinner4;
        this.etDetailsAddress = editText;
        this.etRemarks = editText2;
        this.pbLead = progressBar;
        this.serviceType = spinner5;
        this.submitButton = button;
        this.thanaName = spinner6;
        this.tvPrice = textView;
    }

    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityServiceRequestCreateBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false means the caller must install the returned root.
        View inflate = layoutInflater.inflate(R.layout.activity_service_request_create, null, false);
        // i is reassigned before each lookup, so a failed check leaves it naming that view for the
        // exception message.
        int i = R.id.createLeadText;
        // createLeadText is required but not stored; no field exposes the heading.
        if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
            // The three customer location layouts and detailsAddressLayout are wrappers that must
            // exist but are not exposed.
            i = R.id.customerDistrictLayout;
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                i = R.id.customerDivisionLayout;
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                    i = R.id.customerThanaLayout;
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                        i = R.id.detailsAddressLayout;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                            i = R.id.deviceCategory;
                            Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, i);
                            if (spinner != null) {
                                // deviceCategoryLayout and deviceListLayout are checked between
                                // the category spinner and the device spinner, and like the other
                                // wrappers they are discarded.
                                i = R.id.deviceCategoryLayout;
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                                    i = R.id.deviceListLayout;
                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                                        i = R.id.deviceName;
                                        Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, i);
                                        if (spinner2 != null) {
                                            i = R.id.districtName;
                                            Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(inflate, i);
                                            if (spinner3 != null) {
                                                i = R.id.divisionName;
                                                Spinner spinner4 = (Spinner) ViewBindings.findChildViewById(inflate, i);
                                                if (spinner4 != null) {
                                                    i = R.id.etDetailsAddress;
                                                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, i);
                                                    if (editText != null) {
                                                        i = R.id.etRemarks;
                                                        EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, i);
                                                        if (editText2 != null) {
                                                            i = R.id.pbLead;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                                                            if (progressBar != null) {
                                                                i = R.id.priceLayout;
                                                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                                    i = R.id.remarksLayout;
                                                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                                        // The ScrollView is required and then discarded,
                                                                        // like the wrapper layouts.
                                                                        i = R.id.scrollViewLead;
                                                                        if (((ScrollView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                                            i = R.id.serviceListLayout;
                                                                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                                                i = R.id.serviceType;
                                                                                Spinner spinner5 = (Spinner) ViewBindings.findChildViewById(inflate, i);
                                                                                if (spinner5 != null) {
                                                                                    i = R.id.submitButton;
                                                                                    Button button = (Button) ViewBindings.findChildViewById(inflate, i);
                                                                                    if (button != null) {
                                                                                        i = R.id.thanaName;
                                                                                        Spinner spinner6 = (Spinner) ViewBindings.findChildViewById(inflate, i);
                                                                                        if (spinner6 != null) {
                                                                                            i = R.id.tvPrice;
                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                            if (textView != null) {
                                                                                                // The root is cast to LinearLayout only once all 22
                                                                                                // lookups succeed; a different root type throws
                                                                                                // ClassCastException here.
                                                                                                return new ActivityServiceRequestCreateBinding((LinearLayout) inflate, spinner, spinner2, spinner3, spinner4, editText, editText2, progressBar, spinner5, button, spinner6, textView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if priceLayout is missing, lookups 1 through 14 pass, i is set to
        // R.id.priceLayout, that check fails, and control falls through every closing brace to
        // here with that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
