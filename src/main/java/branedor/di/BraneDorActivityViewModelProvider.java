/*
 * Adapts BraneDorActivityModule.provideViewModel() to the Provider interface, calling the module
 * on every get() with no caching of its own; BraneDorActivityComponentImpl adds caching through
 * DoubleCheck.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class BraneDorActivityViewModelProvider implements Provider<BraneDorActivityViewModel> {
  private final BraneDorActivityModule module;

  public BraneDorActivityViewModelProvider(BraneDorActivityModule module) {
    this.module = module;
  }

  /**
   * Supplies BraneDorActivityViewModel from provideViewModel(). A null result becomes a
   * NullPointerException with this message.
   */
  @Override
  public BraneDorActivityViewModel get() {
    // A null module fails on the method call itself, before requireNonNull runs.
    return Objects.requireNonNull(
        module.provideViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
