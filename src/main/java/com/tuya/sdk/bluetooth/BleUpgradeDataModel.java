/*
 * Holds one firmware image for a BLE upgrade and cuts it into frames. loadFirmwareAsync reads the
 * file on a TuyaExecutor thread, packs the target version into four bytes and takes an MD5 digest,
 * then reports through the handler. Only after that succeeds can buildStartPackage,
 * getFileAccessIndex and getRequestPackage work on firmwareData. offset and packageIndex are the
 * shared cursor: setOffsetIndex2 positions it for a resume, and each getRequestPackage call
 * advances it by one chunk.
 */
package com.tuya.sdk.bluetooth;

import android.os.Handler;

import com.tuya.sdk.ble.core.packet.bean.OTAFileRep;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleUpgradeDataModel {

    public static final String TAG = "BLEUpgradeV3DataModel";

    /**
     * Byte position in firmwareData where the next chunk starts.
     */
    public int offset = 0;
    public int packageIndex;//从0开始
    public int packageSize = 10;//蓝牙升级数据包大小 应该不小于10
    public int upgradeType;

    public String version;
    public String packagePath;

    /**
     * Receives the 302 and 303 messages sent by loadFirmwareAsync and buildStartPackage.
     */
    public Handler handler;

    public byte[] versionBytes = new byte[]{0, 0, 0, 0};
    public byte[] digest;

    //bin file
    public byte[] firmwareData;//包含整个文件的byte array


    public BleUpgradeDataModel(SafeHandler handler, int type, String version, String packagePath) {
        this.handler = handler;
        this.version = version;
        this.upgradeType = type;
        this.packagePath = packagePath;
        packageIndex = 0;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    /**
     * The outcome arrives only as a handler message, so callers wait for 302 before touching
     * firmwareData. A missing file, an empty file or any exception yields 303.
     */
    public void loadFirmwareAsync() {
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                L.d(TAG, "getExecutorService ...execute" + "  mPackagePath " + packagePath);
                File file = new File(packagePath);
                if (!file.exists()) {
                    L.d(TAG, "bin file not exist. " );
                    // 303: firmware cache not ready
                    handler.sendEmptyMessage(303);
                    return;
                }
                try {
                    String[] parts = version.split("\\.");
                    // Cleared so that absent high parts stay zero, e.g. "2.3" becomes {0,0,2,3}.
                    // More than four parts index below zero and throw, and a non-numeric part
                    // throws, both ending in 303. A part above 255 keeps only its low byte, so 300
                    // becomes 44.
                    Arrays.fill(versionBytes, (byte) 0);
                    int len = parts.length;
                    for (int i = 0; i < len; i++) {
                        //high ~ low, eg: 1.2.3 will to be converted to { 0x00, 0x01, 0x02, 0x03}
                        versionBytes[3 - i] = (byte) Integer.parseInt(parts[len - 1 - i]);
                    }

                    Long filelength = file.length();
                    firmwareData = new byte[filelength.intValue()];
                    FileInputStream fis = new FileInputStream(file);
                    int re;
                    try {
                        // A single read call; its byte count is only logged.
                        re = fis.read(firmwareData);
                    } finally {
                        fis.close();
                    }
                    if (firmwareData.length == 0) {
                        handler.sendEmptyMessage(303);
                        return;
                    }

                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    digest = md5.digest(firmwareData);

                    L.d(TAG, "read ok,send a  MSG_BLE_UPGRADE_CACHE_READY re = " + re + ", md5 = " + HexFormatter.toHexString(digest));
                    // 302: firmware cache ready
                    handler.sendEmptyMessage(302);

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(303);
                }
            }
        });
    }

    /**
     * Sets the byte position directly and restarts chunk numbering at 0 from that point.
     */
    public void setOffsetIndex2(int offset) {
        L.d(TAG, "setOffsetIndex() called with: offsetIndex = [" + offset + "]");
        this.offset = offset;
        packageIndex = 0;
    }

    public void setPackageSize(int packageSize) {
        // Floors the size at 10, e.g. 8 becomes 10 while 20 stays 20.
        this.packageSize = packageSize < 10 ? 10 : packageSize;
    }

    public int getFirmwareLength() {
        return firmwareData.length;
    }

    /**
     * Percentage of bytes passed, e.g. offset 5000 of 20000 gives 25. It reads 0 until a chunk is
     * sent after setOffsetIndex2, even when offset is nonzero.
     */
    public int getProgress() {
        int progress = 0;
        if (packageIndex == 0) {
            progress = 0;
        } else {
            progress = (int) ((offset * 1.0f / firmwareData.length) * 100);
        }
        return progress;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    /**
     * Resume check: the CRC32 of the first alreadyLength bytes is compared with the device's
     * alreadyCRC32. A match returns alreadyLength as the resume offset; a mismatch or any
     * exception returns 0, meaning a full restart.
     */
    public int getFileAccessIndex(OTAFileRep otaFileRep) {
        try {
            byte[] check = ByteUtils.subBytes(firmwareData, 0, otaFileRep.alreadyLength);
            int crcCheck = Crc16Util.crc32(check);
            if (crcCheck == otaFileRep.alreadyCRC32) {
                return otaFileRep.alreadyLength;
            } else {
                L.e(TAG, "getFileAccessIndex:  crc32 is not equal ，start from 0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The frame order is type byte, current version parsed from hex, target version bytes, MD5
     * digest, firmware length, then the CRC32 of the whole image.
     */
    public byte[] buildStartPackage(String currentVersion) {
        if (firmwareData == null) {
            handler.sendEmptyMessage(303);
            return null;
        }
        List<byte[]> data = new ArrayList<byte[]>();
        data.add(new byte[]{(byte) upgradeType});
        data.add(HexParser.hexToBytes(currentVersion));
        data.add(versionBytes);
        data.add(digest);
        data.add(NumberCodec.intToBytes(firmwareData.length));
        data.add(NumberCodec.intToBytes(Crc16Util.crc32(firmwareData)));
        return ByteUtils.concat(data);
    }

    /**
     * Each frame is type byte, index as short, data length as short, the CRC16 of the data, then
     * the data itself. Returns null once offset reaches the file length.
     */
    public byte[] getRequestPackage() {
        L.i(TAG, "getRequestPackage: index = " + packageIndex + ", offset = " + offset + ", length = " + firmwareData.length + ", percent = " + offset * 1.0f / firmwareData.length);
        if (offset >= firmwareData.length) {
            L.d(TAG, "getRequestPackage:  send Over");
            return null;
        }
        byte[] data = ByteUtils.subBytes(firmwareData, offset, packageSize);
        // Advances by the length actually sliced, so a short final chunk still lands offset on the
        // file length.
        offset += data.length;

        byte[] index = NumberCodec.intToShortBytes(packageIndex);
        byte[] length = NumberCodec.intToShortBytes(data.length);
        byte[] crc16 = ChecksumUtil.crc16(data);
        // Incremented after encoding, so the first frame carries index 0.
        packageIndex++;
        List<byte[]> list = new ArrayList<byte[]>();
        list.add(new byte[]{(byte) upgradeType});
        list.add(index);
        list.add(length);
        list.add(crc16);
        list.add(data);
        return ByteUtils.concat(list);
    }


}
