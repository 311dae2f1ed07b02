/*
 * A hand-wired dependency injector for the device category selection screen. A builder collects an
 * app component and a category module, build checks both, and the constructor turns the component
 * into memoizing providers. injectMembers then fills the activity's fields from the stored module
 * and the disposable provider. Because both providers are wrapped in DoubleCheck, each injector
 * instance gives every activity it injects the same presenter and the same disposable container.
 */
package com.landalin.axiata.iotapp.addDevice;

import java.util.Objects;

import app.di.AppComponent;
import di.CategoryPresenterFactory;
import di.CompositeDisposableFactory;
import javax.inject.Provider;
import modules.DeviceCategoryModule;

public final class DeviceCategorySelectionInjector implements DeviceCategoryComponent {
    private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    private Provider<DeviceCategoryPresenter> categoryPresenterProvider;

    private DeviceCategoryModule module;

    public static final class DeviceCategoryInjectorBuilder {

        private AppComponent component;

        private DeviceCategoryModule module;

        DeviceCategoryInjectorBuilder() {
        }

        /**
         * Unlike setModule, this accepts a null component, which is only rejected later by build.
         */
        public final DeviceCategoryInjectorBuilder setComponent(AppComponent appComponent) {
            this.component = appComponent;
            return this;
        }

        public final DeviceCategoryInjectorBuilder setModule(DeviceCategoryModule deviceCategoryModule) {
            Objects.requireNonNull(deviceCategoryModule);
            this.module = deviceCategoryModule;
            return this;
        }

        /**
         * The component is checked first, so if both are missing the error names AppComponent.
         */
        public final DeviceCategoryComponent build() {
            if (this.component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (this.module != null) {
                return new DeviceCategorySelectionInjector(this);
            }
            throw new IllegalStateException(DeviceCategoryModule.class.getCanonicalName() + " must be set");
        }
    }

    DeviceCategorySelectionInjector(DeviceCategoryInjectorBuilder deviceCategoryInjectorBuilder) {
        this.module = deviceCategoryInjectorBuilder.module;
        // DoubleCheck makes each provider create its value once and return that same instance on
        // every later get.
        this.categoryPresenterProvider = dagger.internal.DoubleCheck.provider(new CategoryPresenterFactory(deviceCategoryInjectorBuilder.component));
        this.disposablesProvider = dagger.internal.DoubleCheck.provider(new CompositeDisposableFactory(deviceCategoryInjectorBuilder.component));
    }

    @Override
    public final void injectMembers(DeviceCategorySelectionActivity deviceCategorySelectionActivity) {
        deviceCategorySelectionActivity.viewModel = this.module;
        // The presenter is resolved but not assigned to the activity.
        this.categoryPresenterProvider.get();
        deviceCategorySelectionActivity.compositeDisposable = this.disposablesProvider.get();
    }
}
