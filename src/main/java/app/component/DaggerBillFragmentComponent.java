/*
 * Fills a BillFragment's fields from a BillFragmentModule and the app component. Both are given to
 * a builder before build is called, and inject then copies them onto the fragment. Each inject
 * call asks the module's providers again, so it hands the fragment a fresh disposable set and
 * adapter every time.
 */
package app.component;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.landing_page.bill.BillFragment;

import java.util.Objects;

/** Hand-written component of BillFragment: app component, view model, disposables, adapter. */
public final class DaggerBillFragmentComponent {
  private final BillFragmentModule billFragmentModule;
  private final AppComponent appComponent;

  DaggerBillFragmentComponent(Builder builder) {
    this.billFragmentModule = builder.billFragmentModule;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(BillFragment fragment) {
    fragment.appComponent = appComponent;
    // The view model comes from the fragment's own ViewModelProvider, so repeated injects into the
    // same fragment get back the same stored instance.
    fragment.mViewModel = billFragmentModule.provideBillViewModel();
    fragment.compositeDisposable = billFragmentModule.provideCompositeDisposable();
    fragment.mAdapter = billFragmentModule.providePriceListAdapter();
  }

  public static final class Builder {
    private BillFragmentModule billFragmentModule;
    private AppComponent appComponent;

    Builder() {}

    public Builder billFragmentModule(BillFragmentModule billFragmentModule) {
      // Null is rejected here, so build only fails when a setter was never called.
      this.billFragmentModule = Objects.requireNonNull(billFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerBillFragmentComponent build() {
      if (billFragmentModule == null) {
        throw new IllegalStateException(BillFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillFragmentComponent(this);
    }
  }
}
