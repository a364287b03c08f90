/*
 * Two-level search reply: SearchResult holds a UserPage, whose list holds the found users as
 * Anchor objects.
 */
package com.evtebex.main.bean.search;

import com.evtebex.main.bean.user.Anchor;

import java.util.List;

/**
 * One page of users found by a search.
 */
public class SearchResult {

    private UserPage userPage;

    public UserPage getUserPage() {
        return userPage;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "userPage=" + userPage +
                '}';
    }

    /**
     * Static nested to mirror the nested reply object.
     */
    public static class UserPage {

        /**
         * Null if the page has no list field; each entry is a plain Anchor.
         */
        private List<Anchor> list;

        public List<Anchor> getList() {
            return list;
        }

        @Override
        public String toString() {
            return "UserPage{" +
                    "list=" + list +
                    '}';
        }
    }
}
