package paybill;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.payment.PayBillActivity;
import com.landalin.axiata.iotapp.payment.PayBillConstants;
import com.landalin.axiata.iotapp.payment.PriceListAdapter;

/**
 * Written by hand: provides PayBillActivity's view model (scoped to the activity), its price list
 * adapter and a disposables container.
 */
public final class PayBillModule {
  private final PayBillActivity activity;

  public PayBillModule(PayBillActivity activity) {
    this.activity = activity;
  }

  public PayBillConstants provideViewModel() {
    return new ViewModelProvider(activity).get(PayBillConstants.class);
  }

  public PriceListAdapter provideAdapter() {
    return new PriceListAdapter();
  }

  public io.reactivex.disposables.CompositeDisposable provideDisposables() {
    return new io.reactivex.disposables.CompositeDisposable();
  }
}
