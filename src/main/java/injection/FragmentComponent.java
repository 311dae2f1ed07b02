/*
 * Fills BLEMyDeviceFragment's appComponent, viewModel and compositeDisposable fields from a
 * FragmentModule and the AppComponent. The private constructor wraps both module methods in Dagger
 * DoubleCheck providers, so each value is made on the first inject and the same objects go to
 * every later fragment this component injects. Instances come only from builder(), then
 * module(...), component(...) and build().
 */
package injection;

import com.landalin.axiata.iotapp.ble.fragments.BLEDeviceViewModel2;
import com.landalin.axiata.iotapp.ble.fragments.BLEMyDeviceFragment;

import java.util.Objects;

import javax.inject.Provider;

import app.di.AppComponent;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Hand-written component that fills BLEMyDeviceFragment's fields from its module and the app
 * component.
 */
public final class FragmentComponent {
    private final AppComponent appComponent;
    private final Provider<BLEDeviceViewModel2> viewModelProvider;
    private final Provider<CompositeDisposable> disposablesProvider;

    private FragmentComponent(Builder builder) {
        this.appComponent = builder.component;
        final FragmentModule module = builder.module;
        // The null check runs inside the provider, so a null view model surfaces as a
        // NullPointerException from inject on the first get(), not from build().
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(() -> Objects.requireNonNull(
                module.provideViewModel(), "Cannot return null from a non-@Nullable @Provides method"));
        // Shared per component: two injected fragments get the same CompositeDisposable, so
        // disposing it through one disposes it for the other.
        this.disposablesProvider = dagger.internal.DoubleCheck.provider(() -> Objects.requireNonNull(
                module.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(BLEMyDeviceFragment fragment) {
        fragment.appComponent = appComponent;
        fragment.viewModel = viewModelProvider.get();
        fragment.compositeDisposable = disposablesProvider.get();
    }

    public static final class Builder {
        private FragmentModule module;
        private AppComponent component;

        Builder() {
        }

        public Builder module(FragmentModule module) {
            // Accepts null; build() is what rejects a module never set.
            this.module = module;
            return this;
        }

        public Builder component(AppComponent component) {
            this.component = Objects.requireNonNull(component);
            return this;
        }

        public FragmentComponent build() {
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentComponent(this);
        }
    }
}
