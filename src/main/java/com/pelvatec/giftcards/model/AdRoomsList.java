package com.pelvatec.giftcards.model;

/**
 * One advertiser room: its title, web address and banner image address.
 */
public class AdRoomsList {

    private String title;
    private String webUrl;
    private String bannerUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
