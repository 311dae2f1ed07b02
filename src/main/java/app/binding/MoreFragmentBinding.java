/*
 * Inflates the fragment_more layout, whose root is a ScrollView, and gives typed access to eight
 * clickable rows, a progress bar and two text views. inflate looks up seventeen children in a
 * fixed order and calls the private constructor only when all are found. Otherwise it stops at the
 * first gap and throws a NullPointerException naming that resource. Six of the text views are
 * checked but not stored: the layout must contain them, but the binding offers no way to reach
 * them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class MoreFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout feedbackButton;

  /**
   * Field names differ from the resource IDs they hold. For example, appInfoButton is llAppInfo
   * and signOutButton is llAppSignOut.
   */
  @NonNull
  public final LinearLayout appInfoButton;

  @NonNull
  public final LinearLayout signOutButton;

  @NonNull
  public final LinearLayout callCenterButton;

  @NonNull
  public final LinearLayout deleteAccountButton;

  @NonNull
  public final LinearLayout notificationSettingsButton;

  @NonNull
  public final LinearLayout serviceRequestButton;

  @NonNull
  public final LinearLayout userProfileButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView msisdnText;

  @NonNull
  public final TextView userNameText;

  private MoreFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout feedbackButton,
      @NonNull LinearLayout appInfoButton, @NonNull LinearLayout signOutButton,
      @NonNull LinearLayout callCenterButton, @NonNull LinearLayout deleteAccountButton,
      @NonNull LinearLayout notificationSettingsButton, @NonNull LinearLayout serviceRequestButton,
      @NonNull LinearLayout userProfileButton, @NonNull ProgressBar progressBar,
      @NonNull TextView msisdnText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.appInfoButton = appInfoButton;
    this.signOutButton = signOutButton;
    this.callCenterButton = callCenterButton;
    this.deleteAccountButton = deleteAccountButton;
    this.notificationSettingsButton = notificationSettingsButton;
    this.serviceRequestButton = serviceRequestButton;
    this.userProfileButton = userProfileButton;
    this.progressBar = progressBar;
    this.msisdnText = msisdnText;
    this.userNameText = userNameText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only shapes the layout parameters because attachToRoot is false, so the caller
    // attaches the returned root.
    View rootView = inflater.inflate(R.layout.fragment_more, parent, false);
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.feedbackButton;
      LinearLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      // From here on, local names follow the resource IDs while the constructor parameters use
      // button names. The constructor maps them only by position, and eight of them are
      // LinearLayouts, so reordering either list would compile and silently swap rows.
      id = R.id.llAppInfo;
      LinearLayout llAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.llAppSignOut;
      LinearLayout llAppSignOut = ViewBindings.findChildViewById(rootView, id);
      if (llAppSignOut == null) {
        break missingId;
      }

      id = R.id.llCallCenter;
      LinearLayout llCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCallCenter == null) {
        break missingId;
      }

      id = R.id.llDeleteAppAccount;
      LinearLayout llDeleteAppAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAppAccount == null) {
        break missingId;
      }

      id = R.id.llNotificationSettings;
      LinearLayout llNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationSettings == null) {
        break missingId;
      }

      id = R.id.llServiceRequest;
      LinearLayout llServiceRequest = ViewBindings.findChildViewById(rootView, id);
      if (llServiceRequest == null) {
        break missingId;
      }

      id = R.id.llUserProfile;
      LinearLayout llUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfile == null) {
        break missingId;
      }

      // pbMore is stored as the progressBar field.
      id = R.id.pbMore;
      ProgressBar pbMore = ViewBindings.findChildViewById(rootView, id);
      if (pbMore == null) {
        break missingId;
      }

      // tvAppInfo is required but only checked. The same holds for tvCallCenter,
      // tvDeleteAppAccount, tvFeedback, tvLogout and tvServiceRequest below.
      id = R.id.tvAppInfo;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tvCallCenter;
      TextView tvCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCenter == null) {
        break missingId;
      }

      id = R.id.tvDeleteAppAccount;
      TextView tvDeleteAppAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAppAccount == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // tvMsisdn and tvUserName are the only text views kept, as msisdnText and userNameText.
      id = R.id.tvMsisdn;
      TextView msisdnText = ViewBindings.findChildViewById(rootView, id);
      if (msisdnText == null) {
        break missingId;
      }

      id = R.id.tvServiceRequest;
      TextView tvServiceRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceRequest == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all seventeen lookups succeed, so a wrong root type
      // surfaces as a ClassCastException rather than the missing-view message.
      return new MoreFragmentBinding((ScrollView) rootView, feedbackButton, llAppInfo,
          llAppSignOut, llCallCenter, llDeleteAppAccount, llNotificationSettings, llServiceRequest,
          llUserProfile, pbMore, msisdnText, userNameText);
    }
    // id was last set just before the failed check. For example, a layout lacking tvLogout passes
    // the first thirteen lookups, and the message names tvLogout's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
