package app.ble.db;

/**
 * One entry of a tag's activity log, a row of ble_alert_table. The id is set by SQLite on insert.
 */
public class ActivityLog2 {
  private final String address;
  private final String alertTime;
  private final String alertStatus;
  private final int alertType;
  private final String alertDesc;
  private int id;

  public ActivityLog2(String address, String alertTime, String alertStatus, int alertType, String alertDesc) {
    this.address = address;
    this.alertTime = alertTime;
    this.alertStatus = alertStatus;
    this.alertType = alertType;
    this.alertDesc = alertDesc;
  }

  public String getAddress() {
    return address;
  }

  public String getAlertTime() {
    return alertTime;
  }

  public String getAlertStatus() {
    return alertStatus;
  }

  public int getAlertType() {
    return alertType;
  }

  public String getAlertDesc() {
    return alertDesc;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }
}
