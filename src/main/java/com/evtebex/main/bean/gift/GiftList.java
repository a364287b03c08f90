/*
 * Deserialized reply holding one scene's gifts, read-only once parsed.
 */
package com.evtebex.main.bean.gift;

import com.evtebex.main.bean.Gift;

import java.util.List;

/**
 * Gifts offered in one scene.
 */
public class GiftList {

    /**
     * Has no setter and stays null if the reply has no giftList field.
     */
    private List<Gift> giftList;

    public List<Gift> getGiftList() {
        return giftList;
    }

    @Override
    public String toString() {
        return "GiftList{" +
                "giftList=" + giftList +
                '}';
    }
}
