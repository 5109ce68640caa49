/*
 * Builds an event-report payload only through the nested Builder, because the constructor is
 * private. Each setter stores its argument and returns the builder for chaining, and build copies
 * the four references into a new model. Any field left unset stays null. The maps are kept by
 * reference, so later changes to a passed map also show in the built model.
 */
package com.zenreren.adsdk.model.report;

import java.util.Map;

/**
 * 广告事件上报内容
 */
public class XzAdReportAdEventModel {

    private String action;
    private Map<String, Object> target;
    private Map<String, String> extendParam;
    private Map<String, Object> commonInfo;

    private XzAdReportAdEventModel(Builder builder) {
        this.action = builder.action;
        this.target = builder.target;
        this.extendParam = builder.extendParam;
        this.commonInfo = builder.commonInfo;
    }

    public static class Builder {
        private String action;
        private Map<String, Object> target;
        private Map<String, String> extendParam;
        private Map<String, Object> commonInfo;

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setTarget(Map<String, Object> target) {
            this.target = target;
            return this;
        }

        public Builder setExtendParam(Map<String, String> extendParam) {
            this.extendParam = extendParam;
            return this;
        }

        public Builder setCommonInfo(Map<String, Object> commonInfo) {
            this.commonInfo = commonInfo;
            return this;
        }

        /**
         * Each call makes a separate model from the builder's current values. A builder can
         * therefore be reused and changed between builds.
         */
        public XzAdReportAdEventModel build() {
            return new XzAdReportAdEventModel(this);
        }
    }
}
