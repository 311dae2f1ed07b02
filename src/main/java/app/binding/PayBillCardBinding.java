/*
 * Binds to an already inflated pay bill card view and returns its pay button and total value text.
 * bind checks four child ids in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class PayBillCardBinding {
  public final Button payButton;

  public final TextView totalBillValue;

  private PayBillCardBinding(Button payButton, TextView totalBillValue) {
    this.payButton = payButton;
    this.totalBillValue = totalBillValue;
  }

  /**
   * Unlike the inflate methods, bind takes a view the caller already holds, so it adds nothing to
   * the hierarchy. The guideline and the tvTotalBill label are required for bind to succeed, but
   * neither is kept.
   */
  public static PayBillCardBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnPayBill;
      Button btnPayBill = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPayBill == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.tvTotalBill;
      TextView tvTotalBill = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBill == null) {
        break missingId;
      }

      id = R.id.tvTotalBillValue;
      TextView totalBillValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalBillValue == null) {
        break missingId;
      }

      CardView card = (CardView) rootView;
      return new PayBillCardBinding(btnPayBill, totalBillValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
