/*
 * Inflates the about-us layout and turns its views into typed fields, so callers reach the call,
 * email, update-check, privacy, terms and version views without looking them up by id. The static
 * inflate method builds every instance: it inflates the layout, checks each required id in a fixed
 * order, and passes the found views to the private constructor. The fields are final and set once,
 * so the binding holds exactly the views found at inflation time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class AboutUsBinding {
    /**
     * Top view of the inflated tree; inflate casts the inflated root to ConstraintLayout, so the
     * layout's root element must be one or inflate throws ClassCastException.
     */
    private final ConstraintLayout root;

    public final ImageButton callButton;

    public final Button checkUpdateButton;

    public final ImageButton emailButton;

    public final TextView tvPrivacyPolicy;

    public final TextView tvTermsConditions;

    public final TextView versionText;

    private AboutUsBinding(ConstraintLayout root,
            ImageButton callButton, Button checkUpdateButton, ImageButton emailButton,
            TextView privacyPolicyText, TextView termsText, TextView versionText) {
        this.root = root;
        this.callButton = callButton;
        this.checkUpdateButton = checkUpdateButton;
        this.emailButton = emailButton;
        this.tvPrivacyPolicy = privacyPolicyText;
        this.tvTermsConditions = termsText;
        this.versionText = versionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view detached, so the caller must
        // attach getRoot() itself, for example as an activity's content view.
        View root = inflater.inflate(R.layout.activity_about_us, null, false);
        int id;
        // Labeled block: each lookup stores its id in id before searching, so a break leaves id
        // naming the first view not found, and the code after the block reports it. Checks run in
        // the order written, so with both callIb and contactUs absent the message names callIb.
        missingId: {
            id = R.id.callIb;
            ImageButton callButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.checkUpdateButtonView;
            Button checkUpdateButton = (Button) ViewBindings.findChildViewById(root, id);
            if (checkUpdateButton == null) {
                break missingId;
            }

            // contactUs, imageView2, tvRobi and tvTitle are not kept in fields, but they are
            // checked the same way, so a layout without one of them still fails inflation.
            id = R.id.contactUs;
            LinearLayout contactUs = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (contactUs == null) {
                break missingId;
            }

            id = R.id.emailIb;
            ImageButton emailButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (emailButton == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.termsContainer;
            LinearLayout termsContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (termsContainer == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            TextView privacyPolicyText = (TextView) ViewBindings.findChildViewById(root, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            id = R.id.tvRobi;
            TextView tvRobi = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvRobi == null) {
                break missingId;
            }

            id = R.id.tvTermsConditions;
            TextView termsText = (TextView) ViewBindings.findChildViewById(root, id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.versionTV;
            TextView versionText = (TextView) ViewBindings.findChildViewById(root, id);
            if (versionText == null) {
                break missingId;
            }

            return new AboutUsBinding((ConstraintLayout) root, callButton, checkUpdateButton, emailButton, privacyPolicyText, termsText, versionText);
        }
        // Reached only through a break; converts the numeric id into its resource name so the
        // exception says which view is missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
