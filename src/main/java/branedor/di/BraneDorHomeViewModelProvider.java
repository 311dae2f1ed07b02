/*
 * Adapts BraneDorHomeModule.provideViewModel() to the Provider interface, calling the module on
 * every get() with no caching here.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.BraneDorHomeViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class BraneDorHomeViewModelProvider implements Provider<BraneDorHomeViewModel> {
  private final BraneDorHomeModule module;

  public BraneDorHomeViewModelProvider(BraneDorHomeModule module) {
    this.module = module;
  }

  @Override
  public BraneDorHomeViewModel get() {
    // A null result becomes a NullPointerException with this message instead of reaching the
    // activity's field.
    return Objects.requireNonNull(
        module.provideViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
