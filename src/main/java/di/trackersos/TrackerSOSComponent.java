/*
 * Declares the single injection point that fills a TrackerSOSActivity's dependencies.
 */
package di.trackersos;

import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity;

public interface TrackerSOSComponent {
  void inject(TrackerSOSActivity activity);
}
