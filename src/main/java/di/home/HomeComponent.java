package di.home;

import com.landalin.axiata.iotapp.landing_page.HomeActivity;

/** The component HomeComponentImpl implements. */
public interface HomeComponent {
  void inject(HomeActivity activity);
}
