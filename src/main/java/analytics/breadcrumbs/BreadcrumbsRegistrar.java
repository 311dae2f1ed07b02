/*
 * Reports a failed breadcrumbs handler registration by passing one fixed message to g6.b_2.e().b.
 */
package analytics.breadcrumbs;

public final class BreadcrumbsRegistrar implements BreadcrumbsSource {
  @Override
  public final void onRegistrationFailed(BreadcrumbsHandler error) {
    g6.b_2.e().b("Could not register handler for breadcrumbs events.");
  }
}
