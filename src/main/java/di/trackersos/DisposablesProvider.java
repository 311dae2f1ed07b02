package di.trackersos;

import java.util.Objects;

@SuppressWarnings("unchecked")
public final class DisposablesProvider implements ed.a_2<io.reactivex.disposables.a_2> {
  private final TrackerSOSModule module;

  public DisposablesProvider(TrackerSOSModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.disposables.a_2 get() {
    // The module is only null-checked; the container itself is created directly on each call.
    Objects.requireNonNull(module);
    return new io.reactivex.disposables.a_2();
  }
}
