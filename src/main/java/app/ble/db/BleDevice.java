/*
 * Holds one tag's state as six values set by the constructor: name, connection flag, distance,
 * battery percentage, address and signal strength. Only the id changes after construction, and
 * only through setId; each getter returns its field as it stands.
 */
package app.ble.db;

/**
 * One stored BLE tag, a row of ble_table. The id is set by SQLite on insert (0 until then).
 */
public class BleDevice {
  private String name;
  private boolean connectionStatus;
  private double distance;
  private int batteryPer;
  private String address;
  private int rssi;
  private int id;

  public BleDevice(String name, boolean connectionStatus, double distance, int batteryPer, String address, int rssi) {
    this.name = name;
    this.connectionStatus = connectionStatus;
    this.distance = distance;
    this.batteryPer = batteryPer;
    this.address = address;
    this.rssi = rssi;
  }

  public String getName() {
    return name;
  }

  public boolean isConnectionStatus() {
    return connectionStatus;
  }

  public double getDistance() {
    return distance;
  }

  public int getBatteryPer() {
    return batteryPer;
  }

  public String getAddress() {
    return address;
  }

  public int getRssi() {
    return rssi;
  }

  public int getId() {
    return id;
  }

  /**
   * The only mutator in the class; it accepts any int without checking it.
   */
  public void setId(int id) {
    this.id = id;
  }
}
