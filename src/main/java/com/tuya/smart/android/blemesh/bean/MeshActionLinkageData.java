/*
 * Describes one action of a mesh automation: target dp id, automation id and operation, action
 * type, operator, parameter array and delay. Objects are created only through the nested Builder,
 * whose build passes itself to the private constructor. Any field never set stays null or 0.
 */
package com.tuya.smart.android.blemesh.bean;

import com.tuya.smart.android.blemesh.api.MeshLinkageActionType;
import com.tuya.smart.android.blemesh.api.MeshLinkageOperator;

public class MeshActionLinkageData {
    private final String dpId;
    private final int automationID;
    private final int automationOperate;
    private final MeshLinkageActionType actionType;
    private final MeshLinkageOperator operator;
    /**
     * Nothing here checks the array against actionType or operator. The array is kept by
     * reference, so writes to it after build are visible through getOperateParam.
     */
    private final Object[] operateParam;
    private final int delayTime;
    /**
     * Copies every builder field, so later builder changes do not affect this object, except
     * through the shared parameter array.
     */
    private MeshActionLinkageData(Builder builder) {
        this.actionType = builder.actionType;
        this.dpId = builder.dpId;
        this.operator = builder.operator;
        this.operateParam = builder.operateParam;
        this.delayTime = builder.delayTime;
        this.automationID = builder.automationID;
        this.automationOperate = builder.automationOperate;
    }

    public MeshLinkageActionType getActionType() {
        return actionType;
    }

    public int getAutomationID() {
        return automationID;
    }

    public int getAutomationOperate() {
        return automationOperate;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getDpId() {
        return dpId;
    }

    public Object[] getOperateParam() {
        return operateParam;
    }

    public MeshLinkageOperator getOperator() {
        return operator;
    }

    public static class Builder {
        private int automationID;
        private String dpId;
        private int automationOperate;
        private MeshLinkageActionType actionType;
        private MeshLinkageOperator operator;
        private Object[] operateParam;
        /**
         * Unlike the other builder fields, this one is public, so it can be assigned directly as
         * well as through setDelayTime.
         */
        public int delayTime;

        public Builder setAutomationID(int automationID) {
            this.automationID = automationID;
            return this;
        }

        public Builder setDpId(String dpId) {
            this.dpId = dpId;
            return this;
        }

        public Builder setAutomationOperate(int automationOperate) {
            this.automationOperate = automationOperate;
            return this;
        }

        public Builder setActionType(MeshLinkageActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setOperator(MeshLinkageOperator operator) {
            this.operator = operator;
            return this;
        }

        public Builder setOperateParam(Object[] param) {
            this.operateParam = param;
            return this;
        }

        public Builder setDelayTime(int delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        /**
         * A builder with nothing set yields an action with null dpId, actionType, operator and
         * operateParam, and zero ids, operation and delay.
         */
        public MeshActionLinkageData build() {
            return new MeshActionLinkageData(this);
        }
    }
}
