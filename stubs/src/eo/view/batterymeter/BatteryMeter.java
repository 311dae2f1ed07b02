// Stand-in for the batterymeter library (not served here; see README): its themes.
package eo.view.batterymeter;

public interface BatteryMeter {
  enum Theme { SHARP, ROUNDED }
}
