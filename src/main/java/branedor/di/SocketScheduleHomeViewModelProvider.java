/*
 * Adapts SocketScheduleHomeModule.provideControlViewModel() to the Provider interface, calling the
 * module on each get() with no caching; SocketScheduleHomeComponentImpl memoizes the result
 * through DoubleCheck.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.BraneDorControlViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class SocketScheduleHomeViewModelProvider implements Provider<BraneDorControlViewModel> {
  private final SocketScheduleHomeModule module;

  public SocketScheduleHomeViewModelProvider(SocketScheduleHomeModule module) {
    this.module = module;
  }

  /**
   * Supplies BraneDorControlViewModel from provideControlViewModel(). A null result becomes a
   * NullPointerException with this message.
   */
  @Override
  public BraneDorControlViewModel get() {
    // With a null module the NullPointerException comes from this call, not from requireNonNull.
    return Objects.requireNonNull(
        module.provideControlViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
