package app.smokedetector;

import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome;

/**
 * Fills the fields of a SmokeDetectorHome; SmokeDetectorHomeInjector is the implementation.
 */
public interface SmokeDetectorHomeComponent {
    void inject(SmokeDetectorHome activity);
}
