/*
 * Pairs a tag address with its alert flag, both final and fixed at construction. The id is the one
 * field that can change, and it stays 0 until setId assigns it.
 */
package app.ble.db;

/**
 * Whether alerts are wanted for one tag, a row of ble_notification_table.
 */
public class BleNotification {
  private final boolean notificationEnabled;
  private final String address;
  private int id;

  public BleNotification(boolean notificationEnabled, String address) {
    this.notificationEnabled = notificationEnabled;
    this.address = address;
  }

  public boolean isNotificationEnabled() {
    return notificationEnabled;
  }

  public String getAddress() {
    return address;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }
}
