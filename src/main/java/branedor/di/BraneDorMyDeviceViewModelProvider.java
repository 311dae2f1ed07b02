/*
 * Adapts BraneDorMyDeviceModule.provideViewModel() to the Provider interface, calling the module
 * on every get() without caching; BraneDorMyDeviceComponentImpl wraps it in DoubleCheck so it runs
 * once per component.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class BraneDorMyDeviceViewModelProvider implements Provider<BraneDorMyDeviceViewModel> {
  private final BraneDorMyDeviceModule module;

  public BraneDorMyDeviceViewModelProvider(BraneDorMyDeviceModule module) {
    this.module = module;
  }

  /**
   * Supplies BraneDorMyDeviceViewModel from provideViewModel(). A null result becomes a
   * NullPointerException with this message.
   */
  @Override
  public BraneDorMyDeviceViewModel get() {
    // A null module raises NullPointerException on this call, before requireNonNull is reached.
    return Objects.requireNonNull(
        module.provideViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
