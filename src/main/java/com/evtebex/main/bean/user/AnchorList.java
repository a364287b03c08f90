/*
 * Wraps one page of anchors together with a banner list; userPage holds an Anchors object whose
 * list carries the HomeAnchor entries.
 */
package com.evtebex.main.bean.user;

import com.evtebex.main.bean.banner.Banner;

import java.util.List;

public class AnchorList {

    /**
     * Null until set, so reaching the entries through getUserPage().getList() needs both levels to
     * be non-null.
     */
    private Anchors userPage;

    private List<Banner> bannerList;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public Anchors getUserPage() {
        return userPage;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setUserPage(Anchors userPage) {
        this.userPage = userPage;
    }

    @Override
    public String toString() {
        return "AnchorList{" +
                "userPage=" + userPage +
                ", bannerList=" + bannerList +
                '}';
    }

    /**
     * This is a non-static inner class, so each Anchors instance holds a reference to an enclosing
     * AnchorList and can only be created through one.
     */
    public class Anchors {

        private List<HomeAnchor> list;

        public List<HomeAnchor> getList() {
            return list;
        }

        public void setList(List<HomeAnchor> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "Anchors{" +
                    "list=" + list +
                    '}';
        }
    }

}
