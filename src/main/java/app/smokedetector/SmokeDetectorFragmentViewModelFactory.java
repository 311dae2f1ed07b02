/*
 * Produces the fragment's view model by delegating to the module's provideViewModel and refusing
 * to hand back null.
 */
package app.smokedetector;

import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorActivityViewModel;
import javax.inject.Provider;

import java.util.Objects;

public final class SmokeDetectorFragmentViewModelFactory implements Provider {
    private final SmokeDetectorFragmentModule module;

    public SmokeDetectorFragmentViewModelFactory(SmokeDetectorFragmentModule smokeDetectorFragmentModule) {
        this.module = smokeDetectorFragmentModule;
    }

    /**
     * If the module returns null, this throws a NullPointerException with the given message
     * instead of injecting null; otherwise it returns that same instance.
     */
    @Override
    public final SmokeDetectorActivityViewModel get() {
        SmokeDetectorActivityViewModel viewModel = this.module.provideViewModel();
        Objects.requireNonNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
