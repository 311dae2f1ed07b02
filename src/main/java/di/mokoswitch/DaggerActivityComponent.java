/*
 * Injects each of the three switch board screens with the app component, a view model of that
 * screen's type from the shared ActivityModule, and a CompositeDisposable. The view model is
 * looked up on every inject call and is scoped to the module's activity. The disposable is
 * memoized once per component. The builder requires both the module and the app component.
 */
package di.mokoswitch;

import com.landalin.axiata.iotapp.moko_switch.board_details.BoardSettingsAndroidViewModel;
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity;
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivityVM;
import com.landalin.axiata.iotapp.moko_switch.board_details.SwitchSchedulerActivity;
import com.landalin.axiata.iotapp.moko_switch.board_details.SwitchSchedulerActivityVM;
import com.landalin.axiata.iotapp.moko_switch.board_details.UpdateSchedulerActivity;

import java.util.Objects;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Injects the switch board screens (details, new schedule, edit schedule) from one ActivityModule
 * and the AppComponent. Create instances only through builder().
 */
public final class DaggerActivityComponent {
  private final AppComponent appComponent;

  private final ActivityModule module;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private DaggerActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.activityModule;
    // DoubleCheck calls provideCompositeDisposable only once, so every screen injected through
    // this component gets the same container. Disposing it from one screen also ends the others'
    // subscriptions, and anything added afterwards is disposed at once.
    this.compositeDisposableProvider = DoubleCheck.provider(module::provideCompositeDisposable);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each overload picks its view model class, and the lookup goes through the module's activity
   * rather than the instance being injected.
   */
  public void inject(MokoSwitchDetailsActivity instance) {
    instance.appComponent = appComponent;
    instance.viewModel = module.provideViewModel(MokoSwitchDetailsActivityVM.class);
    instance.compositeDisposable = compositeDisposableProvider.get();
  }

  public void inject(SwitchSchedulerActivity instance) {
    instance.appComponent = appComponent;
    instance.viewModel = module.provideViewModel(SwitchSchedulerActivityVM.class);
    instance.compositeDisposable = compositeDisposableProvider.get();
  }

  public void inject(UpdateSchedulerActivity instance) {
    instance.appComponent = appComponent;
    // The edit screen takes BoardSettingsAndroidViewModel from the same activity-scoped store, not
    // a type named after the screen.
    instance.viewModel = module.provideViewModel(BoardSettingsAndroidViewModel.class);
    instance.compositeDisposable = compositeDisposableProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      // Null is accepted here and only caught in build.
      this.activityModule = activityModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
  }
}
