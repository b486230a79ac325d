package com.selsavex.zixun.model;

import com.google.gson.annotations.SerializedName;

public class SearchCPCEntity extends BaseEntity {
    private SearchCPCBean result;

    public SearchCPCBean getResult() {
        return result;
    }

    public void setResult(SearchCPCBean result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing SearchCPCEntity.
     */
    public class SearchCPCBean {

        @SerializedName("detail_url")
        private String detailUrl;

        private String keyword;

        @SerializedName("shop_name")
        private String shopName;

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getShopName() {
            return shopName;
        }

        /**
         * Returns the link to open for this result. When detailUrl contains "zxtt", the value
         * after the first "url":" up to the next quote is returned; otherwise detailUrl comes back
         * unchanged. A null detailUrl throws here.
         */
        public String getUrl() {
            // detail links of this kind carry the real target in an embedded "url" JSON field
            if (detailUrl.contains("zxtt")) {
                String[] detailUrls = detailUrl.split("\"url\":\"");
                if (detailUrls.length > 1) {
                    // For detailUrl a"url":"b"c this yields b.
                    return detailUrls[1].split("\"")[0];
                }
            }
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
