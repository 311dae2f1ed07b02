/*
 * On the first broadcast after the class loads, this receiver uses reflection on the framework's
 * ActivityThread to collect the process's live activities, and starts ScanController when none are
 * found. Every broadcast whose action equals SCAN_FILTER_ACTION is then passed to
 * BeaconScanManager, including that first one. getActivityThread tries the static
 * sCurrentActivityThread field first and falls back to the static currentActivityThread() method;
 * getActivities reads the records in its mActivities map. The static initialized flag is shared by
 * all receiver instances, so the activity check runs only once per loaded class.
 */
package com.tuya.smart.ble.bs.beacon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tuya.sdk.bluetooth.BeaconScanManager;
import com.tuya.sdk.bluetooth.ScanController;
import com.tuya.smart.android.common.utils.L;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BeaconScanFilterReceiver extends BroadcastReceiver {

    public static final String TAG = "BeaconScanFilterReceiver";

    /**
     * 发起广播的Action
     */
    public static final String SCAN_FILTER_ACTION = "ACTION_SCAN_FILTER_RECEIVE";

    /**
     * Builds the list by reading each record's "activity" and "paused" fields. The first unpaused
     * record is moved to the front and the rest keep the map's iteration order. Any reflection
     * failure is logged and whatever was collected so far is returned, so the result is never null
     * but may be empty.
     */
    private List<Activity> getActivities() {

        // 首个未暂停状态的Activity
        Activity activeActivity = null;
        // 存储除活跃Activity外的所有Activity
        LinkedList<Activity> activities = new LinkedList<>();

        try {

            // If both lookups return null, getClass() throws a NullPointerException, which the
            // catch below turns into an empty list.
            Object activityThread = getActivityThread();

            Field mActivitiesField = activityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object activitiesObj = mActivitiesField.get(activityThread);

            // A value that is not a Map is skipped, giving an empty list.
            if (activitiesObj instanceof Map) {

                Map<?, ?> activitiesMap = (Map<?, ?>) activitiesObj;

                for (Object valueObj : activitiesMap.values()) {

                    Class<?> activityClientRecordClass = valueObj.getClass();
                    Field activityField = activityClientRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(valueObj);
                    // Once an active activity is chosen, later unpaused records are not checked
                    // and go into the list like paused ones.
                    if (activeActivity == null) {

                        Field pausedField = activityClientRecordClass.getDeclaredField("paused");
                        pausedField.setAccessible(true);
                        if (!pausedField.getBoolean(valueObj)) {
                            activeActivity = activity;
                        } else {
                            // 如果不是首个活跃，添加除了活跃之外的Activity
                            activities.add(activity);
                        }
                    } else {
                        // 如果不是首个活跃，添加除了活跃之外的Activity
                        activities.add(activity);
                    }
                }
            }

        } catch (Exception e) {
            L.e(TAG, "getActivitiesByReflect: " + e);
        }

        // Example: records A (paused), B (unpaused), C (unpaused) give [A, C] in the loop; adding
        // B first yields [B, A, C].
        if (activeActivity != null) {
            // 首个活跃的Activity放置在第一位
            activities.addFirst(activeActivity);
        }

        return activities;
    }

    private Object getActivityThreadFromField() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field sCurrentActivityThreadField
                    = activityThreadClass.getDeclaredField("sCurrentActivityThread");
            sCurrentActivityThreadField.setAccessible(true);
            // The field is static, so get(null) reads it without an instance.
            Object currentActivityThread = sCurrentActivityThreadField.get(null);
            return currentActivityThread;
        } catch (Exception e) {
            L.e(TAG, "getActivityThreadInActivityThreadStaticField: " + e);
        }
        return null;
    }

    /**
     * Returns null only if both the field read and the method call fail or yield null.
     */
    private Object getActivityThread() {

        Object activityThread = getActivityThreadFromField();
        if (activityThread != null) {
            return activityThread;
        }

        return getActivityThreadFromMethod();
    }

    private Object getActivityThreadFromMethod() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");

            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);
            return currentActivityThread;
        } catch (Exception e) {
            L.e(TAG, "getActivityThreadInActivityThreadStaticMethod: " + e);
        }
        return null;
    }

    public static boolean initialized = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        L.d(TAG, "onReceive: intent = " + intent);

        /*
         * 首次收到广播且没有检测到Activity的时候
         * 开启扫描
         */
        if (!initialized) {

            initialized = true;

            List<Activity> activities = getActivities();

            // getActivities never returns null, so size is simply the list length; a reflection
            // failure also gives 0 and starts the scan.
            int size = activities == null ? 0 : activities.size();
            L.d(TAG, "Activities size = " + size);

            if (size == 0) {
                ScanController.start();
            }

        }

        // This check is independent of initialized, so a matching intent is handled on every
        // delivery.
        if (SCAN_FILTER_ACTION.equals(intent.getAction())) {

            BeaconScanManager.getInstance().handleIntent(intent);

        }

    }

}
