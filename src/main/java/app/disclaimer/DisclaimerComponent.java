/*
 * Declares the one injection entry point for the disclaimer fragment's fields.
 */
package app.disclaimer;

import com.landalin.axiata.iotapp.landing_page.disclaimer.DisclaimerFragment;

/** The component DisclaimerComponentImpl implements. */
public interface DisclaimerComponent {
  void injectMembers(DisclaimerFragment disclaimerFragment);
}
