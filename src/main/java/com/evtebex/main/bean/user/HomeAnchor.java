/*
 * One type serves both kinds of home list cell, so a single list can mix anchors and a banner row;
 * a non-null bannerList marks the banner row.
 */
package com.evtebex.main.bean.user;

import com.evtebex.main.bean.banner.Banner;

import java.util.List;

/**
 * A cell of the home anchor list: an anchor, or, when it carries a banner list, the banner row.
 */
public class HomeAnchor extends Anchor {

    /**
     * Public because the banner row reads it directly (AnchorListAdapter).
     */
    public List<Banner> bannerList;

    /**
     * For plain anchor cells; bannerList stays null.
     */
    public HomeAnchor() {
    }

    /**
     * Builds the banner row; the anchor fields keep their defaults.
     */
    public HomeAnchor(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    @Override
    public String toString() {
        return "HomeAnchor{" +
                "userId='" + getUserId() + '\'' +
                ", bannerList=" + bannerList +
                '}';
    }
}
