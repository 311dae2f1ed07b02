/*
 * Injects an ExpenseManagementActivity's three fields from a component built by Builder. build
 * requires an ExpenseViewModelProvider module and an AppComponent. initialize wraps the view-model
 * and disposable providers in Dagger's DoubleCheck, so repeated injectMembers calls on one
 * component share one view model and one CompositeDisposable.
 */
package app.expenses;

import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity;
import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivityVM;

import app.di.AppComponent;
import javax.inject.Provider;

import java.util.Objects;

public final class ExpenseComponentImpl implements ExpenseComponent {
  private Provider<ExpenseManagementActivityVM> expenseManagementProvider;
  private Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
  private AppComponent appModule;

  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // DoubleCheck caches the first result, so the module's getExpenseViewModel runs at most once
    // per component.
    this.expenseManagementProvider = dagger.internal.DoubleCheck.provider(new ExpenseManagementProvider(builder.expenseModule));
    this.compositeDisposableProvider = dagger.internal.DoubleCheck.provider(new CompositeDisposableProvider(builder.expenseModule));
  }

  @Override
  public void injectMembers(ExpenseManagementActivity expenseManagementActivity) {
    // The AppComponent is assigned directly from the builder, with no provider around it.
    expenseManagementActivity.appComponent = this.appModule;
    expenseManagementActivity.viewModel = this.expenseManagementProvider.get();
    expenseManagementActivity.compositeDisposable = this.compositeDisposableProvider.get();
  }

  ExpenseComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ExpenseViewModelProvider expenseModule;

    private AppComponent appModule;

    Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever required part is still null, so both setters
     * must be called first.
     */
    public ExpenseComponent build() {
      if(expenseModule == null) {
        throw new IllegalStateException(ExpenseViewModelProvider.class.getCanonicalName() + " must be set");
      }
      if(appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ExpenseComponentImpl(this);
    }

    /**
     * Unlike setAppModule, this stores null without complaint; build catches it later.
     */
    public Builder setExpenseModule(ExpenseViewModelProvider expenseModule) {
      this.expenseModule = expenseModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
