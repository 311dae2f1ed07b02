/*
 * Fills a SocketScheduleHome activity's appComponent, viewModel and compositeDisposable fields
 * from one SocketScheduleHomeModule and one AppComponent. The view model is a
 * BraneDorControlViewModel taken from provideControlViewModel(). build() rejects a missing module
 * or AppComponent, and initialize() wraps both providers in DoubleCheck, so the first
 * injectMembers() call creates the objects and every later call on the same component reuses them.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome;
import com.landalin.axiata.iotapp.braneDor.BraneDorControlViewModel;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class SocketScheduleHomeComponentImpl implements SocketScheduleHomeComponent {
  private Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Cached by DoubleCheck, so provideControlViewModel() runs once, at the first injection rather
   * than at build().
   */
  private Provider<BraneDorControlViewModel> viewModelProvider;

  private AppComponent appModule;

  SocketScheduleHomeComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(SocketScheduleHome activity) {
    injectSocketScheduleHome(activity);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    this.viewModelProvider = DoubleCheck.provider(new SocketScheduleHomeViewModelProvider(builder.socketScheduleHomeModule));
    this.compositeDisposableProvider = DoubleCheck.provider(new SocketScheduleHomeCompositeDisposableProvider(builder.socketScheduleHomeModule));
  }

  private SocketScheduleHome injectSocketScheduleHome(SocketScheduleHome instance) {
    instance.appComponent = appModule;
    // Assigned before compositeDisposable; if the control view model provider throws, this call
    // leaves appComponent set and compositeDisposable unassigned.
    instance.viewModel = viewModelProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    return instance;
  }

  public static final class Builder {
    private SocketScheduleHomeModule socketScheduleHomeModule;

    private AppComponent appModule;

    Builder() {
    }

    public SocketScheduleHomeComponent build() {
      // setSocketScheduleHomeModule() stores null as given, so this is the only guard against a
      // null module.
      if (socketScheduleHomeModule == null) {
        throw new IllegalStateException(SocketScheduleHomeModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SocketScheduleHomeComponentImpl(this);
    }

    public Builder setSocketScheduleHomeModule(SocketScheduleHomeModule socketScheduleHomeModule) {
      this.socketScheduleHomeModule = socketScheduleHomeModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
