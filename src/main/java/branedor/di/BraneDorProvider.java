package branedor.di;

import com.landalin.axiata.iotapp.braneDor.BraneDorSupportViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class BraneDorProvider implements Provider<BraneDorSupportViewModel> {
  private final ActivityModule2 module;

  public BraneDorProvider(ActivityModule2 module) {
    this.module = module;
  }

  /**
   * Supplies BraneDorSupportViewModel from ActivityModule2. A null from
   * provideSupportViewModel() throws instead of being returned.
   */
  @Override
  public BraneDorSupportViewModel get() {
    return Objects.requireNonNull(
        module.provideSupportViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
