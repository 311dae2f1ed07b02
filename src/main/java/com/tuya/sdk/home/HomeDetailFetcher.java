/*
 * Loads a home's devices, groups, meshes, products, location and relation data from the server,
 * mostly by packing several API calls into one batch request. Each load method builds ApiBean
 * entries with the private builders, sends them through batchInvoke, and on success hands the list
 * of replies to a parse method that runs inside a task given to TuyaExecutor. The parse methods
 * route each reply by its API name into a result bean and pass it to a SimpleDataCallback, while a
 * failed batch goes to onError. parseHomeResponses can chain a second request, loadRuleDevices,
 * before it delivers, and two public fields keep the last batch round-trip times.
 */
package com.tuya.sdk.home;

import android.support.v4.media.g_2;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.home.bean.DeviceSortResponseBean;
import com.tuya.sdk.home.bean.HomeResponseBean;
import com.tuya.sdk.home.bean.MeshListResponseBean;
import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaLocalDeviceListDataBean;
import com.tuya.sdk.home.bean.TuyaRelationListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.bean.ApiBean;
import com.tuya.smart.android.network.bean.ApiResponeBean;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.interior.device.bean.GroupRespBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import com.tuya.smart.sdk.bean.ShortCutBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every request goes through the inherited asyncRequest or asyncArrayList; the constants below are
 * both the names sent to the server and the case labels the parse methods use to recognise each
 * reply.
 */
public class HomeDetailFetcher extends Business {

    /**
     * Changing one of these values changes both the request that is built and the switch case that
     * picks up its reply, so the two always stay matched.
     */
    public static final String API_LOCATION_GET = "tuya.m.location.get";
    public static final String API_DEVICE_REF_INFO_MY_LIST = "tuya.m.device.ref.info.my.list";
    public static final String API_MY_GROUP_DEVICE_LIST = "tuya.m.my.group.device.list";
    public static final String API_MY_GROUP_MESH_LIST = "tuya.m.my.group.mesh.list";
    public static final String API_MY_GROUP_DEVICE_GROUP_LIST = "tuya.m.my.group.device.group.list";
    public static final String API_DEVICE_SIG_MESH_LIST = "tuya.m.device.sig.mesh.list";
    public static final String API_MY_GROUP_DEVICE_RELATION_LIST = "tuya.m.my.group.device.relation.list";
    public static final String API_MY_SHARED_DEVICE_LIST = "tuya.m.my.shared.device.list";
    public static final String API_MY_SHARED_DEVICE_GROUP_LIST = "tuya.m.my.shared.device.group.list";
    public static final String API_MY_GROUP_DEVICE_SORT_LIST = "tuya.m.my.group.device.sort.list";
    @Deprecated
    public static final String API_DEVICE_PRODUCT_REF_LIST = "tuya.m.device.product.ref.list";
    public static final String API_MY_RULE_DEVICE_LIST = "tuya.m.my.rule.device.list";
    public static final String API_PRODUCT_EXT_PROP_LIST = "tuya.m.product.ext.prop.list";
    @Deprecated
    public static final String API_DEVICE_BIZ_PROP_LIST = "tuya.m.device.biz.prop.list";
    @Deprecated
    public static final String API_PRODUCT_STANDARD_CONFIG_LIST = "tuya.m.product.standard.config.list";

    public static final String API_DEVICE_EXT_PROP_LIST = "tuya.m.device.ext.prop.list";
    public static final String API_PRODUCT_UI_INFO_BATCH_GET = "tuya.m.product.ui.info.batch.get";

    public static final String API_APP_SMART_LOCAL_DEVICE_LIST = "tuya.m.app.smart.local.device.list";

    // Server round trip of the last batch request made by loadHomeData
    public long homeApiDuration;
    // Server round trip of the last batch request made by loadRelations or loadSecondaryList
    public long relationApiDuration;

