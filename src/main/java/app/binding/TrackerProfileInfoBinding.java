/*
 * Inflates the profile-info dialog layout, whose root is a CardView, and exposes its RecyclerView.
 * inflate requires two children, the list and a title TextView, and throws a NullPointerException
 * naming the first one missing; only the list is stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * TrackerProfileInfoBinding — view binding for dialog_fragment_tracker_profile_info.xml.
 *
 * Views exposed:
 *   profileInfoList — RecyclerView with the id profileInfoList.
 */
public final class TrackerProfileInfoBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView profileInfoList;

  private TrackerProfileInfoBinding(@NonNull CardView rootView,
      @NonNull RecyclerView profileInfoList) {
    this.rootView = rootView;
    this.profileInfoList = profileInfoList;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters for the CardView
    // root.
    View rootView = inflater.inflate(R.layout.dialog_fragment_tracker_profile_info, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.profileInfoList;
      RecyclerView profileInfoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (profileInfoList == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, so the title view
      // in the layout must carry that same id for inflate to succeed.
      id = com.tuya.sdk.log.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView without a prior check; a root of another type throws
      // ClassCastException here.
      return new TrackerProfileInfoBinding((CardView) rootView, profileInfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
