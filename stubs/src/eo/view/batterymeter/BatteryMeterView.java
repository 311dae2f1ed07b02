// Stand-in for the batterymeter library (not served here; see README): a view that keeps its charge
// level and shows whether it is at or below the critical level by its colour.
package eo.view.batterymeter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class BatteryMeterView extends View {
  private BatteryMeter.Theme theme = BatteryMeter.Theme.SHARP;
  private Integer chargeLevel;
  private Integer criticalChargeLevel;

  public BatteryMeterView(Context context) { super(context); }
  public BatteryMeterView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setTheme(BatteryMeter.Theme theme) { this.theme = theme; }
  public BatteryMeter.Theme getTheme() { return theme; }
  public Integer getChargeLevel() { return chargeLevel; }
  public void setChargeLevel(Integer level) { chargeLevel = level; update(); }
  public Integer getCriticalChargeLevel() { return criticalChargeLevel; }
  public void setCriticalChargeLevel(Integer level) { criticalChargeLevel = level; update(); }

  private void update() {
    boolean critical = chargeLevel != null && criticalChargeLevel != null && chargeLevel <= criticalChargeLevel;
    setBackgroundColor(chargeLevel == null ? Color.GRAY : critical ? Color.RED : Color.GREEN);
  }
}
