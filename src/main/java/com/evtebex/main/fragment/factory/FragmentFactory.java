/*
 * Maps a string key to a newly built Fragment, and exposes the factory through a Singleton holder.
 * Callers get the factory with getInstance and pass a key to createFragment, which compares it
 * against a fixed set of string literals and constructs the matching Fragment class with its
 * no-argument constructor. Nothing is cached: two calls with the same key yield two separate
 * Fragment objects, and an unmatched key yields null.
 */
package com.evtebex.main.fragment.factory;

import androidx.fragment.app.Fragment;

import com.evtebex.base.ui.impl.IFragmentFactory;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.ui.fragment.anchor.SayHiFragment;
import com.evtebex.main.ui.fragment.me.ShareFragment;
import com.evtebex.main.ui.fragment.me.match.MatchRecordFragment;
import com.evtebex.main.ui.fragment.me.money.DiamondFragment;
import com.evtebex.main.ui.fragment.me.money.VipCenterFragment;
import com.evtebex.main.ui.fragment.me.profile.AlbumFragment;
import com.evtebex.main.ui.fragment.me.profile.EditProfileFragment;
import com.evtebex.main.ui.fragment.me.profile.VideoFragment;
import com.evtebex.main.ui.fragment.me.record.CallHistoryFragment;
import com.evtebex.main.ui.fragment.me.record.DiamondRecordsFragment;
import com.evtebex.main.ui.fragment.me.record.PointRecordsFragment;
import com.evtebex.main.ui.fragment.me.record.RecordDetailFragment;
import com.evtebex.main.ui.fragment.me.settings.AboutUsFragment;
import com.evtebex.main.ui.fragment.me.settings.BlockListFragment;
import com.evtebex.main.ui.fragment.me.settings.ConnectAccountFragment;
import com.evtebex.main.ui.fragment.me.settings.FeedBackFragment;
import com.evtebex.main.ui.fragment.me.settings.GeneralFragment;
import com.evtebex.main.ui.fragment.me.settings.NotificationFragment;
import com.evtebex.main.ui.fragment.me.settings.PrivacyFragment;
import com.evtebex.main.ui.fragment.me.settings.SettingsFragment;
import com.evtebex.main.ui.fragment.message.FriendRequestFragment;
import com.evtebex.main.ui.fragment.message.StrangerFragment;
import com.evtebex.main.ui.fragment.phone.AreaCodeFragment;
import com.evtebex.main.ui.fragment.phone.EnterPhoneNumberFragment;
import com.evtebex.main.ui.fragment.phone.VerifyOtpFragment;
import com.evtebex.main.ui.fragment.profile.UserImpressionFragment;
import com.evtebex.main.ui.fragment.rank.RankingFragment;
import com.evtebex.main.ui.fragment.report.ReportItemFragment;
import com.evtebex.main.ui.fragment.report.SubmitReportItemFragment;
import com.evtebex.main.ui.fragment.search.SearchFragment;
import com.evtebex.main.ui.fragment.search.SearchRecordFragment;
import com.evtebex.main.ui.fragment.search.SearchResultFragment;
import com.evtebex.main.ui.fragment.textchat.ChatSettingsFragment;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;

/**
 * Implements IFragmentFactory; the factory has no fields of its own, so each createFragment result
 * depends only on its argument.
 */
public class FragmentFactory implements IFragmentFactory {

    /**
     * The anonymous subclass supplies instance(), which is how the holder builds a FragmentFactory
     * when getInstance asks it for one.
     */
    private static Singleton<FragmentFactory> instanceHolder = new Singleton<FragmentFactory>() {
        @Override
        public FragmentFactory instance() {
            return new FragmentFactory();
        }
    };

    /**
     * Returns whatever instanceHolder.getInstance() yields rather than calling the constructor
     * directly.
     */
    public static FragmentFactory getInstance() {
        return instanceHolder.getInstance();
    }

    /**
     * Keys are matched with String.equals semantics, so they are exact and case-sensitive; for
     * example "Search" or "search " falls through to the default branch.
     */
    @Override
    public Fragment createFragment(String fragmentType) {
        // A null key makes this switch throw NullPointerException before any case is compared.
        switch (fragmentType) {
            // Each branch builds a fresh Fragment and sets no arguments Bundle on it here.
            case "web_view": {
                return new WebViewFragment();
            }

            case "say_hi": {
                return new SayHiFragment();
            }
            case "ranking": {
                return new RankingFragment();
            }

            case "search": {
                return new SearchFragment();
            }
            case "search_result": {
                return new SearchResultFragment();
            }
            case "search_record": {
                return new SearchRecordFragment();
            }

            case "area_code": {
                return new AreaCodeFragment();
            }
            case "enter_phone_number": {
                return new EnterPhoneNumberFragment();
            }
            case "verify_otp": {
                return new VerifyOtpFragment();
            }

            case "user_impression": {
                return new UserImpressionFragment();
            }
            case "report_item": {
                return new ReportItemFragment();
            }
            case "submit_report_item": {
                return new SubmitReportItemFragment();
            }
            case "chat_settings": {
                return new ChatSettingsFragment();
            }
            // The key text and the class name differ here ("message_stranger" builds
            // StrangerFragment), so trace a screen by its key rather than by its class name.
            case "message_stranger": {
                return new StrangerFragment();
            }

            case "edit_profile": {
                return new EditProfileFragment();
            }

            case "share": {
                return new ShareFragment();
            }

            case "settings": {
                return new SettingsFragment();
            }
            case "about_us": {
                return new AboutUsFragment();
            }
            case "feedback": {
                return new FeedBackFragment();
            }
            case "privacy": {
                return new PrivacyFragment();
            }
            case "block_list": {
                return new BlockListFragment();
            }
            case "notification": {
                return new NotificationFragment();
            }
            // Likewise the key "account" builds ConnectAccountFragment.
            case "account": {
                return new ConnectAccountFragment();
            }
            case "general": {
                return new GeneralFragment();
            }
            // "point_record" is singular while the class is PointRecordsFragment; the key must be
            // passed exactly as written.
            case "point_record": {
                return new PointRecordsFragment();
            }
            case "call_history": {
                return new CallHistoryFragment();
            }
            case "diamond": {
                return new DiamondFragment();
            }

            // "diamond_record" is singular while "match_records" below is plural; each key matches
            // only in the exact spelling shown.
            case "diamond_record": {
                return new DiamondRecordsFragment();
            }

            case "friend_request": {
                return new FriendRequestFragment();
            }
            case "album": {
                return new AlbumFragment();
            }
            case "video": {
                return new VideoFragment();
            }
            case "vip_center": {
                return new VipCenterFragment();
            }
            case "match_records": {
                return new MatchRecordFragment();
            }
            case "record_detail": {
                return new RecordDetailFragment();
            }

            // Any key not listed above returns null instead of throwing, so callers must
            // null-check the result before adding it to a FragmentManager.
            default: {
                return null;
            }
        }
    }
}