    /**
     * Sends a single request, not a batch, carrying homeId and groupType "homeGroup", and returns
     * device, product and product-extension lists in a fresh bean. When dataListener is null the
     * reply is dropped without being parsed.
     */
    public void loadLocalDeviceList(long groupId, final SimpleDataCallback<TuyaLocalDeviceListDataBean> dataListener) {
        TuyaApiParams params = g_2.b(API_APP_SMART_LOCAL_DEVICE_LIST, "1.0", true);
        params.putPostData("homeId", groupId);
        params.putPostData("groupType", "homeGroup");
        asyncRequest(params, TuyaLocalDeviceListDataBean.class, new ResultListener<TuyaLocalDeviceListDataBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TuyaLocalDeviceListDataBean apiResult, String apiName) {
                if (dataListener != null) {
                    dataListener.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TuyaLocalDeviceListDataBean apiResult, String apiName) {
                if (dataListener != null) {
                    // The reshaping runs inside the task given to the executor, not in the network
                    // callback, and the listener is called from that task.
                    TuyaExecutor.getInstance().executorBackupPolicy(() -> {
                        TuyaLocalDeviceListDataBean dataBean = new TuyaLocalDeviceListDataBean();
                        List<ProductRefBean> productRefBeans = apiResult.getProductExtList();
                        if (productRefBeans != null && !productRefBeans.isEmpty()) {
                            ArrayList<ProductStandardConfig> configs = new ArrayList<>();
                            for (ProductRefBean productRefBean : productRefBeans) {
                                // Each product ref is stamped with the response's t value, the
                                // same way the batch parsers stamp their beans.
                                productRefBean.setResptime(bizResponse.getT());
                                if (productRefBean.getStandardConfig() != null) {
                                    ProductStandardConfig config = productRefBean.getStandardConfig();
                                    config.productId = productRefBean.getProductId();
                                    configs.add(config);
                                }
                                // The config is moved out of the ref rather than copied. For
                                // example, a ref with productId "p1" and a config leaves that
                                // config in configs with productId "p1", and the ref ends with a
                                // null config.
                                productRefBean.setStandardConfig(null);
                            }
                            // With a null or empty extension list, setProductStandardConfigs is
                            // never called, so the bean keeps whatever default it has.
                            dataBean.setProductStandardConfigs(configs);
                        }
                        dataBean.setDeviceList(apiResult.getDeviceList());
                        dataBean.setProductList(apiResult.getProductList());
                        dataBean.setProductExtList(productRefBeans);
                        dataListener.onSuccess(dataBean);
                    });
                }
            }
        });
    }

    /**
     * Batches the device sort list and the relation list for one home and delivers them as a
     * TuyaRelationListDataBean through parseRelationResponses.
     */
    public void loadRelations(long groupId, final SimpleDataCallback<TuyaRelationListDataBean> dataListener) {
        ArrayList<ApiBean> apis = new ArrayList<>();
        // The sort API takes gid as a string post field, so the long is concatenated into text,
        // for example 42 becomes "42".
        apis.add(buildGroupDeviceSortApi(groupId + ""));
        apis.add(buildGroupDeviceRelationListApi());
        batchInvoke(groupId, apis, new ResultListener<ArrayList<ApiResponeBean>>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ApiResponeBean> apiResult, String apiName) {
                // Round trip in the response's time units. For example, a request time of 1000 and
                // a response time of 1250 store 250. This overwrites the value set by
                // loadSecondaryList.
                relationApiDuration = bizResponse.getApiResopnseTime() - bizResponse.getApiRequestTime();
                TuyaExecutor.getInstance().executorBackupPolicy(() -> dispatchParse(groupId, apiResult, dataListener));
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ApiResponeBean> apiResponses, String errorMsg) {
                if (dataListener != null) {
                    dataListener.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            // Only forwards to the outer class's parser, so the lambda above stays short.
            private void dispatchParse(long groupId, ArrayList<ApiResponeBean> apiResult, SimpleDataCallback<TuyaRelationListDataBean> dataListener) {
                parseRelationResponses(groupId, apiResult, dataListener);
            }
        });


    }

    /**
     * Batches only the device list, product ref info and sort list, but still reuses
     * parseHomeResponses. The lists this batch does not ask for stay at their empty defaults, and
     * the home bean stays a new HomeResponseBean. Unlike loadHomeData, it does not update
     * homeApiDuration.
     */
    public void loadHomeDevices(long groupId, final SimpleDataCallback<TuyaListDataBean> dataListener) {
        ArrayList<ApiBean> apis = new ArrayList<>();
        apis.add(buildGroupDeviceListApi());


        apis.add(buildDeviceRefInfoApi());
        apis.add(buildGroupDeviceSortApi(String.valueOf(groupId)));
        batchInvoke(groupId, apis, new ResultListener<ArrayList<ApiResponeBean>>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ApiResponeBean> apiResult, String apiName) {
                TuyaExecutor.getInstance().executorBackupPolicy(() -> dispatchParse(groupId, apiResult, dataListener));
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ApiResponeBean> apiResponses, String errorMsg) {
                if (dataListener != null) {
                    dataListener.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            private void dispatchParse(long groupId, ArrayList<ApiResponeBean> apiResult, SimpleDataCallback<TuyaListDataBean> dataListener) {
                parseHomeResponses(groupId, apiResult, dataListener);
            }
        });


    }


    /**
     * Single non-batched request scoped to the home through setGid. The listener receives the
     * parsed ArrayList directly, with no reshaping.
     */
    @Deprecated
    public void loadDeviceBizProps(Long gid, ResultListener<ArrayList<DeviceBizPropBean>> listener) {
        TuyaApiParams param = g_2.b(API_DEVICE_BIZ_PROP_LIST, "1.0", true);
        param.setGid(gid);
        asyncArrayList(param, DeviceBizPropBean.class, listener);
    }

    /**
     * Batches product extension properties, device extension properties and the relation list, all
     * scoped to gid. Replies are combined by parseSecondaryResponses.
     */
    public void loadSecondaryList(long gid, final SimpleDataCallback<TuyaSecondaryListDataBean> dataListener) {
        ArrayList<ApiBean> apis = new ArrayList<>();
        apis.add(buildProductExtPropApi(gid));
        apis.add(buildDeviceExtPropApi(gid));
        apis.add(buildGroupDeviceRelationListApi());


        batchInvoke(gid, apis, new ResultListener<ArrayList<ApiResponeBean>>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ApiResponeBean> apiResult, String apiName) {

                relationApiDuration = bizResponse.getApiResopnseTime() - bizResponse.getApiRequestTime();
                TuyaExecutor.getInstance().executorBackupPolicy(() -> dispatchParse(gid, apiResult, dataListener));
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ApiResponeBean> apiResponses, String errorMsg) {
                if (dataListener != null) {
                    dataListener.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            private void dispatchParse(long groupId, ArrayList<ApiResponeBean> apiResult, SimpleDataCallback<TuyaSecondaryListDataBean> dataListener) {
                parseSecondaryResponses(groupId, apiResult, dataListener);
            }
        });
    }

    public long getRelationApiDuration() {
        return relationApiDuration;
    }

    /**
     * Starts from empty defaults and fills each one from the matching reply. A reply that throws
     * while parsing is logged and skipped, so one bad reply leaves its field at the default
     * without failing the rest. When dataListener is non-null, onSuccess is always reached, even
     * if every reply failed.
     */
    private void parseSecondaryResponses(long gid, ArrayList<ApiResponeBean> responses,
                                         SimpleDataCallback<TuyaSecondaryListDataBean> dataListener) {
        List<ProductRefBean> productRefBeans = new ArrayList<>();
        List<DeviceBizPropBean> devicePropBeans = new ArrayList<>();
        String relation = "";
        ArrayList<ProductStandardConfig> configs = new ArrayList<>();
        for (ApiResponeBean responeBean : responses) {
            try {
                String api = responeBean.getApi();
                switch (api) {
                    case API_PRODUCT_EXT_PROP_LIST:
                        // A null parse result, for example from a null result string, is replaced
                        // with an immutable empty list, so the loop below and the size log are
                        // safe.
                        productRefBeans = JSON.parseArray(responeBean.getResult(), ProductRefBean.class);
                        if (productRefBeans == null) {
                            productRefBeans = Collections.emptyList();
                        }
                        for (ProductRefBean productRefBean : productRefBeans) {
                            productRefBean.setResptime(responeBean.getT());
                            // Same extraction as in loadLocalDeviceList: the config is tagged with
                            // its product id, collected into configs and then cleared from the
                            // ref.
                            if (productRefBean.getStandardConfig() != null) {
                                ProductStandardConfig config = productRefBean.getStandardConfig();
                                config.productId = productRefBean.getProductId();
                                configs.add(config);
                            }
                            productRefBean.setStandardConfig(null);
                        }
                        L.d("Business", "product ref list: " + productRefBeans.size());
                        break;
                    case API_DEVICE_EXT_PROP_LIST:
                        devicePropBeans = JSON.parseArray(responeBean.getResult(), DeviceBizPropBean.class);
                        if (devicePropBeans == null) {
                            devicePropBeans = Collections.emptyList();
                        }
                        L.d("Business", "device biz prop list: " + devicePropBeans.size());
                        break;
                    case API_MY_GROUP_DEVICE_RELATION_LIST:
                        // The relation is kept as the raw result string, not parsed, and an empty
                        // or null result becomes "".
                        relation = responeBean.getResult();
                        if (TextUtils.isEmpty(relation)) {
                            relation = "";
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                L.e("Business", e.getMessage(), e);
            }
        }
        TuyaSecondaryListDataBean dataBean = new TuyaSecondaryListDataBean();
        dataBean.setProductStandardConfigs(configs);
        dataBean.setDeviceBizPropBeans(devicePropBeans);
        dataBean.setProductRefBeans(productRefBeans);
        dataBean.setRelation(relation);
        if (dataListener != null) {
            dataListener.onSuccess(dataBean);
        }
    }

    public long getHomeApiDuration() {
        return homeApiDuration;
    }


    /**
     * Full home load: eight APIs go in one batch, and their replies are merged by
     * parseHomeResponses. This is the only caller that records homeApiDuration.
     */
    public void loadHomeData(long gid, final SimpleDataCallback<TuyaListDataBean> dataListener) {
        ArrayList<ApiBean> apis = new ArrayList<>();
        // The order of entries does not matter to the parser, which routes by API name, not by
        // position.
        apis.add(buildGroupDeviceSortApi(gid + ""));
        apis.add(buildGroupDeviceListApi());
        apis.add(buildGroupMeshListApi());
        apis.add(buildGroupDeviceGroupListApi());
        apis.add(buildLocationApi(gid));
        apis.add(buildDeviceRefInfoApi());
        apis.add(buildSharedDeviceListApi());

        apis.add(buildSharedDeviceGroupListApi());
        batchInvoke(gid, apis, new ResultListener<ArrayList<ApiResponeBean>>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ApiResponeBean> apiResult, String apiName) {
                homeApiDuration = bizResponse.getApiResopnseTime() - bizResponse.getApiRequestTime();
                TuyaExecutor.getInstance().executorBackupPolicy(() -> dispatchParse(gid, apiResult, dataListener));
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ApiResponeBean> apiResponses, String errorMsg) {
                if (dataListener != null) {
                    dataListener.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            private void dispatchParse(long groupId, ArrayList<ApiResponeBean> apiResult, SimpleDataCallback<TuyaListDataBean> dataListener) {
                parseHomeResponses(groupId, apiResult, dataListener);
            }
        });

    }

    /**
     * Public so other code can add the home-location call to its own batch. gid is sent as a
     * numeric post field, and unlike most builders here it does not call setSessionRequire.
     */
    public ApiBean buildLocationApi(long groupId) {
        TuyaApiParams params = new ApiParams(API_LOCATION_GET, "3.1");
        params.putPostData("gid", groupId);
        return new ApiBean(params);
    }


    /**
     * Non-batched fetch of the standard configs, which the ext-prop parsers otherwise pull out of
     * the product refs.
     */
    @Deprecated
    public void loadProductStandardConfigs(long groupId, ResultListener<ArrayList<ProductStandardConfig>> listener) {
        TuyaApiParams params = new ApiParams(API_PRODUCT_STANDARD_CONFIG_LIST, "1.0");
        params.setGid(groupId);
        params.setSessionRequire(true);
        asyncArrayList(params, ProductStandardConfig.class, listener);
    }

    /**
     * Collects every reply into local defaults, then fills and delivers one TuyaListDataBean. It
     * stops early, with onError and no onSuccess, when the device list or product ref reply
     * carries REMOTE_API_RUN_UNKNOW_FAILED, or when the location reply carries PERMISSION_DENIED.
     */
    private void parseHomeResponses(long gid, ArrayList<ApiResponeBean> responses, SimpleDataCallback<TuyaListDataBean> dataListener) {
        List<DeviceRespBean> deviceRespBeans = new ArrayList<>();
        // Keeps a handle on the original mutable list, because deviceRespBeans is reassigned to
        // the parsed list. Rule devices are appended to this handle later, and a parsed list may
        // be an immutable empty list.
        List<DeviceRespBean> deviceRespBeanList = deviceRespBeans;
        List<GroupRespBean> groupRespBeans = new ArrayList<>();
        List<ProductBean> productBeans = new ArrayList<>();
        ArrayList<BlueMeshBean> meshBeans = new ArrayList<>();
        ArrayList<SigMeshBean> sigMeshBeans = new ArrayList<>();
        List<DeviceSortResponseBean> deviceSortResponseBeans = new ArrayList<>();
        HomeResponseBean homeBean = new HomeResponseBean();
        List<DeviceRespBean> deviceRespShareList = new ArrayList<>();
        List<GroupRespBean> groupRespShareList = new ArrayList<>();

        TuyaListDataBean dataBean = new TuyaListDataBean();
        for (ApiResponeBean responeBean : responses) {
            try {
                switch (responeBean.getApi()) {
                    case API_MY_GROUP_DEVICE_LIST:
                        // A failed device list or product ref reply ends the whole load, so a
                        // partial home is not delivered.
                        if (TextUtils.equals(responeBean.getErrorCode(), "REMOTE_API_RUN_UNKNOW_FAILED")) {
                            if (dataListener != null) {
                                dataListener.onError(responeBean.getErrorCode(), responeBean.getErrorMsg());
                            }
                            return;
                        }
                        deviceRespBeans = JSON.parseArray(responeBean.getResult(), DeviceRespBean.class);
                        if (deviceRespBeans == null) {
                            deviceRespBeans = Collections.emptyList();
                        }
                        break;
                    case API_DEVICE_REF_INFO_MY_LIST:
                        if (TextUtils.equals(responeBean.getErrorCode(), "REMOTE_API_RUN_UNKNOW_FAILED")) {
                            if (dataListener != null) {
                                dataListener.onError(responeBean.getErrorCode(), responeBean.getErrorMsg());
                            }
                            return;
                        }
                        productBeans = JSON.parseArray(responeBean.getResult(), ProductBean.class);
                        if (productBeans == null) {
                            productBeans = Collections.emptyList();
                        }
                        // Each product is stamped with the response time.
                        for (ProductBean productBean : productBeans) {
                            productBean.setResptime(responeBean.getT());
                            ShortCutBean shortCutBean = productBean.getShortcut();
                            if (shortCutBean != null) {
                                // A shortcut with exactly one switch dp gets it promoted to
                                // switchDp. For example, switchDps [1] sets switchDp to 1, while
                                // [1, 2] or an empty list leaves it unchanged.
                                if (shortCutBean.getSwitchDps() != null && shortCutBean.getSwitchDps().size() == 1) {
                                    shortCutBean.setSwitchDp(shortCutBean.getSwitchDps().get(0));

                                }
                            }
                        }
                        L.d("Business", "product list: " + productBeans.size());
                        break;
                    case API_MY_GROUP_MESH_LIST:
                        // One reply holds both classic mesh and sig mesh lists. Each list is
                        // copied into its own ArrayList with the response time stamped, and a null
                        // reply leaves both lists empty.
                        MeshListResponseBean mesh = JSON.parseObject(responeBean.getResult(), MeshListResponseBean.class);
                        if (mesh != null) {
                            if (mesh.getMesh() != null) {
                                for (BlueMeshBean meshBean : mesh.getMesh()) {
                                    meshBean.setResptime(responeBean.getT());
                                    meshBeans.add(meshBean);
                                }
                            }
                        }
                        if (mesh != null) {
                            if (mesh.getSigmesh() != null) {
                                for (SigMeshBean meshBean : mesh.getSigmesh()) {
                                    meshBean.setResptime(responeBean.getT());
                                    sigMeshBeans.add(meshBean);
                                }
                            }
                        }
                        break;
                    case API_MY_GROUP_DEVICE_GROUP_LIST:
                        // The group list is read only from a successful reply. On a
                        // session-invalid or session-loss error, TuyaSmartNetWork.needLogin is
                        // triggered. Any other error leaves the group list empty, and the load
                        // continues.
                        if (responeBean.isSuccess()) {
                            groupRespBeans = JSON.parseArray(responeBean.getResult(), GroupRespBean.class);
                            if (groupRespBeans == null) {
                                groupRespBeans = Collections.emptyList();
                            }
                            for (GroupRespBean groupRespBean : groupRespBeans) {
                                groupRespBean.setResptime(responeBean.getT());
                            }
                        } else {
                            if (TextUtils.equals(responeBean.getErrorCode(), "USER_SESSION_INVALID") || TextUtils.equals(responeBean.getErrorCode(), "USER_SESSION_LOSS")) {
                                TuyaSmartNetWork.needLogin("request_failure_1");
                            }
                        }
                        break;
                    case API_MY_GROUP_DEVICE_SORT_LIST:
                        deviceSortResponseBeans = JSON.parseArray(responeBean.getResult(), DeviceSortResponseBean.class);
                        break;
                    // PERMISSION_DENIED on the location reply aborts the load. Otherwise a null
                    // parse falls back to a new HomeResponseBean, so homeBean is not null after
                    // this case.
                    case API_LOCATION_GET:
                        if (TextUtils.equals(responeBean.getErrorCode(), "PERMISSION_DENIED")) {
                            if (dataListener != null) {
                                dataListener.onError(responeBean.getErrorCode(), responeBean.getErrorMsg());
                            }
                            return;
                        }
                        homeBean = JSON.parseObject(responeBean.getResult(), HomeResponseBean.class);
                        if (null == homeBean) {
                            homeBean = new HomeResponseBean();
                        }
                        break;
                    case API_MY_SHARED_DEVICE_LIST:
                        deviceRespShareList = JSON.parseArray(responeBean.getResult(), DeviceRespBean.class);
                        if (deviceRespShareList == null) {
                            deviceRespShareList = Collections.emptyList();
                        }
                        break;
                    case API_MY_SHARED_DEVICE_GROUP_LIST:
                        groupRespShareList = JSON.parseArray(responeBean.getResult(), GroupRespBean.class);
                        if (groupRespShareList == null) {
                            groupRespShareList = Collections.emptyList();
                        }
                        for (GroupRespBean groupRespBean : groupRespShareList) {
                            groupRespBean.setResptime(responeBean.getT());
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A parsing exception on one reply is printed and that field keeps its default.
                // The loop carries on with the remaining replies.
                e.printStackTrace();
            }
        }
        // This merges the parsed devices into the original list. When no device list reply
        // arrived, deviceRespBeans still is that same list and is empty, so nothing is added
        // twice.
        if (!deviceRespBeans.isEmpty()) {
            deviceRespBeanList.addAll(deviceRespBeans);
        }
        dataBean.setDeviceRespBeen(deviceRespBeanList);
        dataBean.setGroupBeen(groupRespBeans);
        dataBean.setMeshBeen(meshBeans);
        dataBean.setSigMeshBeen(sigMeshBeans);
        dataBean.setProductBeen(productBeans);
        dataBean.setDeviceRespShareList(deviceRespShareList);
        dataBean.setGroupRespShareList(groupRespShareList);
        dataBean.setHomeResponseBean(homeBean);
        // Relation is always empty from this path; it is filled only by loadRelations and
        // loadSecondaryList.
        dataBean.setRelation("");
        dataBean.setDeviceSortResponseBeans(deviceSortResponseBeans);
        // With a negative role the rule devices are appended before the result is delivered
        if (homeBean != null && homeBean.getRole() < 0) {
            // dataBean already holds deviceRespBeanList, so appending to that list after the
            // setters still shows up in the delivered bean.
            loadRuleDevices(gid, new ResultListener<ArrayList<DeviceRespBean>>() {
                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<DeviceRespBean> apiResult, String apiName) {
                    if (apiResult != null && !apiResult.isEmpty()) {
                        deviceRespBeanList.addAll(apiResult);
                    }
                    dataListener.onSuccess(dataBean);
                }

                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<DeviceRespBean> apiResult, String apiName) {
                    // A failed rule-device request still delivers the home, just without the extra
                    // devices.
                    dataListener.onSuccess(dataBean);
                }
            });
        } else {
            dataListener.onSuccess(dataBean);
        }
    }

    /**
     * Combines the relation string and the sort list. An exception on either reply is logged and
     * that value keeps its default, and onSuccess is then called with whatever was collected.
     */
    private void parseRelationResponses(long gid, ArrayList<ApiResponeBean> responses,
                                        SimpleDataCallback<TuyaRelationListDataBean> dataListener) {
        String relation = "";
        List<DeviceSortResponseBean> deviceSortResponseBeans = new ArrayList<>();
        for (ApiResponeBean responeBean : responses) {
            try {
                String api = responeBean.getApi();
                switch (api) {
                    case API_MY_GROUP_DEVICE_RELATION_LIST:
                        // The relation is passed on as the raw result string, with null or empty
                        // normalised to "".
                        relation = responeBean.getResult();
                        if (TextUtils.isEmpty(relation)) {
                            relation = "";
                        }
                        break;
                    case API_MY_GROUP_DEVICE_SORT_LIST:
                        deviceSortResponseBeans = JSON.parseArray(responeBean.getResult(), DeviceSortResponseBean.class);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                L.e("Business", e.getMessage(), e);
            }
        }
        TuyaRelationListDataBean dataBean = new TuyaRelationListDataBean();
        dataBean.setRelation(relation);
        dataBean.setDeviceSortResponseBeanList(deviceSortResponseBeans);
        dataListener.onSuccess(dataBean);
    }

    /**
     * Product extension properties for gid, sent with the session required.
     */
    private ApiBean buildProductExtPropApi(long gid) {
        TuyaApiParams params = new ApiParams(API_PRODUCT_EXT_PROP_LIST, "1.0");
        params.setGid(gid);
        params.setSessionRequire(true);

        return new ApiBean(params);
    }

    /**
     * Shared device list, requested at version 3.1.
     */
    private ApiBean buildSharedDeviceListApi() {
        TuyaApiParams params = g_2.b(API_MY_SHARED_DEVICE_LIST, "3.1", true);
        return new ApiBean(params);
    }

    /**
     * Shared device group list, requested at version 3.0.
     */
    private ApiBean buildSharedDeviceGroupListApi() {
        TuyaApiParams params = g_2.b(API_MY_SHARED_DEVICE_GROUP_LIST, "3.0", true);
        return new ApiBean(params);
    }

    /**
     * Public, non-batched request for the devices that parseHomeResponses appends when the home
     * role is negative.
     */
    public void loadRuleDevices(long gid, ResultListener<ArrayList<DeviceRespBean>> listener) {
        TuyaApiParams params = new ApiParams(API_MY_RULE_DEVICE_LIST, "1.0");
        params.setGid(gid);
        params.setSessionRequire(true);
        asyncArrayList(params, DeviceRespBean.class, listener);
    }

    /**
     * Takes gid as a string because it is sent as a post field, not through setGid.
     */
    private ApiBean buildGroupDeviceSortApi(String gid) {
        TuyaApiParams params = new ApiParams(API_MY_GROUP_DEVICE_SORT_LIST, "1.0");
        params.putPostData("gid", gid);
        params.setSessionRequire(true);

        return new ApiBean(params);
    }

    @Deprecated
    public ApiBean buildProductStandardConfigApi(long gid) {
        TuyaApiParams params = new ApiParams(API_PRODUCT_STANDARD_CONFIG_LIST, "1.0");
        params.setGid(gid);
        params.setSessionRequire(true);

        return new ApiBean(params);
    }

    /**
     * Home device list, requested at version 2.1. Its reply is read by parseHomeResponses.
     */
    private ApiBean buildGroupDeviceListApi() {
        TuyaApiParams params = g_2.b(API_MY_GROUP_DEVICE_LIST, "2.1", true);
        return new ApiBean(params);
    }

    /**
     * Mesh list, requested at version 2.0. Its reply is expected to hold both the mesh and sigmesh
     * arrays.
     */
    private ApiBean buildGroupMeshListApi() {
        TuyaApiParams params = g_2.b(API_MY_GROUP_MESH_LIST, "2.0", true);
        return new ApiBean(params);
    }

    /**
     * Sig mesh list entry. No load method in this class adds it to a batch.
     */
    private ApiBean buildSigMeshListApi() {
        TuyaApiParams params = g_2.b(API_DEVICE_SIG_MESH_LIST, "1.0", true);
        return new ApiBean(params);
    }

    /**
     * Product ref info, requested at version 7.1, with zigbeeGroup set to true in the post data.
     */
    private ApiBean buildDeviceRefInfoApi() {
        TuyaApiParams params = g_2.b(API_DEVICE_REF_INFO_MY_LIST, "7.1", true);
        params.putPostData("zigbeeGroup", true);
        return new ApiBean(params);
    }

    /**
     * Device group list, requested at version 4.1. Session errors in its reply trigger the login
     * prompt in parseHomeResponses.
     */
    private ApiBean buildGroupDeviceGroupListApi() {
        TuyaApiParams params = g_2.b(API_MY_GROUP_DEVICE_GROUP_LIST, "4.1", true);
        return new ApiBean(params);
    }

    /**
     * Relation list, shared by loadRelations and loadSecondaryList. Its result is kept as a raw
     * string.
     */
    private ApiBean buildGroupDeviceRelationListApi() {
        TuyaApiParams params = g_2.b(API_MY_GROUP_DEVICE_RELATION_LIST, "2.0", true);
        return new ApiBean(params);
    }

    /**
     * Device extension properties, scoped to the home through setGid with the boxed gid.
     */
    public ApiBean buildDeviceExtPropApi(Long gid) {
        TuyaApiParams params = g_2.b(API_DEVICE_EXT_PROP_LIST, "1.1", true);
        params.setGid(gid);
        return new ApiBean(params);
    }

    @Deprecated
    public void loadProductRefs(ArrayList<String> pids, long gid, ResultListener<ArrayList<ProductRefBean>> listener) {
        TuyaApiParams param = new ApiParams(API_DEVICE_PRODUCT_REF_LIST, "1.0");
        param.setGid(gid);
        if (pids == null || pids.size() > 0) {
            param.putPostData("productIds", JSON.toJSONString(pids));
        }
        param.setSessionRequire(true);
        asyncArrayList(param, ProductRefBean.class, listener);
    }

    /**
     * A null pid list becomes an empty list, so the request always carries a pids field, for
     * example "[]", or ["a","b"] for two ids.
     */
    public void loadProductPanelInfos(List<String> pids, ResultListener<ArrayList<ProductPanelInfoBean>> listener) {
        if (pids == null) {
            pids = new ArrayList<>();
        }
        TuyaApiParams param = new ApiParams(API_PRODUCT_UI_INFO_BATCH_GET, "1.0");
        param.putPostData("pids", JSON.toJSONString(pids));
        param.setSessionRequire(true);
        asyncArrayList(param, ProductPanelInfoBean.class, listener);
    }

    /**
     * Wraps all entries into one tuya.m.api.batch.invoke call under the "apis" post field. The
     * reply is parsed as a list of ApiResponeBean, each naming its API, so callers match replies
     * by name, not by index.
     */
    public void batchInvoke(long gid, List<ApiBean> apis, ResultListener<ArrayList<ApiResponeBean>> listener) {
        TuyaApiParams param = new ApiParams("tuya.m.api.batch.invoke", "1.0");
        param.putPostData("apis", apis);
        // The entries are serialised for the log only while logging is on, so the extra JSON
        // encoding is skipped otherwise.
        if (L.getLogStatus()) {
            L.d("Business", "apiBatch: " + JSON.toJSONString(apis));
        }
        param.setGid(gid);
        param.setSessionRequire(true);
        asyncArrayList(param, ApiResponeBean.class, listener);
    }
}
