/*
 * Inflates the Bill tab and checks its three required children in order. The included total card
 * is bound through PayBillCardBinding as soon as its container view is found. The result gives the
 * fragment the list, its progress bar and the card's own binding rather than the card's root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

/** Views of pay_bill_fragment (the Bill tab): the device list, its progress bar and the total card. */
public final class PayBillFragmentBinding {
  private final ConstraintLayout rootView;
  public final PayBillCardBinding layoutTotal;
  public final ProgressBar pbPayBill;
  public final RecyclerView rvPayBill;

  private PayBillFragmentBinding(ConstraintLayout rootView, PayBillCardBinding layoutTotal,
      ProgressBar pbPayBill, RecyclerView rvPayBill) {
    this.rootView = rootView;
    this.layoutTotal = layoutTotal;
    this.pbPayBill = pbPayBill;
    this.rvPayBill = rvPayBill;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PayBillFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_bill_fragment, parent, false);
    // When attachToParent is true, parent must be non-null so the root can be added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.layoutTotal;
    View layoutTotal = ViewBindings.findChildViewById(root, id);
    if (layoutTotal != null) {
      // The card is bound before pbPayBill and rvPayBill are looked up, so its binding runs first.
      PayBillCardBinding card = PayBillCardBinding.bind(layoutTotal);
      id = R.id.pbPayBill;
      ProgressBar pbPayBill = ViewBindings.findChildViewById(root, id);
      if (pbPayBill != null) {
        id = R.id.rvPayBill;
        RecyclerView rvPayBill = ViewBindings.findChildViewById(root, id);
        if (rvPayBill != null) {
          return new PayBillFragmentBinding((ConstraintLayout) root, card, pbPayBill, rvPayBill);
        }
      }
    }
    // id holds the last lookup made, so the message names the first required view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
