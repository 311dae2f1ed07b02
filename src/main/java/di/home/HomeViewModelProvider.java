/*
 * Provides the home view model by calling the module's provideHomeViewModel on each get call,
 * without caching.
 */
package di.home;

import javax.inject.Provider;

import com.landalin.axiata.iotapp.landing_page.HomeActivityVM;

import java.util.Objects;

@SuppressWarnings("unchecked")
public final class HomeViewModelProvider implements Provider<HomeActivityVM> {
  private final HomeModule module;

  public HomeViewModelProvider(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeActivityVM get() {
    // A null result from the module is rejected with a NullPointerException that carries the given
    // message.
    return Objects.requireNonNull(module.provideHomeViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
