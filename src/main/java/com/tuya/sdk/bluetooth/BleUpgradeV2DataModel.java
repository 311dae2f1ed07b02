/*
 * Keeps a firmware file in memory and serves variable-size upgrade packets, each carrying its own
 * length and CRC16. It also builds a file-info message and supports resuming a transfer.
 * getFileAccessIndex checks the device's reported MD5 and prefix CRC against the local file and
 * returns a byte position, and setOffsetIndex3 moves offset to such a position. loadFileAsync must
 * post 302 before the other methods read fileData; 303 marks a failure, including packageFileInfo
 * being called before the file is loaded.
 */
package com.tuya.sdk.bluetooth;

import android.os.Message;

import com.tuya.sdk.ble.core.bean.OTA2AccessBean;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

public class BleUpgradeV2DataModel {

    public static final String TAG = "BLEUpgradeV2DataModel";
    /**
     * Default data bytes per packet; setPackageSize never lets it drop below 10.
     */
    private int packageSize = 10;
    private int packageIndex = 0;
    private int offset = 0;
    private byte[] fileData;
    private byte[] fileMd5;
    private String packagePath;
    private SafeHandler handler;

    public BleUpgradeV2DataModel( SafeHandler handler, String packagePath) {
        this.handler = handler;
        this.packagePath = packagePath;
        packageIndex = 0;
    }

    /**
     * Layout is index, data length, CRC16, then data, with no padding. A 25-byte file at size 10
     * gives packets of 10, 10 and 5 bytes, and a fourth call returns null.
     */
    public byte[] getRequestPackage() {
        L.i(TAG, "getRequestPackage: index = " + packageIndex  +
                ", offset = " + offset
                + ", length = " + fileData.length +
                ", percent = " + (offset * 1.0f / fileData.length));
        if (offset >= fileData.length){
            L.d(TAG, "getRequestPackage:  send Over");
            return null;
        }
        byte[] subPackage = ByteUtils.subBytes(fileData, offset, packageSize);
        offset += subPackage.length;
        // The CRC covers only this packet's slice, not the file so far.
        byte[] crc16Package = NumberCodec.encodeInt( Crc16Util.crc16(subPackage));
        byte[] subPackageLen = NumberCodec.encodeIndex(subPackage.length);
        byte[] indexPackage = NumberCodec.encodeIndex( packageIndex);
        packageIndex++;
        ArrayList<byte[]> byteList = new ArrayList<>();
        byteList.add(indexPackage);
        byteList.add(subPackageLen);
        byteList.add(crc16Package);
        byteList.add(subPackage);
        return ByteUtils.concatAll(byteList);
    }

    /**
     * After setOffsetIndex3 the index is 0, so progress reads 0 until the next packet even though
     * offset is already past the start.
     */
    public int getProgress() {
        if (packageIndex == 0){
            return 0;
        }
        return (int)(offset * 1.0f / fileData.length * 100);
    }

    public int getIndex() {
        return packageIndex;
    }

    /**
     * A request of 4 becomes 10; a request of 128 stays 128.
     */
    public void setPackageSize(int size){
        packageSize = size < 10 ? 10 : size;
    }

    /**
     * The offset is in file bytes. Packet numbering restarts at 0 from that position.
     */
    public void setOffsetIndex3(int currentOffset) {
        L.d(TAG, "setOffsetIndex() called with: offsetIndex = [" + currentOffset + "]");
        offset = currentOffset;
        packageIndex = 0;
    }

    /**
     * Returns the head followed by the value. The value is hardware version bytes, four 0xff
     * bytes, MD5, file size, file CRC and 16 zero bytes. The head is the value's length and CRC16,
     * computed after the value is fully assembled.
     */
    public byte[] packageFileInfo(String hardwareVersion){
        if (fileData == null){
            handler.sendEmptyMessage(303);
            return null;
        }
        ArrayList<byte[]> byteList = new ArrayList<>();
        // 硬件版本号
        byteList.add(HexParser.parse(hardwareVersion));
        byteList.add(new byte[]{(byte) 0xff, (byte) 0xff,(byte) 0xff,(byte) 0xff});
        // md5
        byteList.add(fileMd5);
        // 文件大小
        byteList.add(NumberCodec.encodeInt(fileData.length));
        // 文件 crc
        byteList.add(NumberCodec.encodeInt(Crc16Util.crc16(fileData)));
        // 预留
        byte[] hole = new byte[16];
        Arrays.fill(hole, (byte) 0x00);
        byteList.add(hole);
        byte[] byteValue = ByteUtils.concatAll(byteList);
        L.i(TAG, "packageFileInfo: value = " + HexFormatter.toHex(byteValue));

        // package value crc 16
        byte[] valueLenByte = NumberCodec.encodeInt(byteValue.length);
        byte[] head =  ByteUtils.concat(valueLenByte, NumberCodec.encodeInt(Crc16Util.crc16(byteValue)));
        byte[] packageV = ByteUtils.concat(head, byteValue);
        L.i(TAG, "packageFileInfo: head = " + HexFormatter.toHex(head));

        L.i(TAG, "packageFileInfo: packageV = " + HexFormatter.toHex(packageV));
        return packageV;
    }

    /**
     * Resume point in file bytes. It is alreadyIndex only when the MD5 matches and a CRC16 of the
     * local file's first alreadyIndex bytes equals the device's alreadyCrc; otherwise it is 0. A
     * device reporting 300 with a matching CRC gives 300.
     */
    public int getFileAccessIndex(OTA2AccessBean accessBean){
        if (Arrays.equals(accessBean.getMd5(), fileMd5)){
            int crc = accessBean.getAlreadyCrc();
            int index = accessBean.getAlreadyIndex();
            int localCrc = Crc16Util.crc16(ByteUtils.subBytes(fileData, 0, index));
            if (crc == localCrc){
                return accessBean.getAlreadyIndex();
            }
        } else {
            L.e(TAG, "getFileAccessIndex: md5 is not equal ，start from 0");
        }
        return 0;
    }

    /**
     * Unlike the fixed-block model, a successful load does not reset offset or packageIndex.
     */
    public void loadFileAsync(int sn) {
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                L.d(TAG, "getExecutorService ...execute  mPackagePath " + packagePath);
                File file = new File(packagePath);
                if (!file.exists()) {
                    L.d(TAG, "bin file not exist. ");
                    // upgrade error
                    handler.sendEmptyMessage(303);
                    return;
                }
                try {
                    Long fileLen = file.length();
                    fileData = new byte[fileLen.intValue()];
                    FileInputStream fin = new FileInputStream(file);
                    int re;
                    try {
                        re = fin.read(fileData);
                    } finally {
                        fin.close();
                    }
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    fileMd5 = md5.digest(fileData);
                    L.d(TAG, "read ok,send a  MSG_BLE_UPGRADE_CACHE_READY"
                            + " re = "+re +", md5 = " + HexFormatter.toHex(fileMd5)  );

                    // MD5 is taken before this check, so an empty file is hashed and then reported
                    // with 303.
                    if(fileData.length == 0){
                        handler.sendEmptyMessage(303);
                        return;
                    }
                    Message message = Message.obtain();
                    // cache ready
                    message.what = 302;
                    message.arg1 = sn;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(303);
                }
            }
        });
    }

    public int getFileLength(){
        return fileData.length;
    }
}
