/*
 * Builds the objects PayBillActivity needs and writes them straight into its fields. The builder
 * takes a PayBillModule and the AppComponent, and build() checks both. The constructor wraps each
 * module method in a caching provider, so nothing is created until inject() first asks for it.
 */
package paybill;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.payment.PayBillActivity;
import com.landalin.axiata.iotapp.payment.PayBillConstants;
import com.landalin.axiata.iotapp.payment.PriceListAdapter;

import java.util.Objects;

/**
 * Written by hand in the style of the other components: wires PayBillActivity from a
 * PayBillModule and the app component.
 */
public final class DaggerPayBillComponent {
  private AppComponent appComponent;

  private Provider<PayBillConstants> viewModelProvider;

  private Provider<PriceListAdapter> adapterProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  DaggerPayBillComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    final PayBillModule module = builder.module;
    // DoubleCheck calls the module method at most once and caches the result. Every inject() on
    // this component therefore hands out the same view model, adapter and disposables container.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider((Provider<PayBillConstants>) module::provideViewModel);
    this.adapterProvider = dagger.internal.DoubleCheck.provider((Provider<PriceListAdapter>) module::provideAdapter);
    this.disposablesProvider = dagger.internal.DoubleCheck.provider((Provider<io.reactivex.disposables.CompositeDisposable>) module::provideDisposables);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(PayBillActivity activity) {
    activity.appComponent = appComponent;
    activity.compositeDisposable = disposablesProvider.get();
    activity.mViewModel = viewModelProvider.get();
    activity.mAdapter = adapterProvider.get();
  }

  public static final class Builder {
    private PayBillModule module;

    private AppComponent appComponent;

    Builder() {}

    /**
     * Unlike appComponent(), this accepts a null module, which only build() rejects.
     */
    public Builder payBillModule(PayBillModule module) {
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // requireNonNull throws NullPointerException at once for null, so build()'s appComponent
      // check fires only when this setter was never called.
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerPayBillComponent build() {
      if (module == null) {
        throw new IllegalStateException(PayBillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayBillComponent(this);
    }
  }
}
