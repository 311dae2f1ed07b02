/*
 * Adapts ActivityModule.provideScheduleViewModel() to the Provider interface, calling the module
 * on each get() without caching.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.BraneDorScheduleViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class UpdateSocketScheduleViewModelProvider implements Provider<BraneDorScheduleViewModel> {
  private final ActivityModule module;

  public UpdateSocketScheduleViewModelProvider(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BraneDorScheduleViewModel get() {
    // A null result becomes a NullPointerException with this message rather than reaching the
    // activity.
    return Objects.requireNonNull(
        module.provideScheduleViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
