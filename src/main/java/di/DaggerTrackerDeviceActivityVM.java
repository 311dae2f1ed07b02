/*
 * Fills BLEHome's appComponent and viewModel fields. The view model comes from the BleHomeModule
 * through a memoized provider that rejects null. The builder refuses to build until both the
 * module and the app component are set.
 */
package di;

import com.landalin.axiata.iotapp.ble.BLEHome;
import com.landalin.axiata.iotapp.ble.BLEScanViewModel;

import java.util.Objects;

import javax.inject.Provider;

import app.di.AppComponent;

/**
 * Hand-written component that fills BLEHome's fields from its module and the app component.
 */
public final class DaggerTrackerDeviceActivityVM {
    private final AppComponent appComponent;
    private final Provider<BLEScanViewModel> viewModelProvider;

    private DaggerTrackerDeviceActivityVM(Builder builder) {
        this.appComponent = builder.appComponent;
        final BleHomeModule module = builder.module;
        // The lambda runs only on the first get, and DoubleCheck returns the same BLEScanViewModel
        // to later inject calls. A null from the module throws NullPointerException with the given
        // message instead of being stored.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(() -> Objects.requireNonNull(
                module.provideViewModel(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The app component is assigned before the view model lookup runs, so the lookup is the only
     * step here that can throw.
     */
    public void inject(BLEHome activity) {
        activity.appComponent = appComponent;
        activity.viewModel = viewModelProvider.get();
    }

    public static final class Builder {
        private BleHomeModule module;
        private AppComponent appComponent;

        Builder() {
        }

        public Builder module(BleHomeModule module) {
            // Null is accepted here and only caught in build.
            this.module = module;
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Objects.requireNonNull(appComponent);
            return this;
        }

        public DaggerTrackerDeviceActivityVM build() {
            if (module == null) {
                throw new IllegalStateException(BleHomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTrackerDeviceActivityVM(this);
        }
    }
}
