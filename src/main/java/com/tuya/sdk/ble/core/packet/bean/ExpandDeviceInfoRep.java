/*
 * Parses an extended device info reply. The first byte says whether an EMT section follows; if it
 * does, parsing reads the EMT type, a TLV count, then each TLV as a one-byte type, a two-byte
 * length and the value. Everything after the flag is rebuilt as a hex string in extInfo, and TLV
 * types 2, 5 and 7 are also copied into typed fields. A null input sets success to false; an
 * exception while parsing is printed and leaves success as it was.
 */
package com.tuya.sdk.ble.core.packet.bean;

import com.tuya.sdk.bluetooth.HexUtil;

import java.nio.ByteBuffer;

/*
   1Byte        1Byte       1Byte     n1       ……       1Byte     n2
 包含EMT   EMT            N_TLV   TLV1               TLVN
 */
public class ExpandDeviceInfoRep extends Reps {

    public boolean includeEmt;
    public String extInfo;

    public static final  int EMT_NB = 0x01;
    public static final  int EMT_WIFI = 0x02;
    public static final  int EMT_CAT1 = 0x03;
    public static final  int EMT_ZIGBEE = 0x04;

    public int emt;
    public int n_tld;

    public int expandStatus;
    public boolean isActivation;
    public boolean isInitiative;

    /**
     * Types other than 2, 5 and 7 are kept only in extInfo; parseRep calls this only for non-zero
     * lengths, so bytes[0] exists.
     */
    private void transformData(int tldType, byte[] bytes){
        switch (tldType){
            case 2:
                expandStatus = bytes[0] & 0xFF;
                break;
            case 5:
                isActivation = bytes[0] == 1;
                break;
            case 7:
                isInitiative = bytes[0] == 1;
                break;
        }
    }

    @Override
    public void parseRep(byte[] data) {
        if (data == null) {
            this.success = false;
            return;
        }

        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            // Any value other than 1 ends parsing successfully, leaving the emt and TLV fields at
            // their previous values.
            int isEmt = byteBuffer.get();
            includeEmt = isEmt == 1;
            if (!includeEmt) {
                this.success = true;
                return;
            }

            emt = (byteBuffer.get() & 0xFF);
            n_tld = (byteBuffer.get() & 0xFF);
            StringBuilder builder = new StringBuilder();
            builder.append(HexUtil.byteToHex((byte) emt)).append(HexUtil.byteToHex((byte) n_tld));

            // Example: bytes 01 02 01 05 00 01 01 give includeEmt true, emt 2 (EMT_WIFI), one TLV
            // of type 5 with length 1 and value 01, so isActivation becomes true.
            for (int i = 0; i < n_tld; i++) {
                byte tldType = byteBuffer.get();
                // ByteBuffer reads big-endian, so 00 03 gives a length of 3; the short is signed,
                // so a length of 0x8000 or more is negative and the array allocation throws into
                // the catch.
                short vLen = byteBuffer.getShort();
                builder.append(HexUtil.byteToHex((byte) tldType)).append(HexUtil.toHex(HexUtil.shortToBytes(vLen)));
                if (vLen != 0) {
                    byte[] tldValue = new byte[vLen];
                    byteBuffer.get(tldValue);

                    builder.append(HexUtil.toHex(tldValue));
                    transformData(tldType,tldValue);
                }
            }
            // Set only after every entry has been read; if the buffer runs short, extInfo and
            // success keep their earlier values, but emt, n_tld and fields from earlier TLVs are
            // already updated.
            extInfo = builder.toString();
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ExpandDeviceInfoRep{" +
                "includeEmt=" + includeEmt +
                ", unitInfo='" + extInfo + '\'' +
                ", emt=" + emt +
                ", n_tld=" + n_tld +
                ", expandStatus=" + expandStatus +
                ", isActivation=" + isActivation +
                ", isInitiative=" + isInitiative +
                '}';
    }


}
