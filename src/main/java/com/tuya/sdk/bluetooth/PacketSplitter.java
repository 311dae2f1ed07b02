/*
 * Cuts request data into frames of at most frameSize bytes, with a floor of 20. Each frame starts
 * with a varint frame index, and frame 0 also carries a varint total length and a type byte
 * holding flag in its high nibble.
 */
package com.tuya.sdk.bluetooth;

import java.util.ArrayList;

public class PacketSplitter {

    /**
     * Null data or a negative length gives no frames. Data longer than length is cut to it, and
     * shorter data lowers length to match. A zero length still yields one frame holding only its
     * prefix.
     */
    public static byte[][] splitPackets(int flag, byte[] requestData, int length, int frameSize) {
        byte[][] subTypeFrames = new byte[0][];

        if(frameSize < 20) {
            frameSize = 20;
        }

        if (requestData == null || length < 0) {
            return subTypeFrames;
        }

        if(requestData.length > length){
            requestData = ByteUtils.subBytes(requestData, 0, length);
        } else {
            length = requestData.length;
        }

        ArrayList<byte[]> frameList = new ArrayList<>();
        int sub = 0;
        int frameIndex = 0;
        boolean isFirst = true;

        do{
            byte[] frame = new byte[0];
           frame = ByteUtils.concat(frame, encodeVarint(frameIndex));

            if (isFirst) {
                /* Append variable byte total length */
                frame = ByteUtils.concat(frame, encodeVarint(length));

                /* Add type */
                byte[] flagByte = new byte[1];
                // flag 3 becomes 0x30; bits of flag above the low four are lost in the byte cast.
                flagByte[0] = (byte) (flag << 4);
                frame = ByteUtils.concat(frame,flagByte);
                isFirst = false;
            }

            byte[] subFrame = ByteUtils.subBytes(requestData, sub, frameSize - frame.length);
            frame = ByteUtils.concat(frame, subFrame);
            frameList.add(frame);
            sub += subFrame.length;
            frameIndex++;
        } while(sub < length);
        return  ByteUtils.toByteArrays(frameList);
    }

    /**
     * Little-endian base-128 with 0x80 as the continuation bit: 300 encodes as 0xAC, 0x02.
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
}
