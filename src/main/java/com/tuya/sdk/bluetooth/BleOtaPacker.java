/*
 * Builds the byte payloads for BLE exchanges: an optionally encrypted packet with its key sent in
 * clear, a packed list of versioned commands, a checksummed header, and a file-info message that
 * is checksummed, encrypted and cut into frames. Every method is static and keeps no state. The
 * low-level byte work goes through ByteUtils, NumberCodec, ChecksumUtil and the cipher helpers.
 * buildFileInfoPackets chains checksum, encryption and framing. Its frames use encodeVarint and
 * toBinaryPadded for their prefixes and type byte.
 */
package com.tuya.sdk.bluetooth;

import com.tuya.sdk.ble.core.bean.RequestPackage;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleOtaPacker {
    /**
     * Upper bound on each frame's total length in buildFileInfoPackets; the index, length and type
     * prefixes eat into it, so data bytes per frame are fewer.
     */
    public static final int DEFAULT_CHUNK_SIZE = 20;

    /**
     * Output layout is the flag byte alone followed by the content when the flag is 0, otherwise
     * the flag byte, the key and the ciphertext; a null plainData is treated as empty.
     */
    public static byte[] encryptPacket(byte[] authKey, int cipherFlag,
                                       byte[] randomKey, byte[] plainData) {

        byte[] content = plainData;
        if (content == null) {
            content = new byte[0];
        }

        byte[] packet;

        // Example: 3 content bytes give a 4-byte packet of [0, c0, c1, c2].
        if (cipherFlag == 0) {
            packet = new byte[content.length + 1];
            packet[0] = (byte) cipherFlag;
            System.arraycopy(content, 0, packet, 1, content.length);
            return packet;
        }

        byte[] key = randomKey;
        if (key == null) {
            key = generateRandomKey();
        }
        // Zero-pads to a multiple of 16: 20 bytes leave remainder 4, so 12 zero bytes are added
        // for 32 in total; empty content stays empty.
        int remainder = content.length % 16;
        byte[] paddedContent = content;
        if (remainder != 0) {
            byte[] padding = new byte[16 - remainder];
            Arrays.fill(padding, (byte) 0);
            paddedContent = ByteUtils.concat(content, padding);
        }

        byte[] ciphertext = AesCipher.encrypt(authKey, key, paddedContent);
        if (ciphertext == null) {
            ciphertext = new byte[0];
        }
        // With a generated 16-byte key and 32 bytes of ciphertext the packet is 1 + 16 + 32 = 49
        // bytes.
        packet = new byte[key.length + ciphertext.length + 1];
        packet[0] = (byte) cipherFlag;
        System.arraycopy(key, 0, packet, 1, key.length);
        System.arraycopy(ciphertext, 0, packet, key.length + 1, ciphertext.length);
        return packet;
    }

    /**
     * MD5 and the random fallback are both 16 bytes, so callers get a 16-byte value either way.
     */
    public static byte[] digestOrRandom(byte[] input) {
        try {
            return md5(input);
        } catch (Exception e) {
            e.printStackTrace();
            return generateRandomKey();
        }
    }

    public static byte[] packRequestList(List<Integer> versions, List<Integer> cmdIds, List<RequestPackage> requestList) {
        return packRequestListWithFlag(false, 0, versions, cmdIds, requestList);
    }

    /**
     * All three lists must be the same size or an empty array comes back. Each entry becomes
     * version byte, command byte, length field and data, and the entries are joined in list order.
     */
    public static byte[] packRequestListWithFlag(boolean largeCommand, int commandCode, List<Integer> versions, List<Integer> cmdIds, List<RequestPackage> requestList) {

        if (versions.size() != cmdIds.size() || versions.size() != requestList.size()) {
            return new byte[0];
        }

        ArrayList<byte[]> commandBytes = new ArrayList<>(versions.size());
        int i = 0;
        int len = versions.size();
        while (i < len) {
            byte[] common = new byte[2];
            // Null entries become 0, and the cast keeps only the low 8 bits of each value.
            common[0] = (byte) (versions.get(i) == null ? 0 : versions.get(i));
            common[1] = (byte) (cmdIds.get(i) == null ? 0 : cmdIds.get(i));
            byte[] payload;
            if (largeCommand) {
                payload = ByteUtils.lengthToBytes(requestList.get(i).getLen());
            } else {
                byte[] lenValue = new byte[1];
                // The one-byte length keeps only the low 8 bits, so a length of 300 is written as
                // 44.
                lenValue[0] = (byte) requestList.get(i).getLen();
                payload = lenValue;
            }

            byte[] tmp = ByteUtils.concat(common, payload);
            tmp = ByteUtils.concat(tmp, requestList.get(i).getData());
            commandBytes.add(tmp);
            i++;
        }

        byte[] body = ByteUtils.concatAll(commandBytes);
        // Large mode puts a 0 byte and the packed command code in front of all entries.
        if (largeCommand) {
            byte[] head = ByteUtils.concat(new byte[]{0}, IntPacker.pack(commandCode));
            body = ByteUtils.concat(head, body);
        }

        return body;
    }

    /**
     * Always returns exactly length digits. The template is length zeros, from the binary form of
     * 1 << length without its leading 1. For number 1 and length 3, "1" is left-filled to "001".
     * For number 9 and length 3, "1001" is cut to its last three digits, "001".
     */
    public static String toBinaryPadded(int number, int length) {
        String flagTemplate = Integer.toBinaryString(1 << length).substring(1);
        String flagValue = Integer.toBinaryString(number);
        if (flagValue.length() < length) {
            flagValue = flagTemplate.substring(flagValue.length()) + flagValue;
        } else {
            flagValue = flagValue.substring(flagValue.length() - length);
        }
        return flagValue;
    }

    public static byte[][] buildFileInfoPackets(int cmdId, byte[] authKey, byte[] randomKey, int flag, int majorVer, byte[] data, int flag1) {
        ArrayList<byte[]> bodyList = new ArrayList<>();
        ArrayList<byte[]> crcList = new ArrayList<>();

        // Type byte bits: the top bit is set only when randomKey is present, the next three are
        // the low bits of cmdId, and the low four are zero. For cmdId 2 with a key this is
        // "10100000", that is 0xA0.
        String flagBinStr = String.format("0%s0000", toBinaryPadded(cmdId, 3));

        if (randomKey != null) {
            flagBinStr = String.format("1%s0000", toBinaryPadded(cmdId, 3));
            // The random key enters the checksum input first but is not in the encrypted body; it
            // is prepended in clear after encryption.
            crcList.add(randomKey);
        }

        bodyList.add(NumberCodec.encodeField(flag));

        byte[] majorV = new byte[1];
        majorV[0] = (byte) majorVer;
        bodyList.add(majorV);
        byte[] flag1V = new byte[1];
        flag1V[0] = (byte) flag1;
        bodyList.add(flag1V);
        if (data != null) {
            bodyList.add(data);
        } else {
            bodyList.add(new byte[0]);
        }

        crcList.add(NumberCodec.encodeField(flag));
        crcList.add(majorV);
        crcList.add(flag1V);

        if (data != null) {
            crcList.add(data);
        } else {
            crcList.add(new byte[0]);
        }
        // The checksum is the last part of the body, so it is encrypted along with the fields.
        bodyList.add(ChecksumUtil.checksum(ByteUtils.concatAll(crcList)));
        byte[] encrypted = CipherUtil.encrypt(ByteUtils.concatAll(bodyList), authKey);
        if (randomKey != null) {
            encrypted = ByteUtils.concat(randomKey, encrypted);
        }
        int payloadLen = encrypted.length;
        ArrayList<byte[]> subTypeFrames = new ArrayList<>();
        int sub = 0;
        int frameIndex = 0;
        boolean isFirst = true;

        // do-while yields at least one frame even for an empty payload. Frame 0 is varint index,
        // varint total length, type byte and then data. Later frames hold only varint index and
        // data. For a 48-byte payload, frame 0 has a 3-byte prefix and up to 17 data bytes, and
        // the next frame carries up to 19.
        do{
            byte[] frame = new byte[0];
            frame = ByteUtils.concat(frame, encodeVarint(frameIndex));

            if (isFirst) {
                /* Append variable byte total length */
                frame = ByteUtils.concat(frame, encodeVarint(payloadLen));

                /* Add type */
                byte[] cmdIdV = new byte[1];
                cmdIdV[0] = (byte) Integer.parseInt(flagBinStr, 2);
                frame = ByteUtils.concat(frame, cmdIdV);
                isFirst = false;
            }

            byte[] subFrame = ByteUtils.subBytes(encrypted, sub, DEFAULT_CHUNK_SIZE - frame.length);
            frame = ByteUtils.concat(frame, subFrame);
            subTypeFrames.add(frame);
            // Advancing by the bytes actually taken lets the last, shorter slice end the loop.
            sub += subFrame.length;
            frameIndex++;
        } while(sub < payloadLen);


        return ByteUtils.toByteArrays(subTypeFrames);
    }

    /**
     * Little-endian base-128: seven bits per byte, with 0x80 set on every byte except the last.
     * 300 gives 44 with a carry of 2, so the bytes are 0xAC then 0x02; 0 gives a single 0x00.
     */
    public static byte[] encodeVarint(int value) {
        byte[] varint = new byte[0];

        do {
            int digit = value % 0x80;
            value /= 0x80;
            if (value > 0) {
                digit |= 0x80;
            }

            byte[] byteNew = new byte[1];
            byteNew[0] = (byte)digit;
            varint = ByteUtils.concat(varint, byteNew);

        } while (value > 0);

        return varint;
    }

    /**
     * Fields go in the order device id, key, type, length, then the payload. The payload is added
     * only when dataLen is non-zero, and a null payload adds nothing. A checksum of all preceding
     * bytes is appended. dataLen is written as given.
     */
    public static byte[] buildHeader(
            int deviceId, int tmpKey, int typeCode, byte[] payload, int dataLen) {

        ArrayList<byte[]> byteList = new ArrayList<>();
        byteList.add(NumberCodec.encodeId(deviceId));
        byteList.add(NumberCodec.encodeId(tmpKey));
        byteList.add(NumberCodec.encodeField(typeCode));
        byteList.add(NumberCodec.encodeField(dataLen));

        if (dataLen != 0) {
            if (payload == null) {
                byteList.add(new byte[0]);
            } else {
                byteList.add(payload);
            }

        }

        byte[] h = ByteUtils.concatAll(byteList);
        h = ByteUtils.concat(h, ChecksumUtil.checksum(h));
        return h;
    }

    public static byte[] generateRandomKey() {
        byte[] key = new byte[16];
        SecureRandom sr = new SecureRandom();
        for (int i = 0; i < key.length; ++i) {
            key[i] = (byte) sr.nextInt(255);
        }
        return key;
    }

    /**
     * A missing MD5 provider surfaces as IllegalStateException, which digestOrRandom catches.
     */
    public static byte[] md5(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            return messageDigest.digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
