/*
 * Requests a home's locally held device list and fills in the parts each device lacks before
 * publishing the result. On success every device gets a meta map, a data point module and a
 * communication module where they are missing, and then the bean is stored in deviceListData. On
 * error nothing is stored. Both callbacks end with countDown, so a waiting caller is released on
 * either outcome, including when processing throws.
 */
package com.tuya.sdk.home;

import com.tuya.sdk.home.bean.DeviceRespExBean;
import com.tuya.sdk.home.bean.TuyaLocalDeviceListDataBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.device.bean.DeviceRespBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeLocalDeviceInfoRequest extends CountdownTask implements Runnable {
    public static final String TAG = "HomeLocalDeviceInfoRequest";
    public static final Object LOCK = "s_home_local_devicelist_data";

    public HomeDetailFetcher api;
    public volatile TuyaLocalDeviceListDataBean deviceListData;

    public final long homeId;

    public HomeLocalDeviceInfoRequest(HomeDetailFetcher api, long homeId) {
        this.api = api;
        this.homeId = homeId;
    }

    public TuyaLocalDeviceListDataBean get() {
        return deviceListData;
    }

    @Override
    public void run() {
        api.getHomeLocalDeviceList(homeId, new SimpleDataCallback<TuyaLocalDeviceListDataBean>() {
            @Override
            public void onSuccess(TuyaLocalDeviceListDataBean data) {
                try {
                    L.d(TAG, "getHomeLocalDeviceList Success.");
                    List<DeviceRespExBean> deviceRespBeans = data.getDeviceList();
                    // A null or empty list skips the per-device defaults, but the bean is still
                    // stored below.
                    if (deviceRespBeans != null && deviceRespBeans.size() > 0) {
                        for (DeviceRespExBean deviceRespBean : deviceRespBeans) {
                            Map<String, Object> meta = deviceRespBean.getMeta();
                            // A missing meta becomes an empty map, so updateMeta never receives
                            // null. The map is then set back on the bean, which matters when it
                            // was created here.
                            if (meta == null)
                                meta = new HashMap<String, Object>();
                            deviceRespBean.updateMeta(meta);
                            deviceRespBean.setMeta(meta);
                            // if the deviceDataPointInfo is null, add default
                            if (deviceRespBean.getDataPointInfo() == null) {
                                DeviceRespBean.DataPointModule dataPointModule = new DeviceRespBean.DataPointModule();
                                dataPointModule.setDpMaxTime(0L);
                                dataPointModule.setDpName(new HashMap<String, String>());
                                dataPointModule.setDps(new HashMap<String, Object>());
                                dataPointModule.setDpsTime(new HashMap<String, Long>());
                                deviceRespBean.setDataPointInfo(dataPointModule);
                            }

                            // A default is built only when the whole communication module is null.
                            // An existing module is kept unchanged, even if its mode list is
                            // empty. The default holds one mode of type 0 with pv "5" and uses the
                            // device's own id as its node.
                            if (deviceRespBean.getCommunication() == null) {
                                DeviceRespBean.CommunicationModule communicationModule = new DeviceRespBean.CommunicationModule();
                                DeviceRespBean.CommunicationModuleT communicationModuleT = new DeviceRespBean.CommunicationModuleT();
                                communicationModuleT.setType(0);
                                communicationModuleT.setPv("5");


                                ArrayList<DeviceRespBean.CommunicationModuleT> communicationModuleTList = new ArrayList<>();
                                communicationModuleTList.add(communicationModuleT);
                                communicationModule.setCommunicationNode(deviceRespBean.getDevId());
                                communicationModule.setCommunicationModes(communicationModuleTList);
                                deviceRespBean.setCommunication(communicationModule);

                            }
                        }
                        // Sets the same list back, since the beans were changed in place.
                        data.setDeviceList(deviceRespBeans);
                    }
                    // Skipped if anything above throws, so a failure while filling defaults leaves
                    // deviceListData unset.
                    deviceListData = data;
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    countDown();
                }
            }

            @Override
            public void onError(String errCode, String s) {
                try {
                    // Only logs; get keeps returning whatever was stored before, null if nothing
                    // was.
                    L.e(TAG, String.format("getHomeLocalDeviceList error. errCode: %s, errMsg: %s", errCode, s));
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    countDown();
                }
            }
        });
    }

}
