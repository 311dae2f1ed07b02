/*
 * Inflates the motion sensor layout without a parent and looks up its required children by id. It
 * returns a binding only if all five exist; otherwise it throws with the name of the first missing
 * id. The fields keep the found views so callers do not repeat the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

/**
 * Binds activity_motion_sensor_manager: the switch list, the delay spinner and its label, the
 * add button and the progress bar.
 */
public final class ActivityMotionSensorManagerBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvDeviceList;

  public final Spinner spMotionDelay;

  public final TextView tvDelay;

  public final Button btnAddToMotionSensor;

  public final ProgressBar pbMotion;

  private ActivityMotionSensorManagerBinding(ConstraintLayout rootView, RecyclerView rvDeviceList,
      Spinner spMotionDelay, TextView tvDelay, Button btnAddToMotionSensor, ProgressBar pbMotion) {
    this.rootView = rootView;
    this.rvDeviceList = rvDeviceList;
    this.spMotionDelay = spMotionDelay;
    this.tvDelay = tvDelay;
    this.btnAddToMotionSensor = btnAddToMotionSensor;
    this.pbMotion = pbMotion;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMotionSensorManagerBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the caller must install getRoot() itself, for example as the
    // content view.
    View rootView = inflater.inflate(R.layout.activity_motion_sensor_manager, null, false);
    int id;
    // Each lookup sets id before it checks the result. A break therefore leaves the failing id in
    // id, ready for the error message below.
    missingId: {
      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }
      id = R.id.spMotionDelay;
      Spinner spMotionDelay = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spMotionDelay == null) {
        break missingId;
      }
      id = R.id.tvDelay;
      TextView tvDelay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }
      id = R.id.btnAddToMotionSensor;
      Button btnAddToMotionSensor = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddToMotionSensor == null) {
        break missingId;
      }
      id = R.id.pbMotion;
      ProgressBar pbMotion = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbMotion == null) {
        break missingId;
      }
      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new ActivityMotionSensorManagerBinding((ConstraintLayout) rootView, rvDeviceList,
          spMotionDelay, tvDelay, btnAddToMotionSensor, pbMotion);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at inflate time means a layout that lacks a view fails immediately, not later with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
