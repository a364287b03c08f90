/*
 * Parses colon-separated protocol strings and turns them into app actions. The third part chooses
 * the action. "page" opens a screen, "copy" copies the fourth part to the clipboard, "share" opens
 * the logged-in account's share link in a browser, and "signIn" posts a CheckInEvent. A page
 * protocol has five parts (type and path) or six, where the sixth is a parameter list turned into
 * typed bundles. Empty input, fewer than three parts and unknown keys do nothing beyond logging.
 */
package com.evtebex.main.image;

import android.content.Context;
import android.text.TextUtils;

import com.evtebex.base.bean.bundle.FragmentBooleanBundle;
import com.evtebex.base.bean.bundle.FragmentBundle;
import com.evtebex.base.bean.bundle.FragmentIntBundle;
import com.evtebex.base.bean.bundle.FragmentStringBundle;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.BrowserOpener;
import com.evtebex.base.util.ClipboardUtil;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.event.CheckInEvent;
import com.evtebex.main.session.AccountManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProtocolHandler {

    public static void handleProtocol(Context context, String protocol) {
        if (TextUtils.isEmpty(protocol)) {
            LogFacade.error("ProtocolUtil", "protocol is empty");
            return;
        }
        // Every colon splits the string, so no part, parameter values included, can contain ':'.
        // String.split also drops trailing empty parts, so "a:b:page:fragment:x:" arrives as five
        // parts.
        String[] splitResult = protocol.split(":");
        LogFacade.info("ProtocolUtil", "protocol splitResult -> " + Arrays.toString(splitResult));
        // The first two parts are never read; only their presence counts toward the length checks.
        if (splitResult.length >= 3) {
            String key = splitResult[2];

            switch (key) {
                case "page":
                    // Example: "a:b:page:activity:/main/ranking" splits into five parts and opens
                    // the ranking screen. Any type other than "activity" uses the path itself as
                    // the container page key, with no bundles.
                    if (splitResult.length == 5) {
                        String pageType = splitResult[3];
                        LogFacade.info("ProtocolUtil", "pageType -> " + pageType);
                        String pageUrl = splitResult[4];
                        LogFacade.info("ProtocolUtil", "pageUrl -> " + pageUrl);
                        if ("activity".equals(pageType)) {
                            switch (pageUrl) {
                                // With five parts, personal_info does nothing, because that
                                // screen needs a uid argument; the rankings need none.
                                case "/main/personal_info":
                                    break;

                                case "/main/ranking":
                                    Navigator.openRanking(context);
                                    break;
                            }
                        } else {
                            // A five-part page path is used unchanged, with no renaming.
                            Navigator.openPageWithBundles(context, pageUrl, null);
                        }
                    } else if (splitResult.length == 6) {
                        String parameters = splitResult[5];
                        String pageType = splitResult[3];
                        LogFacade.info("ProtocolUtil", "pageType -> " + pageType);
                        String pageUrl = splitResult[4];
                        LogFacade.info("ProtocolUtil", "pageUrl -> " + pageUrl);
                        List<FragmentBundle.IFragmentBundle> bundleList = new ArrayList<>();

                        // parameters look like "key,value,type;key,value,type"
                        if (!TextUtils.isEmpty(parameters)) {
                            String[] splitParameters = parameters.split(";");
                            LogFacade.info("ProtocolUtil", "splitParameters " + Arrays.toString(splitParameters));

                            for (String item : splitParameters) {
                                String[] splitParameter = item.split(",");
                                LogFacade.info("ProtocolUtil", "key -> " + splitParameter[0] + ",value -> " + splitParameter[1] + ",type -> " + splitParameter[2]);
                                switch (splitParameter[2]) {
                                    case "string":
                                        bundleList.add(new FragmentStringBundle(splitParameter[0], splitParameter[1]));
                                        break;

                                    case "int":
                                        bundleList.add(new FragmentIntBundle(splitParameter[0], Integer.parseInt(splitParameter[1])));
                                        break;

                                    case "boolean":
                                        // Boolean.valueOf gives true only for "true", in any case;
                                        // any other text becomes false.
                                        bundleList.add(new FragmentBooleanBundle(splitParameter[0], Boolean.valueOf(splitParameter[1])));
                                        break;
                                }
                            }
                        }

                        if ("activity".equals(pageType)) {
                            switch (pageUrl) {
                                case "/main/personal_info":
                                    // This path needs the first parameter to be a string bundle
                                    // holding the uid, for example "uid,42,string"; the cast and
                                    // get(0) fail otherwise.
                                    Navigator.openUserProfile(context, ((FragmentStringBundle) bundleList.get(0)).value);
                                    break;

                                case "/me/points":
                                    Navigator.openPoints(context);
                                    break;
                            }
                        } else {
                            // "/verify/enter_phone_number" becomes the key "enter_phone_number"
                            // that Navigator.openPhoneNumberEntry uses; all other paths are used
                            // as keys unchanged.
                            Navigator.openPageWithBundles(context, pageUrl.equals("/verify/enter_phone_number") ? "enter_phone_number" : pageUrl, bundleList);
                        }
                    }
                    break;

                case "copy":
                    // "copy" needs at least four parts and copies the fourth, e.g. "a:b:copy:CODE"
                    // copies "CODE".
                    ClipboardUtil.copyToClipboard(context, splitResult[3]);
                    break;

                case "share":
                    if (AccountManager.getInstance().isLoggedIn()) {
                        // The link opens with the context held by ContextToast, not the context
                        // passed in; when logged out nothing happens.
                        BrowserOpener.openUrl(ContextToast.getInstance().getContext(), AccountManager.getInstance().getAccount().getShareLink());
                    }
                    break;

                case "signIn":
                    EventBus.getDefault().post(new CheckInEvent());
                    break;
            }
        }
    }
}
