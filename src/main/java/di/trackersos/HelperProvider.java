/*
 * Provides a new TrackerSOSAdapter on each get call, after checking that the module is not null.
 * The module itself creates nothing here.
 */
package di.trackersos;

import javax.inject.Provider;

import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSAdapter;

import java.util.Objects;

@SuppressWarnings("unchecked")
public final class HelperProvider implements Provider<TrackerSOSAdapter> {
  private final TrackerSOSModule module;

  public HelperProvider(TrackerSOSModule module) {
    this.module = module;
  }

  @Override
  public TrackerSOSAdapter get() {
    Objects.requireNonNull(module);
    // Uses the no-argument constructor; the adapter gets no data from the module.
    return new TrackerSOSAdapter();
  }
}
