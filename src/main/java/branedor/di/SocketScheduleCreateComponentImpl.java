/*
 * Fills a SocketScheduleCreate activity's appComponent, viewModel and compositeDisposable fields.
 * The Builder's single ActivityModule2 feeds both providers: BraneDorProvider calls
 * provideSupportViewModel(), while SocketScheduleCreateCompositeDisposableProvider only
 * null-checks the module. initialize() wraps both in DoubleCheck, so the first injectMembers()
 * call creates the objects and later calls on the same component reuse them.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.BraneDorSupportViewModel;
import com.landalin.axiata.iotapp.braneDor.SocketScheduleCreate;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

/**
 * Injects a SocketScheduleCreate using one ActivityModule2 and one AppComponent. Its view model is
 * the BraneDorSupportViewModel from BraneDorProvider.
 */
public final class SocketScheduleCreateComponentImpl implements SocketScheduleCreateComponent {
  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<BraneDorSupportViewModel> viewModelProvider;

  private AppComponent appModule;

  SocketScheduleCreateComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(SocketScheduleCreate activity) {
    injectSocketScheduleCreate(activity);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // Both providers capture the module reference the Builder holds now; calling the Builder's
    // setter again later does not change this component.
    this.viewModelProvider = DoubleCheck.provider(new BraneDorProvider(builder.socketScheduleCreateModule));
    this.compositeDisposableProvider = DoubleCheck.provider(new SocketScheduleCreateCompositeDisposableProvider(builder.socketScheduleCreateModule));
  }

  private SocketScheduleCreate injectSocketScheduleCreate(SocketScheduleCreate instance) {
    instance.appComponent = appModule;
    // Set before compositeDisposable, so a null from provideSupportViewModel() throws with
    // compositeDisposable not yet assigned in this call.
    instance.viewModel = viewModelProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    return instance;
  }

  public static final class Builder {
    private ActivityModule2 socketScheduleCreateModule;

    private AppComponent appModule;

    Builder() {
    }

    public SocketScheduleCreateComponent build() {
      // A null given to setSocketScheduleCreateModule() is stored and only rejected here, with
      // ActivityModule2's canonical name in the message.
      if (socketScheduleCreateModule == null) {
        throw new IllegalStateException(ActivityModule2.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SocketScheduleCreateComponentImpl(this);
    }

    public Builder setSocketScheduleCreateModule(ActivityModule2 socketScheduleCreateModule) {
      this.socketScheduleCreateModule = socketScheduleCreateModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
