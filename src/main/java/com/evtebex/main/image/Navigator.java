/*
 * Static helpers that open the app's screens. Most build an explicit Intent for an activity class,
 * put string-keyed extras on it and start it from the given Context. The others pass a page key
 * and typed bundles to FragmentContainer2. The extra and bundle keys used here ("uid",
 * "server_message_id", "text_chat_user", "video_url", "report_type" and others) are the contract
 * with the receiving screens, so renaming one means changing the reader too. showLoginOptions and
 * onGiftShowAction also run a dialog and act on the user's choice, and isInRandomMatch reads a
 * flag from the in-memory cache.
 */
package com.evtebex.main.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.bean.bundle.FragmentBundle;
import com.evtebex.base.bean.bundle.FragmentIntBundle;
import com.evtebex.base.bean.bundle.FragmentLongBundle;
import com.evtebex.base.bean.bundle.FragmentSerializableBundle;
import com.evtebex.base.bean.bundle.FragmentStringBundle;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.record.Record;
import com.evtebex.main.bean.report.ReportItem;
import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.bean.vip.VipPrivilegeDesc;
import com.evtebex.main.db.model.HiNowDbSearch;
import com.evtebex.main.db.repository.SearchRepository;
import com.evtebex.main.dialog.GiftDialog;
import com.evtebex.main.dialog.LoginDialog;
import com.evtebex.main.event.LoginSuccessEvent;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.session.LoginManager2;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.activity.contacts.ContactsActivity;
import com.evtebex.main.ui.activity.money.BuyVipActivity;
import com.evtebex.main.ui.activity.money.MallActivity;
import com.evtebex.main.ui.activity.money.PointsActivity;
import com.evtebex.main.ui.activity.money.VipDescActivity;
import com.evtebex.main.ui.activity.photo.BlurPictureViewerActivity;
import com.evtebex.main.ui.activity.photo.InstantPictureViewerActivity;
import com.evtebex.main.ui.activity.rank.RankingActivity;
import com.evtebex.main.ui.activity.textchat.CustomerServiceActivity;
import com.evtebex.main.ui.activity.textchat.NotificationActivity;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;
import com.evtebex.main.ui.activity.video.InstantVideoPlayerActivity;
import com.evtebex.main.ui.activity.video.NormalVideoPlayerActivity;
import com.evtebex.main.viewmodel.GiftViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import tv.hinow.mobile.lite.R;

