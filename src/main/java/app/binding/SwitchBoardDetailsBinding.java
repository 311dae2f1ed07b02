/*
 * Inflates the switch-board details layout with no parent and binds it: inflate checks twenty-six
 * child ids in a fixed order, then keeps twenty of them plus the SwipeRefreshLayout root. Three
 * numbered switches each get a layout, icon, name and status view, held in parallel fields with
 * suffixes 1 to 3, so code that handles one switch uses the fields with the same suffix. The
 * guidelines, the card containers and the schedule-list title text are required by the checks but
 * not held. The root appears twice: as rootLayout behind getRoot, and as the public refreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class SwitchBoardDetailsBinding {
  /**
   * This is the same instance as refreshLayout; getRoot returns it.
   */
  private final SwipeRefreshLayout rootLayout;

  public final Button addScheduleButton;

  public final Button allOffButton;

  public final Button allOnButton;

  public final Button editNameButton;

  public final TextView noDataText;

  public final ProgressBar progressBar;

  public final RecyclerView scheduleListView;

  /**
   * Bound from R.id.switch1, while its enclosing CardView switch1Container is checked but not
   * stored; switch2 and switch3 are paired with their containers the same way.
   */
  public final ConstraintLayout switch1Layout;

  public final ConstraintLayout switch2Layout;

  public final ConstraintLayout switch3Layout;

  public final SwipeRefreshLayout refreshLayout;

  public final ImageView switchIcon1;

  public final ImageView switchIcon2;

  public final ImageView switchIcon3;

  public final TextView switchName1;

  public final TextView switchName2;

  public final TextView switchName3;

  public final TextView switchStatus1;

  public final TextView switchStatus2;

  public final TextView switchStatus3;

  /**
   * Four Buttons, three ConstraintLayouts, three ImageViews and seven TextViews share types, so
   * arguments placed in the wrong position would still compile; the call in inflate lists them in
   * the declared order.
   */
  private SwitchBoardDetailsBinding(SwipeRefreshLayout rootLayout,
      Button addScheduleButton, Button allOffButton, Button allOnButton,
      Button editNameButton, TextView noDataText, ProgressBar progressBar,
      RecyclerView scheduleListView, ConstraintLayout switch1Layout,
      ConstraintLayout switch2Layout, ConstraintLayout switch3Layout,
      SwipeRefreshLayout refreshLayout, ImageView switchIcon1,
      ImageView switchIcon2, ImageView switchIcon3, TextView switchName1,
      TextView switchName2, TextView switchName3,
      TextView switchStatus1, TextView switchStatus2,
      TextView switchStatus3) {
    this.rootLayout = rootLayout;
    this.addScheduleButton = addScheduleButton;
    this.allOffButton = allOffButton;
    this.allOnButton = allOnButton;
    this.editNameButton = editNameButton;
    this.noDataText = noDataText;
    this.progressBar = progressBar;
    this.scheduleListView = scheduleListView;
    this.switch1Layout = switch1Layout;
    this.switch2Layout = switch2Layout;
    this.switch3Layout = switch3Layout;
    this.refreshLayout = refreshLayout;
    this.switchIcon1 = switchIcon1;
    this.switchIcon2 = switchIcon2;
    this.switchIcon3 = switchIcon3;
    this.switchName1 = switchName1;
    this.switchName2 = switchName2;
    this.switchName3 = switchName3;
    this.switchStatus1 = switchStatus1;
    this.switchStatus2 = switchStatus2;
    this.switchStatus3 = switchStatus3;
  }

  public SwipeRefreshLayout getRoot() {
    return rootLayout;
  }

  public static SwitchBoardDetailsBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and attaching it is
    // left to the caller.
    View rootView = inflater.inflate(R.layout.activity_switch_board_details, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed check breaks out with id naming that child; for instance, a layout lacking
    // guideline25 passes the four buttons and guideline20, then breaks with id equal to
    // R.id.guideline25.
    missingId: {
      id = R.id.btnAddSchedule;
      Button addScheduleButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addScheduleButton == null) {
        break missingId;
      }

      id = R.id.btnAllOff;
      Button allOffButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (allOffButton == null) {
        break missingId;
      }

      id = R.id.btnAllOn;
      Button allOnButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (allOnButton == null) {
        break missingId;
      }

      id = R.id.btnEditName;
      Button editNameButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editNameButton == null) {
        break missingId;
      }

      // The three Guidelines are only checked for presence and type; none reaches the constructor.
      id = R.id.guideline20;
      Guideline guideline20 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline75;
      Guideline guideline75 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline75 == null) {
        break missingId;
      }

      // The layout id noDataView is exposed as the field noDataText.
      id = R.id.noDataView;
      TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // The schedule home binding uses the same id name pbSwitchDetails; each lookup searches only
      // under the root it is given, so the shared name causes no conflict between layouts.
      id = R.id.pbSwitchDetails;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Here scheduleListTitle is cast to TextView and only checked; no field keeps it.
      id = R.id.scheduleListTitle;
      TextView scheduleListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleListTitle == null) {
        break missingId;
      }

      id = R.id.scheduleListView;
      RecyclerView scheduleListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleListView == null) {
        break missingId;
      }

      id = R.id.switch1;
      ConstraintLayout switch1Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (switch1Layout == null) {
        break missingId;
      }

      // The CardView containers are checked for presence only.
      id = R.id.switch1Container;
      CardView switch1Container = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (switch1Container == null) {
        break missingId;
      }

      id = R.id.switch2;
      ConstraintLayout switch2Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (switch2Layout == null) {
        break missingId;
      }

      id = R.id.switch2Container;
      CardView switch2Container = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (switch2Container == null) {
        break missingId;
      }

      id = R.id.switch3;
      ConstraintLayout switch3Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (switch3Layout == null) {
        break missingId;
      }

      id = R.id.switch3Container;
      CardView switch3Container = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (switch3Container == null) {
        break missingId;
      }

      // This cast comes before the icon lookups: a root that is not a SwipeRefreshLayout throws
      // ClassCastException here once the first seventeen checks pass, before any icon, name or
      // status is examined.
      SwipeRefreshLayout rootView1 = (SwipeRefreshLayout) rootView;

      id = R.id.switchIcon1;
      ImageView switchIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchIcon1 == null) {
        break missingId;
      }

      id = R.id.switchIcon2;
      ImageView switchIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchIcon2 == null) {
        break missingId;
      }

      id = R.id.switchIcon3;
      ImageView switchIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchIcon3 == null) {
        break missingId;
      }

      id = R.id.switchName1;
      TextView switchName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchName1 == null) {
        break missingId;
      }

      id = R.id.switchName2;
      TextView switchName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchName2 == null) {
        break missingId;
      }

      id = R.id.switchName3;
      TextView switchName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchName3 == null) {
        break missingId;
      }

      id = R.id.switchStatus1;
      TextView switchStatus1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchStatus1 == null) {
        break missingId;
      }

      id = R.id.switchStatus2;
      TextView switchStatus2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchStatus2 == null) {
        break missingId;
      }

      id = R.id.switchStatus3;
      TextView switchStatus3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchStatus3 == null) {
        break missingId;
      }

      // rootView is cast again to fill rootLayout, and rootView1 fills refreshLayout, so both
      // fields refer to the same view.
      return new SwitchBoardDetailsBinding((SwipeRefreshLayout) rootView, addScheduleButton,
          allOffButton, allOnButton, editNameButton, noDataText, progressBar, scheduleListView,
          switch1Layout, switch2Layout, switch3Layout, rootView1, switchIcon1, switchIcon2,
          switchIcon3, switchName1, switchName2, switchName3, switchStatus1, switchStatus2,
          switchStatus3);
    }
    // Reached only through a break; id then names the single child that was missing, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
