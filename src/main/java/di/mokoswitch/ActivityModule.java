package di.mokoswitch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The module of the switch board screens: the screen's view model (scoped to the activity) and
 * a new CompositeDisposable.
 */
public final class ActivityModule {
  private final AppCompatActivity activity;

  public ActivityModule(AppCompatActivity activity) {
    this.activity = activity;
  }

  public <T extends ViewModel> T provideViewModel(Class<T> type) {
    return new ViewModelProvider(activity).get(type);
  }

  public CompositeDisposable provideCompositeDisposable() {
    return new CompositeDisposable();
  }
}
