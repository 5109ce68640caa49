/*
 * Holds the decrypted ad-source reply: an ordered list of source entries and a target map, both
 * exposed by getters only. At the top level either one may be null. For each entry, getTarget
 * never returns null, because it creates a HashMap the first time and keeps it.
 */
package com.zenreren.adsdk.net.response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getAdSource 解密后的数据: 广告源列表 (按顺序请求) 和透传的 target
 */
public class AdSourceBean {

    private List<SourceInfoListBean> sourceInfoList;
    private Map<String, Object> target;

    public List<SourceInfoListBean> getSourceInfoList() {
        return sourceInfoList;
    }

    public Map<String, Object> getTarget() {
        return target;
    }

    public static class SourceInfoListBean {
        private String id;
        // pangle / tencent / baidu / kuaishou / stt
        private String platformType;
        private String appId;
        private String codeId;
        // FEED_DRAW / FEED_NATIVE ...
        private String sourceType;
        private Map<String, Object> target;

        public String getId() {
            return id;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getAppId() {
            return appId;
        }

        public String getCodeId() {
            return codeId;
        }

        public String getSourceType() {
            return sourceType;
        }

        /**
         * 没有 target 时给一个空的(可修改的) map
         */
        public Map<String, Object> getTarget() {
            // On an entry with no target, the first call stores a new HashMap. Later calls return
            // that same map, so keys put into it stay on the entry.
            if (target == null) {
                target = new HashMap<>();
            }
            return target;
        }

        /**
         * Passing null here resets the entry, and the next getTarget call then creates a fresh
         * empty map.
         */
        public void setTarget(Map<String, Object> target) {
            this.target = target;
        }
    }
}
