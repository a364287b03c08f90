/*
 * Shows the VIP center: the current account bound into the layout, a button that opens the VIP
 * purchase page, and two privilege lists built locally from string, drawable and array resources.
 * The first list is a two-column grid of four privileges; the second is a vertical list of three
 * service privileges. Tapping any entry opens its description page with the VipPrivilegeDesc it
 * carries. A RefreshAccountEvent on the event bus rebinds the account so the page follows balance
 * or status changes.
 */
package com.evtebex.main.ui.fragment.me.money;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.vip.VipPrivilege;
import com.evtebex.main.bean.vip.VipPrivilegeDesc;
import com.evtebex.main.databinding.FragmentVipCenterBinding;
import com.evtebex.main.event.RefreshAccountEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class VipCenterFragment extends SlideBackFragment2 {

    private FragmentVipCenterBinding binding;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.me_vip_center);
        binding = (FragmentVipCenterBinding) getViewDataBinding();
        // Binding the account here lets the layout's own expressions fill the VIP fields;
        // receiveAccountEvent rebinds it later.
        binding.setAccount(AccountManager.getInstance().getAccount());
        binding.vipActionView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 开通vip
                Navigator.openBuyVip(getContext());
            }
        });

        initPrivilegeGrid();
        initPrivilegeList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountEvent(RefreshAccountEvent refreshAccountEvent) {
        // Runs on the main thread, so rebinding the layout from here touches the views on the
        // thread that owns them.
        binding.setAccount(AccountManager.getInstance().getAccount());
    }

    private void initPrivilegeGrid() {
        // Two columns, so the four privileges form a two-by-two grid.
        binding.privilegeRvFirst.setLayoutManager(new GridLayoutManager(getContext(), 2));
        BaseAdapter<VipPrivilege> adapter = new BaseAdapter<>(R.layout.item_vip_privilege_1);
        // Each item carries its own description object, so the click only passes it on.
        adapter.setOnItemClickListener((data, position) -> Navigator.openVipDesc(getContext(), data.getPrivilegeDesc()));
        binding.privilegeRvFirst.setAdapter(adapter);
        adapter.updateList(buildVipPrivileges());
    }

    private void initPrivilegeList() {
        // A vertical list, using the second item layout, for the service privileges.
        binding.privilegeRvSecond.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseAdapter<VipPrivilege> adapter = new BaseAdapter<>(R.layout.item_vip_privilege_2);
        adapter.setOnItemClickListener((data, position) -> Navigator.openVipDesc(getContext(), data.getPrivilegeDesc()));
        binding.privilegeRvSecond.setAdapter(adapter);
        adapter.updateList(buildCustomerServicePrivileges());
    }

    /**
     * Four privileges, each built from its own icon, title, rounded background and a description
     * with the title, picture URL array, square-cornered background and long text.
     */
    private List<VipPrivilege> buildVipPrivileges() {
        List<VipPrivilege> list = new ArrayList<>();
        list.add(new VipPrivilege(R.drawable.ic_exclusive_vip_flag, getString(R.string.vip_exclusive_vip_flag),
                R.drawable.bg_exclusive_vip_flag, new VipPrivilegeDesc(getString(R.string.vip_exclusive_vip_flag),
                getResources().getStringArray(R.array.exclusive_vip_flag_pic_url),
                R.drawable.bg_exclusive_vip_flag_no_corners,
                getString(R.string.vip_exclusive_vip_flag_desc))));
        list.add(new VipPrivilege(R.drawable.ic_free_view_album, getString(R.string.vip_free_view_albums),
                R.drawable.bg_free_view_albums, new VipPrivilegeDesc(getString(R.string.vip_free_view_albums),
                getResources().getStringArray(R.array.free_view_albums_pic_url),
                R.drawable.bg_free_view_albums_no_corners,
                getString(R.string.vip_free_view_albums_desc))));
        list.add(new VipPrivilege(R.drawable.ic_hd_video_chat, getString(R.string.vip_hd_video_chat),
                R.drawable.bg_hd_video_chat, new VipPrivilegeDesc(getString(R.string.vip_hd_video_chat),
                getResources().getStringArray(R.array.hd_video_chat_pic_url),
                R.drawable.bg_hd_video_chat_no_corners,
                getString(R.string.vip_hd_video_chat_desc))));
        list.add(new VipPrivilege(R.drawable.ic_message_recall, getString(R.string.vip_message_recall),
                R.drawable.bg_message_recall, new VipPrivilegeDesc(getString(R.string.vip_message_recall),
                getResources().getStringArray(R.array.message_recall_pic_url),
                R.drawable.bg_message_recall_no_corners,
                getString(R.string.vip_message_recall_desc))));
        return list;
    }

    /**
     * These three entries pass a short description string where the grid entries pass a background
     * drawable, matching the second item layout.
     */
    private List<VipPrivilege> buildCustomerServicePrivileges() {
        List<VipPrivilege> list = new ArrayList<>();
        list.add(new VipPrivilege(R.drawable.ic_private_customer_service, getString(R.string.vip_private_customer_service),
                getString(R.string.vip_private_customer_service_brief_desc), new VipPrivilegeDesc(getString(R.string.vip_private_customer_service),
                getResources().getStringArray(R.array.private_customer_service_pic_url),
                R.drawable.bg_private_customer_service_no_corners,
                getString(R.string.vip_private_customer_service_desc))));
        list.add(new VipPrivilege(R.drawable.ic_unlock_photo_video, getString(R.string.vip_unlock_photo_video),
                getString(R.string.vip_unlock_photo_video_brief_desc), new VipPrivilegeDesc(getString(R.string.vip_unlock_photo_video),
                getResources().getStringArray(R.array.unlock_photo_video_pic_url),
                R.drawable.bg_unlock_photo_video_no_corners,
                getString(R.string.vip_unlock_photo_video_desc))));
        list.add(new VipPrivilege(R.drawable.ic_unlimited_change_nickname, getString(R.string.vip_unlimited_change_nickname),
                getString(R.string.vip_unlimited_change_nickname_brief_desc), new VipPrivilegeDesc(getString(R.string.vip_unlimited_change_nickname),
                getResources().getStringArray(R.array.unlimited_nickname_pic_url),
                R.drawable.bg_unlimited_change_nickname_no_corners,
                getString(R.string.vip_unlimited_change_nickname_desc))));
        return list;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_vip_center;
    }

    @Override
    public boolean requireEventBus() {
        // Returning true opts this fragment into the event bus, which receiveAccountEvent depends
        // on.
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "VipCenterFragment";
    }
}