public class Navigator {
    /**
     * Shows the login chooser. requestSource is used only by the phone-number choice, which
     * forwards it together with the OTP request code 1011 to the phone entry page.
     */
    public static void showLoginOptions(final BaseActivity activity, final long requestSource) {
        final LoginDialog dialog = new LoginDialog(activity);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLoginTypeListener(type -> {
            // The chooser is dismissed before any login starts, so it does not stay on screen
            // behind the provider's flow.
            dialog.dismiss();
            // Type codes handled here are 1 Facebook, 2 Google, 3 Twitter and 4 phone number; any
            // other value only dismisses the dialog.
            switch (type) {
                case 1:
                    LoginManager2.getInstance().loginWithFacebook(activity, false, new LoginManager2.LoginCallback() {
                        @Override
                        public void onSuccess(LoginResult result) {
                            // The event is posted before the ready check, so listeners hear of the
                            // login in both branches.
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            // A ready account is used once: the flag is cleared and
                            // "need_load_chat_user" is stored as false in MMKV before the say_hi
                            // page opens. Otherwise the user gets a plain success toast.
                            if (AccountManager.getInstance().isReady()) {
                                AccountManager.getInstance().setReady(false);
                                MmkvDataPref.getInstance().put("need_load_chat_user", false);
                                Navigator.openPage(activity, "say_hi");
                            } else {
                                activity.toast(activity.getString(R.string.common_log_in_success));
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // The callback can arrive after the activity has gone, so the error
                            // toast is shown only while it is still available.
                            if (activity.isAvailable()) {
                                activity.toast(message);
                            }
                        }
                    });
                    break;
                case 2:
                    // Google login gets no callback here, so this path posts no LoginSuccessEvent
                    // and shows no toast from this method.
                    LoginManager2.getInstance().loginWithGoogle(activity, false);
                    break;
                case 3:
                    // Success and failure handling is identical to the Facebook case, so a change
                    // to one branch should be repeated in the other.
                    LoginManager2.getInstance().loginWithTwitter(activity, false, new LoginManager2.LoginCallback() {
                        @Override
                        public void onSuccess(LoginResult result) {
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            if (AccountManager.getInstance().isReady()) {
                                AccountManager.getInstance().setReady(false);
                                MmkvDataPref.getInstance().put("need_load_chat_user", false);
                                Navigator.openPage(activity, "say_hi");
                            } else {
                                activity.toast(activity.getString(R.string.common_log_in_success));
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (activity.isAvailable()) {
                                activity.toast(message);
                            }
                        }
                    });
                    break;

                case 4:
                    // Phone login goes through the enter_phone_number page with 1011 as its
                    // request_code_for_otp.
                    openPhoneNumberEntry(activity, requestSource, 1011);
                    break;
            }
        });
        dialog.show();
    }

    public static void openDiamondRecord(final Context context, int recordType) {
        // The record list opens as container page "diamond_record", with recordType passed as the
        // int bundle "record_type".
        FragmentContainer2.start(context, "diamond_record", new FragmentIntBundle("record_type", recordType));
    }

    public static void openRanking(final Context context) {
        Intent intent = new Intent(context, RankingActivity.class);
        context.startActivity(intent);
    }

    public static void openMall(final Context context) {
        Intent intent = new Intent(context, MallActivity.class);
        context.startActivity(intent);
    }

    public static void openNotification(final Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        // Notifications open like a chat: a partner object is built with id "0", chat type 1 and
        // the localized notification title as its name, and is passed under "text_chat_user".
        TextChatUser chatUser = new TextChatUser();
        chatUser.setUserId("0");
        chatUser.setChatUserType(1);
        chatUser.setUsername(context.getString(R.string.message_header_notification_title));

        intent.putExtra("text_chat_user", chatUser);
        context.startActivity(intent);
    }

    public static void openPoints(final Context context) {
        Intent intent = new Intent(context, PointsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The player receives the video URL, the server message id and the sender id under
     * "video_url", "server_message_id" and "uid".
     */
    public static void openInstantVideoPlayer(final Context context, String videoUrl, String msgId, String fromId) {
        Intent intent = new Intent(context, InstantVideoPlayerActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("server_message_id", msgId);
        intent.putExtra("uid", fromId);
        context.startActivity(intent);
    }

    /**
     * Same screen as openMall, but with an "index" extra; openMall sends none.
     */
    public static void openMallAtIndex(final Context context, int index) {
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public static void openNormalVideoPlayer(final Context context, String videoUrl) {
        Intent intent = new Intent(context, NormalVideoPlayerActivity.class);
        intent.putExtra("video_url", videoUrl);
        context.startActivity(intent);
    }

    public static void openUserProfile(final Context context, final String uid) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * A tap on the chat partner's name in a text chat opens that user's profile.
     */
    public static void openUserInfo(final Context context, final String uid) {
        openUserProfile(context, uid);
    }

    /**
     * The gift button of a text chat: shows the gift panel, sends the chosen gift and quantity to
     * the chat partner, then closes the panel. Nothing happens without a live BaseActivity or a
     * partner.
     */
    public static void onGiftShowAction(final Activity activity, final UserDetail userDetail) {
        // A context that is not a BaseActivity or a null partner is ignored, because the dialog
        // and the ViewModel need a BaseActivity.
        if (!(activity instanceof BaseActivity) || userDetail == null) {
            return;
        }
        final BaseActivity baseActivity = (BaseActivity) activity;
        if (!baseActivity.isAvailable()) {
            return;
        }
        // ViewModelProvider scopes the model to the activity, so opening the panel again in the
        // same activity reuses the same GiftViewModel.
        final GiftViewModel giftViewModel = new ViewModelProvider(baseActivity).get(GiftViewModel.class);
        final GiftDialog dialog = new GiftDialog(baseActivity);
        dialog.setData(baseActivity, giftViewModel, (num, gift) -> {
            // With a null gift nothing is sent and the panel stays open.
            if (gift == null) {
                return;
            }
            giftViewModel.sendGiftToUser(baseActivity, userDetail, gift.getId(), num);
            // Dismissing here also fires the dismiss listener below, which releases the dialog.
            dialog.dismiss();
        });
        // GiftView keeps a callback on the account until released.
        dialog.setOnDismissListener(d -> dialog.release());
        dialog.show();
    }

    public static void openPage(final Context context, String page) {
        // Opens a container page with no arguments.
        openPageWithBundles(context, page, null);
    }

    public static void openCustomerService(final Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        TextChatUser chatUser = new TextChatUser();
        // Like openNotification, a partner object is built with a fixed id ("5086"), chat type 5
        // and a localized name, and is passed under "text_chat_user".
        chatUser.setUserId("5086");
        chatUser.setChatUserType(5);
        chatUser.setUsername(context.getString(R.string.message_customer_service));

        intent.putExtra("text_chat_user", chatUser);
        context.startActivity(intent);
    }

    public static void openPageWithBundles(final Context context, String page, List<FragmentBundle.IFragmentBundle> bundles) {
        FragmentContainer2.startWithBundleList(context, page, bundles);
    }

    public static void openSearch(final Context context, String keyword, boolean saveAsKeyword) {
        // Only when saveAsKeyword is true is the search stored as a history record: type 0, the
        // keyword as text, an empty tag id and the current time. The results page then opens with
        // "search_key_word".
        if (saveAsKeyword) {
            SearchRepository.getInstance().saveRecord(new HiNowDbSearch(0, keyword, "", System.currentTimeMillis()));
        }

        FragmentContainer2.start(context, "search_result", new FragmentStringBundle("search_key_word", keyword));
    }

    public static void openTagSearch(final Context context, String tagId, String tagName, boolean saveAsKeyword) {
        if (saveAsKeyword) {
            // Tag searches are stored with type 1, the tag name as text and the tag id. The
            // results page receives only "search_tag_id", not the name.
            SearchRepository.getInstance().saveRecord(new HiNowDbSearch(1, tagName, tagId, System.currentTimeMillis()));
        }
        FragmentContainer2.start(context, "search_result",
                new FragmentStringBundle("search_tag_id", tagId));
    }

    public static void openPhoneNumberEntry(final Context context, long requestSource, int requestCodeForOtp) {
        // "enter_phone_number" is the same key ProtocolHandler maps the
        // "/verify/enter_phone_number" path to.
        FragmentContainer2.start(context, "enter_phone_number",
                new FragmentLongBundle("request_source", requestSource),
                new FragmentIntBundle("request_code_for_otp", requestCodeForOtp));
    }

    public static void openOtpVerify(final Context context, String areaCode, String phoneNumber, long requestSource, int requestCodeForOtp) {
        // The area code and number are passed as separate strings, and the request source and OTP
        // code are passed on unchanged from the phone entry step.
        FragmentContainer2.start(context, "verify_otp",
                new FragmentStringBundle("area_code", areaCode),
                new FragmentStringBundle("phone_number", phoneNumber),
                new FragmentLongBundle("request_source", requestSource),
                new FragmentIntBundle("request_code_for_otp", requestCodeForOtp));
    }

    public static void openUserImpression(final Context context, List<AnchorTag> anchorTagList) {
        // The tag list goes over as one JSON string under "impression", made with the shared Gson
        // instance; Gson turns a null list into the text "null".
        FragmentContainer2.start(context, "user_impression",
                new FragmentStringBundle("impression", GsonUtil.getInstance().getGson().toJson(anchorTagList)));
    }

    public static void openReportItem(Context context, int reportType, String reportUid, String roomNumber) {
        // report_type, report_uid and room_number are the same keys openSubmitReport uses, so the
        // two report pages share one argument set.
        FragmentContainer2.start(context, "report_item",
                new FragmentIntBundle("report_type", reportType),
                new FragmentStringBundle("report_uid", reportUid),
                new FragmentStringBundle("room_number", roomNumber));
    }

    public static void openSubmitReport(Context context, int reportType, ReportItem itemName, String reportUid, String roomNumber) {
        // Adds the chosen ReportItem as a Serializable bundle to the arguments of openReportItem.
        FragmentContainer2.start(context, "submit_report_item",
                new FragmentIntBundle("report_type", reportType),
                new FragmentSerializableBundle("report_item", itemName),
                new FragmentStringBundle("report_uid", reportUid),
                new FragmentStringBundle("room_number", roomNumber));
    }

    public static void openChatSettings(final Context context, UserDetail userDetail) {
        // The whole UserDetail is handed over as a Serializable bundle under "user_detail".
        FragmentContainer2.start(context, "chat_settings",
                new FragmentSerializableBundle("user_detail", userDetail));
    }

    public static void openRecordDetail(final Context context, Record mRecord) {
        // The record goes over as a Serializable bundle; the page key and the bundle key are both
        // "record_detail".
        FragmentContainer2.start(context, "record_detail",
                new FragmentSerializableBundle("record_detail", mRecord));
    }

    public static void openBuyVip(final Context context) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        context.startActivity(intent);
    }

    public static void openVipDesc(final Context context, VipPrivilegeDesc vipPrivilegeDesc) {
        Intent intent = new Intent(context, VipDescActivity.class);
        intent.putExtra("vip_privilege_desc", vipPrivilegeDesc);
        context.startActivity(intent);
    }

    public static void openBlurPictureViewer(final Context context, UserDetail userDetail, int position) {
        // The picture viewer gets the whole UserDetail and the start position under "start_pos".
        Intent intent = new Intent(context, BlurPictureViewerActivity.class);
        intent.putExtra("user_detail", userDetail);
        intent.putExtra("start_pos", position);
        context.startActivity(intent);
    }

    public static void openInstantPictureViewer(final Context context, String photoUrl, String msgId, String userId) {
        Intent intent = new Intent(context, InstantPictureViewerActivity.class);
        // Uses the same "server_message_id" and "uid" extras as openInstantVideoPlayer, with the
        // picture URL under "instant_picture_url".
        intent.putExtra("instant_picture_url", photoUrl);
        intent.putExtra("server_message_id", msgId);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }

    public static void openMainWithLoginDialog(final Context context, boolean showLoginDialog) {
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity receives the boolean "show_login_dialog".
        intent.putExtra("show_login_dialog", showLoginDialog);
        context.startActivity(intent);
    }

    public static void openNormalVideoPlayerWithId(final Context context, String videoUrl, String msgId) {
        // Like openNormalVideoPlayer, but it also passes "server_message_id".
        Intent intent = new Intent(context, NormalVideoPlayerActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("server_message_id", msgId);
        context.startActivity(intent);
    }

    public static void openContacts(final Context context, int index) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public static void openTextChat(final Context context, TextChatUser user) {
        Intent intent = new Intent(context, TextChatActivity.class);
        intent.putExtra("text_chat_user", user);
        context.startActivity(intent);
    }

    public static boolean isInRandomMatch() {
        // Reads "in_random_match" from the memory cache and returns false when the flag was never
        // set.
        return MemoryDataCache.getInstance().getBoolean("in_random_match", false);
    }
}
