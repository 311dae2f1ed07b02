/*
 * Keeps a firmware file in memory and slices it into fixed-size upgrade packets, each packet being
 * an index, a 16-byte block padded with 0xff and a CRC from the native library. loadFileAsync must
 * finish and post 302 before getRequestPackage, getProgress or getFileLength run, since fileData
 * is null until then. Failures post 303. offset and packageIndex move forward together, one packet
 * at a time.
 */
package com.tuya.sdk.bluetooth;

import android.os.Message;

import com.tuya.ble.jni.BLEJniLib;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

public class BleUpgradeDataModel2 {

    public static final String TAG = "BLEUpgradeDataModel";
    /**
     * Bytes of file data per packet; reading more than 16 would overflow the fixed 16-byte block
     * in getRequestPackage.
     */
    private int packageSize = 16;
    private int packageIndex = 0;
    /**
     * Holds a CRC16 of the whole file, set in loadFileAsync, not a count of acknowledged packets.
     */
    private int ackIndex = 0;
    private int offset = 0;
    private byte[] fileData;
    private byte[] fileMd5;
    private String packagePath;
    private SafeHandler handler;

    public BleUpgradeDataModel2( SafeHandler handler, String packagePath) {
        this.handler = handler;
        this.packagePath = packagePath;
        offset = 0;
    }

    /**
     * Returns null once every byte is sent. A 40-byte file yields blocks carrying 16, 16 and 8
     * data bytes, the last with 8 bytes of 0xff filler. offset runs 16, 32, 40, and a fourth call
     * returns null.
     */
    public byte[] getRequestPackage() {
        L.i(TAG, "getRequestPackage: index = " + packageIndex +
                ", offset = " + offset
                + ", length = " + fileData.length +
                ", percent = " + (offset * 1.0f / fileData.length));
        if (offset >= fileData.length){
            L.d(TAG, "getRequestPackage:  send Over");
            return null;
        }

        byte[] subPackage = new byte[16];
       // 因为包长不足16需要补充255，这样可以保证包长一致避免出现大小包的情况
        Arrays.fill(subPackage, (byte) 0xff);
        byte[] readyData = ByteUtils.subBytes(fileData, offset, packageSize);
        // 更新offset
        offset += readyData.length;

        // Copying over the 0xff-filled block keeps the filler after a short final slice, so the
        // CRC always covers 16 bytes.
        System.arraycopy(readyData, 0, subPackage, 0, readyData.length);
        // index
        byte[] indexPackage = ByteUtils.intToBytes(packageIndex);

        //crc16
        byte[] crc16Package = ByteUtils.intToBytes(BLEJniLib.crc4otaPackage(subPackage, 16));

        // 更新index
        packageIndex++;
        // Layout is index bytes, the 16-byte block, then CRC bytes, with widths set by
        // ByteUtils.intToBytes.
        ArrayList<byte[]> byteList = new ArrayList<>(3);
        byteList.add(indexPackage);
        byteList.add(subPackage);
        byteList.add(crc16Package);
        return ByteUtils.concatAll(byteList);
    }

    /**
     * Percent of file bytes taken so far, truncated; after the first packet of a 40-byte file it
     * is 16 / 40 * 100 = 40.
     */
    public int getProgress() {
        if (packageIndex == 0){
            return 0;
        }
        return (int)(offset * 1.0f / fileData.length * 100);
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public int getAckIndex() {
        return ackIndex;
    }

    public int getFileLength(){
        return fileData.length;
    }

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
                    // The buffer is sized from the file length narrowed to int.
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

                    // MD5 is computed before this check, so an empty file is still hashed before
                    // 303 is posted.
                    if(fileData.length == 0){
                        handler.sendEmptyMessage(303);
                        return;
                    }
                    // Counters are reset here so a reload starts slicing from the beginning.
                    ackIndex = Crc16Util.crc16(fileData);
                    offset = 0;
                    packageIndex = 0;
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
}
