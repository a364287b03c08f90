/*
 * Wraps the list of DiamondSku packages, returning the same list reference given to setSkuList, or
 * null before it is set.
 */
package com.evtebex.main.bean.money;

import java.util.List;

public class DiamondSkuList {
    private List<DiamondSku> skuList;

    public List<DiamondSku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<DiamondSku> skuList) {
        this.skuList = skuList;
    }

    @Override
    public String toString() {
        return "DiamondSkuList{" +
                "skuList=" + skuList +
                '}';
    }
}
