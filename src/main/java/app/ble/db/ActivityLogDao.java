package app.ble.db;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Queries on ble_alert_table, the tags' activity log. BleAlertDao supplies them.
 */
public interface ActivityLogDao {
  void insert(ActivityLog2 entity);

  LiveData<List<ActivityLog2>> getAlertsByAddress(String address);
}
