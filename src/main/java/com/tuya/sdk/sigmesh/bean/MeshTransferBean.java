/*
 * Holds the state one mesh transfer needs: sequence counter, MTU, provisioner address, IV index,
 * provisioned node and transport. The IV index and transport getters create defaults on first use.
 * setAppkey reaches only a transport that already exists, so getMeshTransport must run first or
 * the key is silently dropped.
 */
package com.tuya.sdk.sigmesh.bean;

import com.tuya.sdk.bluetooth.BaseMeshTransport;
import com.tuya.sdk.bluetooth.MeshTransportApi;
import com.tuya.sdk.bluetooth.MeshTransport;
import com.tuya.sdk.bluetooth.MeshTransportFactory;

import java.nio.ByteBuffer;

public class MeshTransferBean {
    /**
     * Starting above 0xffffff means the first increaseAndGetSeqNumber call resets to 1 and returns
     * 2.
     */
    public int mSeqNumber = Integer.MAX_VALUE;
    public int mMtuSize = 20;
    public byte[] mProvisionerAddress = new byte[]{0x00, (byte) 0xAA};
    public byte[] mIvIndex;
    public ProvisionedMeshNode mProvisionedMeshNode;
    public MeshTransport meshTransport;

    public byte[] getIvIndex() {
        // When no IV index is set, it defaults to four zero bytes and keeps that array.
        if (mIvIndex == null)
            mIvIndex = ByteBuffer.allocate(4).putInt(0).array();
        return mIvIndex;
    }

    public MeshTransport getMeshTransport() {
        if (meshTransport == null) {
            meshTransport = new MeshTransport(MeshTransportFactory.getInstance());
        }
        return meshTransport;
    }

    public byte[] getProvisionerAddress() {
        if (mProvisionerAddress != null) {
            // Returns a copy, so callers cannot change the stored address, though
            // setProvisionerAddress keeps the array it is given.
            return mProvisionerAddress.clone();
        } else {
            return new byte[0];
        }
    }

    /**
     * Wraps within 24 bits. At 0xffffff the call returns 0x1000000, and the next call resets to 1
     * and returns 2.
     */
    public int increaseAndGetSeqNumber() {
        if (mSeqNumber > 0xffffff) {
            mSeqNumber = 1;
        }
        return ++mSeqNumber;
    }

    public void setAppkey(byte[] appkey) {
        MeshTransportApi transport = meshTransport;
        if (transport != null) {
            ((BaseMeshTransport) transport).setAppKey(appkey);
        }
    }

    public int getMtuSize() {
        return mMtuSize;
    }

    public ProvisionedMeshNode getProvisionedMeshNode() {
        return mProvisionedMeshNode;
    }

    public void setIvIndex(byte[] ivIndex) {
        this.mIvIndex = ivIndex;
    }

    public void setMtuSize(int mtuSize) {
        this.mMtuSize = mtuSize;
    }

    public void setProvisionedMeshNode(ProvisionedMeshNode provisionedMeshNode) {
        this.mProvisionedMeshNode = provisionedMeshNode;
    }

    public void setProvisionerAddress(byte[] provisionerAddress) {
        this.mProvisionerAddress = provisionerAddress;
    }

    public void setSeqNumber(int seqNumber) {
        this.mSeqNumber = seqNumber;
    }
}
