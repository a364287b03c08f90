/*
 * Feeds a multi-type list where each HomeAnchor is either an anchor card or, when it carries a
 * banner list, a banner carousel. getItemViewType picks the type from the banner list, and
 * onCreateViewHolder inflates the matching binding. The holders wire the clicks: anchor avatars go
 * to the adapter's item click listener, and banner pages open a web page or a client protocol.
 */
package com.evtebex.main.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.base.ui.adapter.MultipleAdapter;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.bean.banner.Banner;
import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.databinding.ItemAnchorListBannerBinding;
import com.evtebex.main.databinding.ItemAnchorListBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.ProtocolHandler;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;

import java.util.HashMap;
import java.util.Map;

import tv.hinow.mobile.lite.R;

/**
 * 在线用户列表adapter
 */

public class AnchorListAdapter extends MultipleAdapter<HomeAnchor> {

    @Override
    public int getItemViewType(int position) {
        // Any non-null banner list, even an empty one, makes the row a banner row (type 2); null
        // means an anchor row (type 1).
        HomeAnchor anchor = getItem(position);
        if (anchor.getBannerList() == null) {
            //主播信息
            return 1;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public MultipleAdapter<HomeAnchor>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Any type other than 1 falls through to the banner holder.
        if (viewType == 1) {
            ItemAnchorListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_anchor_list, parent, false);
            viewHolder = new AnchorViewHolder(binding);
            return viewHolder;
        } else {
            ItemAnchorListBannerBinding bannerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_anchor_list_banner, parent, false);
            viewHolder = new BannerItemViewHolder(bannerBinding);
            return viewHolder;
        }
    }

    private class AnchorViewHolder extends ViewHolder {
        public AnchorViewHolder(ItemAnchorListBinding binding) {
            super(binding);
            // Only the avatar is clickable; it passes the holder's current item and position to
            // the adapter listener if one is set.
            binding.avatarView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (AnchorListAdapter.this.getOnItemClickListener() != null) {
                        AnchorListAdapter.this.getOnItemClickListener()
                                .onItemClick(AnchorViewHolder.this.getItem(), AnchorViewHolder.this.getPos());
                    }
                }
            });
        }
    }

    private class BannerItemViewHolder extends ViewHolder {
        public BannerItemViewHolder(ItemAnchorListBannerBinding binding) {
            super(binding);
        }

        @Override
        public void setItem(int position, HomeAnchor item) {
            super.setItem(position, item);
            ItemAnchorListBannerBinding binding = (ItemAnchorListBannerBinding) getViewDataBinding();
            // Rebuilt on every bind: autoplay with a 500ms scroll every 5000ms, square corners,
            // and indicator visibility 8, which is View.GONE, because indicatorText shows the
            // position instead.
            binding.bannerPager
                    .setAutoPlay(true)
                    .setScrollDuration(500)
                    .setRoundCorner(0)
                    .setInterval(5000)
                    .setAdapter(new BannerAdapter())
                    .setIndicatorVisibility(8)
                    .setOnPageClickListener(i -> {
                        // i indexes the item's banner list, the same list handed to refreshData
                        // below.
                        Banner banner = item.getBannerList().get(i);
                        // An empty client protocol means a web banner; otherwise the protocol
                        // string is handed to ProtocolHandler.
                        if (TextUtils.isEmpty(banner.getClientProtocol())) {
                            // Appends the time zone, app language and a fixed version as query
                            // parameters to the banner URL.
                            String bannerUrl = banner.getUrl() + "?timezone=" + DeviceUtil.getTimeZoneId() + "&lang=" + DeviceUtil.getAppLanguage() + "&version=4.2.4.64";
                            HiNowDbAccount account = AccountManager.getInstance().getAccount();
                            // With a signed-in account the page opens with uid and token cookies;
                            // without one it opens plain.
                            if (null != account) {
                                Map<String, String> cookiesMap = new HashMap<>();
                                cookiesMap.put("uid", String.valueOf(account.getId()));
                                cookiesMap.put("token", account.getToken());
                                WebViewFragment.openWithCookies(getFragment().getContext(), bannerUrl, cookiesMap);
                            } else {
                                WebViewFragment.open(getFragment().getContext(), bannerUrl);
                            }
                        } else {
                            // The context comes from the adapter's fragment, so the adapter must
                            // be attached to one before a page is clicked.
                            ProtocolHandler.handleProtocol(getFragment().getContext(), banner.getClientProtocol());
                        }
                    })
                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            // Shows a 1-based position; for example, page index 0 of 3 banners
                            // formats the string with 1 and 3.
                            binding.indicatorText.setText(ContextToast.getInstance().getString(R.string.anchor_banner_position, position + 1, item.bannerList.size()));
                        }
                    })
                    .create();
            // Data is loaded after create(); the click handler and the indicator read the same
            // item.bannerList.
            binding.bannerPager.refreshData(item.bannerList);
        }
    }

}
