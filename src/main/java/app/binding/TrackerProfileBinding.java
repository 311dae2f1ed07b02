/*
 * Inflates the fragment_tracker_profile layout and binds its views under a ConstraintLayout root:
 * a battery text and meter, a swipe-refresh container, a list, an SMS switch, a progress bar and
 * many LinearLayout rows. inflate takes an optional parent, used for layout parameters only. bind
 * checks twenty-six child IDs in a fixed order and keeps twenty-four of them. The first ID it
 * cannot find is reported in a NullPointerException with its resource name, so a returned binding
 * has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

import eo.view.batterymeter.BatteryMeterView;

public final class TrackerProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is one of many LinearLayout rows exposed as plain views; the binding attaches no
   * listeners to it or to the other rows.
   */
  @NonNull
  public final LinearLayout basicConfigBTN;

  @NonNull
  public final TextView batteryLevelTV;

  /**
   * A BatteryMeterView from a third-party library. The cast in bind requires the view with this ID
   * to be that class or a subclass.
   */
  @NonNull
  public final BatteryMeterView chargeLevelView;

  @NonNull
  public final LinearLayout checkBatteryStatusBTN;

  @NonNull
  public final LinearLayout engineDisarm;

  @NonNull
  public final LinearLayout evtsCallLayout;

  @NonNull
  public final LinearLayout expenses;

  @NonNull
  public final LinearLayout feedbackButton;

  @NonNull
  public final LinearLayout geoFenceConfigBTN;

  @NonNull
  public final LinearLayout llCallCenter;

  @NonNull
  public final LinearLayout llChangeAdminNumber;

  @NonNull
  public final LinearLayout notificationButton;

  /**
   * A SwipeRefreshLayout nested below the ConstraintLayout root. This differs from the
   * speed-history binding, where the refresh layout is the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout profileDataContainer;

  @NonNull
  public final LinearLayout profileInfoAdminNoButton;

  @NonNull
  public final LinearLayout profileInfoButton;

  @NonNull
  public final LinearLayout profileInfoChangeButton;

  /**
   * A RecyclerView found by ID. The binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView profileInfoList;

  @NonNull
  public final LinearLayout profileInfoResetButton;

  /**
   * Bound to the view with ID progress_bar. It is the only field here whose ID differs from its
   * name.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A SwitchCompat. A separate LinearLayout, smsNotificationButtonCont, is bound alongside it.
   */
  @NonNull
  public final SwitchCompat smsNotificationButton;

  @NonNull
  public final LinearLayout smsNotificationButtonCont;

  @NonNull
  public final LinearLayout sosConfigBTN;

  @NonNull
  public final LinearLayout speedLimitBTN;

  @NonNull
  public final TextView speedLimitTV;

  /**
   * The constructor is private, so instances come only from bind, which passes the views in the
   * same order as the field declarations.
   */
  private TrackerProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout basicConfigBTN, @NonNull TextView batteryLevelTV,
      @NonNull BatteryMeterView chargeLevelView, @NonNull LinearLayout checkBatteryStatusBTN,
      @NonNull LinearLayout engineDisarm, @NonNull LinearLayout evtsCallLayout,
      @NonNull LinearLayout expenses, @NonNull LinearLayout feedbackButton,
      @NonNull LinearLayout geoFenceConfigBTN, @NonNull LinearLayout llCallCenter,
      @NonNull LinearLayout llChangeAdminNumber, @NonNull LinearLayout notificationButton,
      @NonNull SwipeRefreshLayout profileDataContainer,
      @NonNull LinearLayout profileInfoAdminNoButton, @NonNull LinearLayout profileInfoButton,
      @NonNull LinearLayout profileInfoChangeButton, @NonNull RecyclerView profileInfoList,
      @NonNull LinearLayout profileInfoResetButton, @NonNull ProgressBar progressBar,
      @NonNull SwitchCompat smsNotificationButton,
      @NonNull LinearLayout smsNotificationButtonCont, @NonNull LinearLayout sosConfigBTN,
      @NonNull LinearLayout speedLimitBTN, @NonNull TextView speedLimitTV) {
    this.rootView = rootView;
    this.basicConfigBTN = basicConfigBTN;
    this.batteryLevelTV = batteryLevelTV;
    this.chargeLevelView = chargeLevelView;
    this.checkBatteryStatusBTN = checkBatteryStatusBTN;
    this.engineDisarm = engineDisarm;
    this.evtsCallLayout = evtsCallLayout;
    this.expenses = expenses;
    this.feedbackButton = feedbackButton;
    this.geoFenceConfigBTN = geoFenceConfigBTN;
    this.llCallCenter = llCallCenter;
    this.llChangeAdminNumber = llChangeAdminNumber;
    this.notificationButton = notificationButton;
    this.profileDataContainer = profileDataContainer;
    this.profileInfoAdminNoButton = profileInfoAdminNoButton;
    this.profileInfoButton = profileInfoButton;
    this.profileInfoChangeButton = profileInfoChangeButton;
    this.profileInfoList = profileInfoList;
    this.profileInfoResetButton = profileInfoResetButton;
    this.progressBar = progressBar;
    this.smsNotificationButton = smsNotificationButton;
    this.smsNotificationButtonCont = smsNotificationButtonCont;
    this.sosConfigBTN = sosConfigBTN;
    this.speedLimitBTN = speedLimitBTN;
    this.speedLimitTV = speedLimitTV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // All other fields are views inside this root.
    return rootView;
  }

  @NonNull
  public static TrackerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false: the parent, if given, only supplies LayoutParams, and the caller
    // attaches the returned root.
    View root = inflater.inflate(R.layout.fragment_tracker_profile, parent, false);
    return bind(root);
  }

  @NonNull
  private static TrackerProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // IDs are checked in alphabetical order, so when several are missing the message names the
      // alphabetically first. For example, if both expenses and sosConfigBTN are absent, expenses
      // is reported.
      id = R.id.basicConfigBTN;
      LinearLayout basicConfigBTN = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (basicConfigBTN == null) {
        break missingId;
      }

      id = R.id.batteryLevelTV;
      TextView batteryLevelTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelTV == null) {
        break missingId;
      }

      id = R.id.chargeLevelView;
      // A view with this ID but of another class throws ClassCastException at this cast, not the
      // missing-ID NullPointerException. Casting null succeeds, but casting a wrong type does not.
      BatteryMeterView chargeLevelView = (BatteryMeterView) ViewBindings.findChildViewById(rootView, id);
      if (chargeLevelView == null) {
        break missingId;
      }

      id = R.id.checkBatteryStatusBTN;
      LinearLayout checkBatteryStatusBTN = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkBatteryStatusBTN == null) {
        break missingId;
      }

      id = R.id.engineDisarm;
      LinearLayout engineDisarm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (engineDisarm == null) {
        break missingId;
      }

      id = R.id.evtsCallLayout;
      LinearLayout evtsCallLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (evtsCallLayout == null) {
        break missingId;
      }

      id = R.id.expenses;
      LinearLayout expenses = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expenses == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      LinearLayout feedbackButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.geoFenceConfigBTN;
      LinearLayout geoFenceConfigBTN = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (geoFenceConfigBTN == null) {
        break missingId;
      }

      // linearLayout4 is required for binding to succeed but is not stored. It has no field and is
      // not passed to the constructor.
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.llCallCenter;
      LinearLayout llCallCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallCenter == null) {
        break missingId;
      }

      id = R.id.llChangeAdminNumber;
      LinearLayout llChangeAdminNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChangeAdminNumber == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      LinearLayout notificationButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.profileDataContainer;
      // Found by ID below the root. The swipe-to-refresh behaviour comes from SwipeRefreshLayout
      // itself, and no listener is set here.
      SwipeRefreshLayout profileDataContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileDataContainer == null) {
        break missingId;
      }

      id = R.id.profileInfoAdminNoButton;
      LinearLayout profileInfoAdminNoButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileInfoAdminNoButton == null) {
        break missingId;
      }

      id = R.id.profileInfoButton;
      LinearLayout profileInfoButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileInfoButton == null) {
        break missingId;
      }

      id = R.id.profileInfoChangeButton;
      LinearLayout profileInfoChangeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileInfoChangeButton == null) {
        break missingId;
      }

      id = R.id.profileInfoList;
      RecyclerView profileInfoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (profileInfoList == null) {
        break missingId;
      }

      id = R.id.profileInfoResetButton;
      LinearLayout profileInfoResetButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileInfoResetButton == null) {
        break missingId;
      }

      // The same R.id.progress_bar constant is used by the OTP dialog binding. The search covers
      // only this rootView's tree, so the match comes from this layout.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.smsNotificationButton;
      // SwitchCompat comes from AppCompat; a plain Switch in the layout with this ID would fail
      // the cast.
      SwitchCompat smsNotificationButton = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationButton == null) {
        break missingId;
      }

      id = R.id.smsNotificationButtonCont;
      LinearLayout smsNotificationButtonCont = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationButtonCont == null) {
        break missingId;
      }

      id = R.id.sosConfigBTN;
      LinearLayout sosConfigBTN = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sosConfigBTN == null) {
        break missingId;
      }

      id = R.id.speedLimitBTN;
      LinearLayout speedLimitBTN = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (speedLimitBTN == null) {
        break missingId;
      }

      id = R.id.speedLimitTV;
      TextView speedLimitTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speedLimitTV == null) {
        break missingId;
      }

      // tvCallCenter is the last check and, like linearLayout4, is required but not kept;
      // llCallCenter is the one stored.
      id = R.id.tvCallCenter;
      TextView tvCallCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallCenter == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order.
      // linearLayout4 and tvCallCenter are left out, and the root cast requires a ConstraintLayout
      // root element.
      return new TrackerProfileBinding((ConstraintLayout) rootView, basicConfigBTN, batteryLevelTV,
          chargeLevelView, checkBatteryStatusBTN, engineDisarm, evtsCallLayout, expenses,
          feedbackButton, geoFenceConfigBTN, llCallCenter, llChangeAdminNumber, notificationButton,
          profileDataContainer, profileInfoAdminNoButton, profileInfoButton,
          profileInfoChangeButton, profileInfoList, profileInfoResetButton, progressBar,
          smsNotificationButton, smsNotificationButtonCont, sosConfigBTN, speedLimitBTN,
          speedLimitTV);
    }
    // id still holds the ID that failed. For example, it is R.id.speedLimitTV if every earlier
    // check passed, and the message then ends in id/speedLimitTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
