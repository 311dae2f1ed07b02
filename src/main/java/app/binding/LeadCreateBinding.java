/*
 * Inflates the lead creation screen and exposes the customer input fields, the selection spinners,
 * the price text, a progress bar and the submit button. inflate is the single entry point. It
 * inflates the layout with no parent and looks up every required child in a fixed order. It then
 * either passes the exposed views to the private constructor or throws, naming the first absent
 * ID. Many children, such as the wrapping layouts, the header text and the scroll view, are only
 * checked for presence and cannot be reached from the binding. getRoot returns the LinearLayout
 * root to the caller.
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

import androidx.annotation.NonNull;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class LeadCreateBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to ID alternativeNo; several fields here carry names that differ from their layout IDs,
   * such as customerNumber for customerNo, progressBar for pbLead and priceText for price.
   */
  @NonNull
  public final EditText alternativeNumber;

  @NonNull
  public final EditText customerEmail;

  @NonNull
  public final EditText customerName;

  @NonNull
  public final EditText customerNumber;

  @NonNull
  public final EditText detailsAddress;

  /**
   * The five Spinner fields, deviceCategory, districtName, divisionName, thanaName and
   * urgencyType, are bound to IDs with the same names.
   */
  @NonNull
  public final Spinner deviceCategory;

  @NonNull
  public final EditText deviceCount;

  @NonNull
  public final Spinner districtName;

  @NonNull
  public final Spinner divisionName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Spinner thanaName;

  @NonNull
  public final Spinner urgencyType;

  /**
   * Private, so instances come only from inflate after every required child has been found;
   * arguments are stored as given, with no checks of their own.
   */
  private LeadCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText alternativeNumber,
      @NonNull EditText customerEmail, @NonNull EditText customerName,
      @NonNull EditText customerNumber, @NonNull EditText detailsAddress,
      @NonNull Spinner deviceCategory, @NonNull EditText deviceCount, @NonNull Spinner districtName,
      @NonNull Spinner divisionName, @NonNull ProgressBar progressBar, @NonNull TextView priceText,
      @NonNull EditText remarks, @NonNull Button submitButton, @NonNull Spinner thanaName,
      @NonNull Spinner urgencyType) {
    this.rootView = rootView;
    this.alternativeNumber = alternativeNumber;
    this.customerEmail = customerEmail;
    this.customerName = customerName;
    this.customerNumber = customerNumber;
    this.detailsAddress = detailsAddress;
    this.deviceCategory = deviceCategory;
    this.deviceCount = deviceCount;
    this.districtName = districtName;
    this.divisionName = divisionName;
    this.progressBar = progressBar;
    this.priceText = priceText;
    this.remarks = remarks;
    this.submitButton = submitButton;
    this.thanaName = thanaName;
    this.urgencyType = urgencyType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means no parent generates layout parameters for the
    // root, so layout_ attributes on the root element are ignored and the view is left for the
    // caller to attach.
    View rootView = inflater.inflate(R.layout.activity_lead_create, null, false);
    // Every required child must be present; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.alternativeNo;
      EditText alternativeNo = ViewBindings.findChildViewById(rootView, id);
      if (alternativeNo == null) {
        break missingId;
      }

      // createLeadText, like each LinearLayout whose ID ends in Layout and the scroll view, is
      // looked up only to enforce its presence and is then dropped.
      id = R.id.createLeadText;
      TextView createLeadText = ViewBindings.findChildViewById(rootView, id);
      if (createLeadText == null) {
        break missingId;
      }

      id = R.id.customerAlternativeLayout;
      LinearLayout customerAlternativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerAlternativeLayout == null) {
        break missingId;
      }

      id = R.id.customerDetailsAddressLayout;
      LinearLayout customerDetailsAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsAddressLayout == null) {
        break missingId;
      }

      id = R.id.customerDistrictLayout;
      LinearLayout customerDistrictLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerDistrictLayout == null) {
        break missingId;
      }

      id = R.id.customerDivisionLayout;
      LinearLayout customerDivisionLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerDivisionLayout == null) {
        break missingId;
      }

      // The lookups run in this fixed sequence, so when several children are missing the earliest
      // one is reported; for instance, with both customerEmail and remarks absent, the message
      // names customerEmail.
      id = R.id.customerEmail;
      EditText customerEmail = ViewBindings.findChildViewById(rootView, id);
      if (customerEmail == null) {
        break missingId;
      }

      id = R.id.customerEmailLayout;
      LinearLayout customerEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerEmailLayout == null) {
        break missingId;
      }

      id = R.id.customerName;
      EditText customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customerNameLayout;
      LinearLayout customerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLayout == null) {
        break missingId;
      }

      id = R.id.customerNo;
      EditText customerNo = ViewBindings.findChildViewById(rootView, id);
      if (customerNo == null) {
        break missingId;
      }

      id = R.id.customerNumberLayout;
      LinearLayout customerNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerNumberLayout == null) {
        break missingId;
      }

      id = R.id.customerThanaLayout;
      LinearLayout customerThanaLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerThanaLayout == null) {
        break missingId;
      }

      id = R.id.detailsAddress;
      EditText detailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailsAddress == null) {
        break missingId;
      }

      id = R.id.deviceCategory;
      Spinner deviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (deviceCategory == null) {
        break missingId;
      }

      id = R.id.deviceCount;
      EditText deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.deviceCountLayout;
      LinearLayout deviceCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountLayout == null) {
        break missingId;
      }

      id = R.id.deviceNameLayout;
      LinearLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.districtName;
      Spinner districtName = ViewBindings.findChildViewById(rootView, id);
      if (districtName == null) {
        break missingId;
      }

      id = R.id.divisionName;
      Spinner divisionName = ViewBindings.findChildViewById(rootView, id);
      if (divisionName == null) {
        break missingId;
      }

      id = R.id.pbLead;
      ProgressBar pbLead = ViewBindings.findChildViewById(rootView, id);
      if (pbLead == null) {
        break missingId;
      }

      // price is a TextView here, not an input field, and is exposed as priceText.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarksLayout;
      LinearLayout remarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksLayout == null) {
        break missingId;
      }

      // Like every other ID, scrollViewLead is searched among the root's descendants, so the check
      // passes whether it is a direct child or nested deeper.
      id = R.id.scrollViewLead;
      ScrollView scrollViewLead = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLead == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thanaName;
      Spinner thanaName = ViewBindings.findChildViewById(rootView, id);
      if (thanaName == null) {
        break missingId;
      }

      id = R.id.urgencyLayout;
      LinearLayout urgencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (urgencyLayout == null) {
        break missingId;
      }

      id = R.id.urgencyType;
      Spinner urgencyType = ViewBindings.findChildViewById(rootView, id);
      if (urgencyType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root element is another type throws
      // ClassCastException after all lookups succeed. The argument order here must match the
      // constructor's parameter order: several adjacent parameters share a type, so a swap would
      // still compile.
      return new LeadCreateBinding((LinearLayout) rootView, alternativeNo, customerEmail,
          customerName, customerNo, detailsAddress, deviceCategory, deviceCount, districtName,
          divisionName, pbLead, price, remarks, submitButton, thanaName, urgencyType);
    }
    // Reached only via break, with id left at the failing lookup; getResourceName yields the full
    // resource name, and an ID unknown to the resources would raise Resources.NotFoundException
    // instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
