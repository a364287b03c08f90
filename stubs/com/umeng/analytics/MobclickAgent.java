/*
 * Stand-in for Umeng analytics (an analytics service; the served jar fails bytecode verification
 * under Robolectric): page views are accepted and go nowhere.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
