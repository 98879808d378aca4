/*
 * Holds a list of banner entries on top of what HttpBean provides. Each DataBean entry is a plain
 * record of ad fields with getters and setters and no logic. Callers read getData() and then each
 * entry's accessors; nothing is validated or computed here.
 */
package com.melnenia.aggregatepay.Model.Http;

import java.util.List;

public class BannerBean extends HttpBean{

    /**
     * Null until setData is called. The getter returns this same list reference, so changes made
     * through it are seen by every holder of the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unset int fields read 0 and an unset isShare reads false, so a zero id cannot be told apart
     * from one that was never set.
     */
    public static class DataBean {
        private String adName;
        private int adspaceId;
        private int advertisingId;
        private int category;
        private boolean isShare;
        private String link;
        private String url;

        public String getAdName() {
            return adName;
        }

        public int getAdspaceId() {
            return adspaceId;
        }

        public int getAdvertisingId() {
            return advertisingId;
        }

        public int getCategory() {
            return category;
        }

        public String getLink() {
            return link;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIsShare() {
            return isShare;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public void setAdspaceId(int adspaceId) {
            this.adspaceId = adspaceId;
        }

        public void setAdvertisingId(int advertisingId) {
            this.advertisingId = advertisingId;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setIsShare(boolean isShare) {
            this.isShare = isShare;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
