/*
 * Serializable holder for one filter entry: a string id, an int gender code and a price kept as
 * text. All three are plain get/set fields, and toString prints them with the two strings quoted.
 */
package com.evtebex.main.bean.match;

import java.io.Serializable;

public class MatchFilter implements Serializable {

    private String id;

    private int gender;

    /**
     * Price is a String, so any numeric use must parse it, and an unset value prints as null.
     */
    private String price;

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "MatchFilter{" +
                "id='" + id + '\'' +
                ", gender=" + gender +
                ", price='" + price + '\'' +
                '}';
    }
}
