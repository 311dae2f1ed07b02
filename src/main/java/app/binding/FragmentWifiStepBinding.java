/*
 * Stores the Wi-Fi step's views as passed in. The @NonNull marks only tell tools and Kotlin
 * callers what to expect and are not enforced here, so a null argument is kept as it is. Two
 * guidelines are exposed alongside the animation, the network list and the status text.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of fragment_wifi_step, built by WifiScanFragment from the views it looks up. */
public final class FragmentWifiStepBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerView rvWiFiList;

  @NonNull
  public final TextView tvWifiStatus;

  public FragmentWifiStepBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RecyclerView rvWiFiList, @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.lottieAnimationView = lottieAnimationView;
    this.rvWiFiList = rvWiFiList;
    this.tvWifiStatus = tvWifiStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
