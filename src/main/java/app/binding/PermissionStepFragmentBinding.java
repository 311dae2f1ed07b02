/*
 * Inflates the permission-step fragment layout and exposes its button, the RecyclerView of
 * required permissions and a status text. inflate checks five children in order, including two
 * guidelines that are not stored. It throws a NullPointerException naming the first missing ID.
 * The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class PermissionStepFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final TextView statusText;

  private PermissionStepFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button permissionButton, @NonNull RecyclerView permissionList,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
    this.permissionList = permissionList;
    this.statusText = statusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, the inflated root is returned unattached, and parent only shapes
    // its layout parameters.
    View rootView = inflater.inflate(R.layout.fragment_permission_step, parent, false);
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnPermission;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      // Both guidelines must be present even though neither is kept. For example, a layout without
      // guideline19 fails after btnPermission and guideline18 pass, before the list is looked up.
      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.rvRequiredPermissions;
      RecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.tvPermissionStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a wrong root type
      // throws a ClassCastException rather than the missing-view message.
      return new PermissionStepFragmentBinding((ConstraintLayout) rootView, permissionButton,
          permissionList, statusText);
    }
    // id names the failed lookup. For example, a missing tvPermissionStatus is reported only after
    // the button, both guidelines and the list were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
