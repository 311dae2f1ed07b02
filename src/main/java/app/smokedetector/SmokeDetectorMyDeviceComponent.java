package app.smokedetector;

import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment;

/**
 * Fills the fields of a SmokeDetectorMyDeviceFragment; SmokeDetectorMyDeviceInjector is the implementation.
 */
public interface SmokeDetectorMyDeviceComponent {
    void inject(SmokeDetectorMyDeviceFragment fragment);
}
