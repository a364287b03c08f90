/*
 * Groups the point sku entries, a banner list and the unconvertible point count returned together.
 * Both lists stay null until set, and the count is an int defaulting to 0.
 */
package com.evtebex.main.bean.money;

import com.evtebex.main.bean.banner.Banner;

import java.util.List;

public class PointSkuList {
    private List<PointSku> skuList;
    /**
     * toString quotes this int like a string, as ExchangePointsResult does for its own point
     * count.
     */
    private int unconvertiblePoint;
    private List<Banner> bannerList;

    public List<Banner> getBannerList() { return bannerList; }

    public List<PointSku> getSkuList() { return skuList; }

    public int getUnconvertiblePoint() { return unconvertiblePoint; }

    public void setBannerList(List<Banner> bannerList) { this.bannerList = bannerList; }

    public void setSkuList(List<PointSku> skuList) {
        this.skuList = skuList;
    }

    public void setUnconvertiblePoint(int unconvertiblePoint) {
        this.unconvertiblePoint = unconvertiblePoint;
    }


    @Override
    public String toString() {
        return "PointSkuList{" +
                "skuList=" + skuList +
                ", unconvertiblePoint='" + unconvertiblePoint + '\'' +
                ", bannerList=" + bannerList +

                '}';
    }
}
