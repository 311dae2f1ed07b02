/*
 * Bridges BraneDorAnalyticsModule.provideViewModel() to the Provider interface, invoking the
 * module anew on each get(); BraneDorAnalyticsComponentImpl memoizes the result through
 * DoubleCheck, so one call per component.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class BraneDorAnalyticsViewModelProvider implements Provider<BraneDorAnalyticsViewModel> {
  private final BraneDorAnalyticsModule module;

  public BraneDorAnalyticsViewModelProvider(BraneDorAnalyticsModule module) {
    this.module = module;
  }

  /**
   * Supplies BraneDorAnalyticsViewModel from provideViewModel(). A null result becomes a
   * NullPointerException with this message.
   */
  @Override
  public BraneDorAnalyticsViewModel get() {
    // With a null module the NullPointerException comes from this method call, not from
    // requireNonNull.
    return Objects.requireNonNull(
        module.provideViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
