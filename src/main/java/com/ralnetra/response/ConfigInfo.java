/*
 * Holds the app-wide configuration returned by the server: a list of banner entries and the URLs
 * of three H5 pages. Each banner entry is the nested BannerInfo type, which pairs an image with a
 * title and a target link. The H5 fields are plain Strings and are used as given.
 */
package com.ralnetra.response;

import java.util.List;

/**
 * App configuration from /api/config/get: the home banner and the H5 report pages.
 */
public class ConfigInfo {

    /**
     * Stays null when the response has no bannerList, since nothing here initialises it.
     */
    private List<BannerInfo> bannerList;
    private String warehouseReportH5;
    private String riderReportH5;
    /**
     * Besides the two report pages, a third link points to a bank limit details page.
     */
    private String bankLimitDetailH5;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public String getWarehouseReportH5() {
        return warehouseReportH5;
    }

    public void setWarehouseReportH5(String warehouseReportH5) {
        this.warehouseReportH5 = warehouseReportH5;
    }

    public String getRiderReportH5() {
        return riderReportH5;
    }

    public void setRiderReportH5(String riderReportH5) {
        this.riderReportH5 = riderReportH5;
    }

    public String getBankLimitDetailH5() {
        return bankLimitDetailH5;
    }

    public void setBankLimitDetailH5(String bankLimitDetailH5) {
        this.bankLimitDetailH5 = bankLimitDetailH5;
    }

    /**
     * One banner: its image and the page it opens.
     */
    public static class BannerInfo {

        /**
         * All three fields are Strings stored without any checks, so an empty or missing url
         * reaches the caller unchanged.
         */
        private String imageUrl;
        private String title;
        private String url;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
