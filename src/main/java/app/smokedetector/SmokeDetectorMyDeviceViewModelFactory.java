/*
 * Produces the device fragment's view model by delegating to the module's provideViewModel and
 * refusing to hand back null.
 */
package app.smokedetector;

import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceViewModel;
import javax.inject.Provider;

import java.util.Objects;

public final class SmokeDetectorMyDeviceViewModelFactory implements Provider {
    private final SmokeDetectorMyDeviceModule module;

    public SmokeDetectorMyDeviceViewModelFactory(SmokeDetectorMyDeviceModule smokeDetectorMyDeviceModule) {
        this.module = smokeDetectorMyDeviceModule;
    }

    /**
     * A null from the module raises a NullPointerException with the given message; otherwise the
     * module's instance is returned unchanged.
     */
    @Override
    public final SmokeDetectorMyDeviceViewModel get() {
        SmokeDetectorMyDeviceViewModel viewModel = this.module.provideViewModel();
        Objects.requireNonNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
