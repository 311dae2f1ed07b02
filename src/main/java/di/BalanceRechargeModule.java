package di;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.payment.BalanceRechargeActivity;
import com.landalin.axiata.iotapp.payment.PaymentViewModel;

/**
 * Written by hand: provides BalanceRechargeActivity's presenter, the payment view model scoped to
 * the activity.
 */
public final class BalanceRechargeModule {
  private final BalanceRechargeActivity activity;

  public BalanceRechargeModule(BalanceRechargeActivity activity) {
    this.activity = activity;
  }

  public PaymentViewModel providePresenter() {
    return new ViewModelProvider(activity).get(PaymentViewModel.class);
  }
}
