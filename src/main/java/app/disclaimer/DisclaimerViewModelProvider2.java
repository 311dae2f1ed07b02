/*
 * Adapts the module's getDisclaimerViewModel to the javax.inject Provider interface and rejects a
 * null result with a NullPointerException about non-@Nullable @Provides methods. A null module
 * only fails when get is called, not at construction.
 */
package app.disclaimer;

import com.landalin.axiata.iotapp.landing_page.disclaimer.DisclaimerViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class DisclaimerViewModelProvider2 implements Provider<DisclaimerViewModel> {
  private final DisclaimerViewModelProvider disclaimerModule;

  public DisclaimerViewModelProvider2(DisclaimerViewModelProvider disclaimerModule) {
    this.disclaimerModule = disclaimerModule;
  }

  @Override
  public DisclaimerViewModel get() {
    DisclaimerViewModel disclaimerViewModel =
        Objects.requireNonNull(
            disclaimerModule.getDisclaimerViewModel(),
            "Cannot return null from a non-@Nullable @Provides method");
    return disclaimerViewModel;
  }
}
