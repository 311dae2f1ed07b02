/*
 * Inflates activity_home with no parent and binds the banner image, tab strip, toolbar and
 * ViewPager2 that the home screen drives. inflate checks each looked-up view in order and throws a
 * NullPointerException naming the first one missing. The ConstraintLayout root is taken by cast,
 * since the child search never returns the root, and getRoot exposes it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_home layout.
 */
public final class HomeBinding {

    public final ImageView bannerImage;

    public final TabLayout tabs;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    private final ConstraintLayout rootView;

    private HomeBinding(ConstraintLayout rootView, ImageView bannerImage, TabLayout tabs,
                        Toolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from its layout_ attributes and is
        // returned unattached.
        View root = inflater.inflate(R.layout.activity_home, null, false);
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.bannerImage;
            ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(root, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The root itself, taken by cast after three lookups have passed; a root of another
            // type fails here with ClassCastException.
            ConstraintLayout mainContent = (ConstraintLayout) root;

            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(root, id);
            if (tabs == null) {
                break missingId;
            }

            // The toolbar id is read from a different R class than the other ids, so the layout's
            // toolbar must carry that resource id for this lookup to succeed.
            id = com.tuya.sdk.log.R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }

            // mainContent becomes rootView, so getRoot returns the same ConstraintLayout that was
            // cast above.
            return new HomeBinding(mainContent, bannerImage, tabs, toolbar, viewPager);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
