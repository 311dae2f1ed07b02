/*
 * Carries one beacon authorization message: a command code plus MAC, device id, s1 value, group
 * number and result flag. The constants split into received codes 0xb to 0xf (auth, check, group
 * add, delete, query) and sent codes 0x15 to 0x1b (auth and check success or fail, then group add,
 * delete, query).
 */
package com.tuya.smart.android.ble.api;

public class BeaconAuthBean {

    public static final int CMD_REC_AUTH = 0xb;

    public static final int CMD_REC_CHECK = 0xc;

    public static final int CMD_REC_GROUP_ADD = 0xd;

    public static final int CMD_REC_GROUP_DELETE = 0xe;

    public static final int CMD_REC_GROUP_QUERY = 0xf;

    public static final int CMD_SEND_AUTH_SUCCESS = 0x15;

    public static final int CMD_SEND_AUTH_FAIL = 0x16;

    public static final int CMD_SEND_CHECK_SUCCESS = 0x17;

    public static final int CMD_SEND_CHECK_FAIL = 0x18;

    public static final int CMD_SEND_ADD_GROUP = 0x19;

    public static final int CMD_SEND_DELETE_GROUP = 0x1a;

    public static final int CMD_SEND_QUERY_GROUP = 0x1b;

    /**
     * Nothing ties cmd to the CMD_ constants; setCmd stores any int.
     */
    private int cmd;
    private String mac;
    private String devId;
    private String s1;
    private int group;
    private boolean result;

    @Override
    public String toString() {
        // devId and result are left out of this string, so two beans that differ only in those
        // fields print the same.
        return "BeaconAuthBean{" +
                "cmd=" + cmd +
                ", mac='" + mac + '\'' +
                ", s1='" + s1 + '\'' +
                ", group=" + group +
                '}';
    }

    //region properties

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    //endregion
}
