/*
 * Describes a mesh automation: id, properties, continuous and all flags, and lists of conditions
 * and actions. Instances come only from the nested Builder. You set values on the builder and then
 * call build, which copies its current fields into a new bean. Unset ints stay 0, booleans false
 * and lists null.
 */
package com.tuya.smart.android.blemesh.bean;

import java.util.List;

public class BlueMeshLinkageBean {
    private final int automationID;
    private final int autoProperties;
    private final boolean isContinuous;
    private final boolean isAll;
    private final List<MeshConditionLinkageData> linkageConditions;
    private final List<MeshActionLinkageData> linkageActions;

    /**
     * Kept private so that Builder.build is the only way to create a bean.
     */
    private BlueMeshLinkageBean(Builder builder) {
        this.automationID = builder.automationID;
        this.autoProperties = builder.autoProperties;
        this.isContinuous = builder.isContinuous;
        this.isAll = builder.isAll;
        // The lists are stored by reference, not copied. Later changes to a list handed to the
        // builder show up in every bean built from it and through the getters.
        this.linkageConditions = builder.linkageConditions;
        this.linkageActions = builder.linkageActions;
    }

    public boolean isAll() {
        return isAll;
    }

    public boolean isContinuous() {
        return isContinuous;
    }

    public int getAutoProperties() {
        return autoProperties;
    }

    public int getAutomationID() {
        return automationID;
    }

    public List<MeshActionLinkageData> getLinkageActions() {
        return linkageActions;
    }

    public List<MeshConditionLinkageData> getLinkageConditions() {
        return linkageConditions;
    }

    public static class Builder {
        private int automationID;
        private int autoProperties;
        private boolean isContinuous;
        private boolean isAll;
        private List<MeshConditionLinkageData> linkageConditions;
        private List<MeshActionLinkageData> linkageActions;

        public Builder setAll(boolean isAll) {
            this.isAll = isAll;
            return this;
        }

        public Builder setAutomationID(int automationID) {
            this.automationID = automationID;
            return this;
        }

        public Builder setAutoProperties(int autoProperties) {
            this.autoProperties = autoProperties;
            return this;
        }

        public Builder setContinuous(boolean isContinuous) {
            this.isContinuous = isContinuous;
            return this;
        }

        public Builder setLinkageActions(List<MeshActionLinkageData> linkageActions) {
            this.linkageActions = linkageActions;
            return this;
        }

        public Builder setLinkageConditions(List<MeshConditionLinkageData> linkageConditions) {
            this.linkageConditions = linkageConditions;
            return this;
        }

        /**
         * Does no validation, and it may be called repeatedly. Each call makes a new bean from the
         * builder's state at that moment, so one builder can be adjusted and reused.
         */
        public BlueMeshLinkageBean build() {
            return new BlueMeshLinkageBean(this);
        }
    }
}
