package app.smokedetector;

import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorActivityFragment;

/**
 * Fills the fields of a SmokeDetectorActivityFragment; SmokeDetectorFragmentInjector is the implementation.
 */
public interface SmokeDetectorFragmentComponent {
    void inject(SmokeDetectorActivityFragment fragment);
}
