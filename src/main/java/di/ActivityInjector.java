/*
 * Builds an injector that copies the app component into BLEDeviceDetailsActivity's
 * viewModelFactory field. Both an ActivityModule and the app component must be set before build,
 * though the injector keeps only the app component.
 */
package di;

import com.landalin.axiata.iotapp.ble.BLEDeviceDetailsActivity;

import java.util.Objects;

import app.di.AppComponent;

/**
 * Hand-written component that gives BLEDeviceDetailsActivity the app component.
 */
public final class ActivityInjector {
    private final AppComponent appComponent;

    private ActivityInjector(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every activity injected here receives the same app component instance as its factory.
     */
    public void inject(BLEDeviceDetailsActivity activity) {
        activity.viewModelFactory = appComponent;
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Null is rejected here at once, while build rejects a component that was never set.
         */
        public Builder privateAppComponent(AppComponent appComponent) {
            this.appComponent = Objects.requireNonNull(appComponent);
            return this;
        }

        public ActivityInjector build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityInjector(this);
        }
    }
}
