/*
 * Fills an UpdateSocketSchedule activity's appComponent, viewModel and compositeDisposable fields
 * from one ActivityModule and one AppComponent. build() checks both inputs, then initialize()
 * hands the same ActivityModule to the view model and CompositeDisposable providers and wraps each
 * in DoubleCheck. injectMembers() reads the cached providers, so provideScheduleViewModel() runs
 * at the first injection and later activities injected by this component get the same objects.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.BraneDorScheduleViewModel;
import com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

/**
 * Injects an UpdateSocketSchedule using one ActivityModule and one AppComponent. Its
 * scheduleViewModel is a BraneDorScheduleViewModel.
 */
public final class UpdateSocketScheduleComponentImpl implements UpdateSocketScheduleComponent {
  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<BraneDorScheduleViewModel> viewModelProvider;

  private AppComponent appModule;

  UpdateSocketScheduleComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(UpdateSocketSchedule activity) {
    injectUpdateSocketSchedule(activity);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // The view model comes from provideScheduleViewModel() and is written into the activity's
    // viewModel field.
    this.viewModelProvider = DoubleCheck.provider(new UpdateSocketScheduleViewModelProvider(builder.updateSocketScheduleModule));
    this.compositeDisposableProvider = DoubleCheck.provider(new UpdateSocketScheduleCompositeDisposableProvider(builder.updateSocketScheduleModule));
  }

  private UpdateSocketSchedule injectUpdateSocketSchedule(UpdateSocketSchedule instance) {
    instance.appComponent = appModule;
    // Written before compositeDisposable, so a null from provideScheduleViewModel() throws with
    // only appComponent assigned in this call.
    instance.viewModel = viewModelProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    return instance;
  }

  public static final class Builder {
    private ActivityModule updateSocketScheduleModule;

    private AppComponent appModule;

    Builder() {
    }

    public UpdateSocketScheduleComponent build() {
      // setUpdateSocketScheduleModule() accepts null, so a null or missing ActivityModule is
      // rejected only here, with that type's canonical name in the message.
      if (updateSocketScheduleModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UpdateSocketScheduleComponentImpl(this);
    }

    public Builder setUpdateSocketScheduleModule(ActivityModule updateSocketScheduleModule) {
      this.updateSocketScheduleModule = updateSocketScheduleModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
