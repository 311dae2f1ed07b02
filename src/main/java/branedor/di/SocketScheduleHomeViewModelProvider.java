package branedor.di;

import com.landalin.axiata.iotapp.braneDor.SocketScheduleHomeViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class SocketScheduleHomeViewModelProvider implements Provider<SocketScheduleHomeViewModel> {
  private final SocketScheduleHomeModule module;

  public SocketScheduleHomeViewModelProvider(SocketScheduleHomeModule module) {
    this.module = module;
  }

  /**
   * Supplies SocketScheduleHomeViewModel from provideControlViewModel(). A null result becomes a
   * NullPointerException with this message.
   */
  @Override
  public SocketScheduleHomeViewModel get() {
    return Objects.requireNonNull(
        module.provideControlViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
