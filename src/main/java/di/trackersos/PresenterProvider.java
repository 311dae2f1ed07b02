/*
 * Provides the TrackerSOS view model by calling the module's providePresenter on each get call,
 * with no caching at this level.
 */
package di.trackersos;

import javax.inject.Provider;

import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivityVM;

import java.util.Objects;

@SuppressWarnings("unchecked")
public final class PresenterProvider implements Provider<TrackerSOSActivityVM> {
  private final TrackerSOSModule module;

  public PresenterProvider(TrackerSOSModule module) {
    this.module = module;
  }

  @Override
  public TrackerSOSActivityVM get() {
    // A null from providePresenter throws a NullPointerException with this message instead of
    // being injected.
    return Objects.requireNonNull(module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
