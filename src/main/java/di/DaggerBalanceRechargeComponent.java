/*
 * Injects BalanceRechargeActivity's presenter field with the payment view model taken from the
 * module. build needs both the module and the app component, though only the module's view model
 * reaches the activity.
 */
package di;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.payment.BalanceRechargeActivity;
import com.landalin.axiata.iotapp.payment.PaymentViewModel;

import java.util.Objects;

/**
 * Written by hand in the style of the other components: wires BalanceRechargeActivity from a
 * BalanceRechargeModule and the app component.
 */
public final class DaggerBalanceRechargeComponent {
  private Provider<PaymentViewModel> presenterProvider;

  DaggerBalanceRechargeComponent(Builder builder) {
    final BalanceRechargeModule module = builder.module;
    // DoubleCheck runs the module's ViewModelProvider lookup once per component, so repeated
    // inject calls share one view model. The cast fixes the Provider type for the method
    // reference.
    this.presenterProvider = dagger.internal.DoubleCheck.provider((Provider<PaymentViewModel>) module::providePresenter);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(BalanceRechargeActivity activity) {
    activity.presenter = presenterProvider.get();
  }

  public static final class Builder {
    private BalanceRechargeModule module;

    private AppComponent appComponent;

    Builder() {}

    public Builder balanceRechargeModule(BalanceRechargeModule module) {
      // Unlike appComponent, a null module is accepted here and caught only in build.
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerBalanceRechargeComponent build() {
      if (module == null) {
        throw new IllegalStateException(BalanceRechargeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBalanceRechargeComponent(this);
    }
  }
}
