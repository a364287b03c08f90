/*
 * Carries a list of MatchFilter entries; the field is public as well as reachable through its
 * getter and setter, so callers can bypass both.
 */
package com.evtebex.main.bean.match;

import java.util.List;

public class MatchFilterList {

    public List<MatchFilter> typeList;


    public List<MatchFilter> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<MatchFilter> typeList) {
        this.typeList = typeList;
    }

    @Override
    public String toString() {
        return "MatchFilterList{" +
                "typeList=" + typeList +
                '}';
    }
}
