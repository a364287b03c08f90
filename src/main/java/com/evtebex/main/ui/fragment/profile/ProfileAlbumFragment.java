/*
 * Shows a user's album photos in a three-column grid and decides where a tap leads. The owner sets
 * the user detail before display, and it is saved and restored when the fragment is recreated. The
 * grid is filled once, on first visibility, and every photo is marked locked when the current
 * account cannot view the user's details. A tap opens the login options when signed out, a normal
 * viewer when viewing is allowed, and a blurred viewer otherwise. Bus events for becoming VIP or
 * buying the album privilege unlock locked photos in place.
 */
package com.evtebex.main.ui.fragment.profile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.bean.AlbumList.Album;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.event.BecomeVipEvent;
import com.evtebex.main.event.BuyAlbumPrivilegeEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.ui.activity.photo.NormalPictureViewerActivity;
import com.evtebex.main.ui.fragment.base.RefreshFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import tv.hinow.mobile.lite.R;

public class ProfileAlbumFragment extends RefreshFragment<Album> {

    /**
     * Must be set, through the setter or saved state, before a tap, the first-visible load or a
     * bus event, since all of them read it directly.
     */
    private UserDetail userDetail;

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.profile_album_empty);
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<Album> adapter = new BaseAdapter<>(R.layout.item_profile_album);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Album>() {
            @Override
            public void onItemClick(Album data, int position) {
                // The URLs come from the user detail, not the adapter, and the tapped position
                // indexes into them. This works because onFirstUserVisible fills the adapter from
                // that same list in the same order.
                List<String> albumList = new ArrayList<>();
                if (userDetail.getAlbumList() != null) {
                    for (Album album : userDetail.getAlbumList()) {
                        albumList.add(album.getUrl());
                    }
                }

                if (!AccountManager.getInstance().isLoggedIn()) {
                    // The cast requires the host activity to be UserProfileActivity, whose
                    // timestamp is handed to the login options.
                    Navigator.showLoginOptions(getBaseActivity(), ((UserProfileActivity) getBaseActivity()).getTimestamp());
                } else if (AccountManager.getInstance().canViewDetail(userDetail)) {
                    NormalPictureViewerActivity.startAtPosition(getContext(), albumList, position);
                } else {
                    // A signed-in user without viewing rights gets the blurred viewer, starting at
                    // the tapped photo.
                    Navigator.openBlurPictureViewer(getContext(), userDetail, position);
                }
            }
        });
        // The layout manager and adapter are set before the base setup runs.
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        setAdapter(adapter);

        super.initRecyclerView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Locking is decided once for the whole list. A null or empty album list shows the empty
        // text instead.
        if (userDetail.getAlbumList() != null && !userDetail.getAlbumList().isEmpty()) {
            final boolean locked = !AccountManager.getInstance().canViewDetail(userDetail);
            for (Album album : userDetail.getAlbumList()) {
                album.setLocked(locked);
            }
            // The items are added to the grid only here, because refresh, load-more and
            // refresh-on-visible are all switched off below.
            addItems(userDetail.getAlbumList());
            hideLoading();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userDetail != null) {
            outState.putSerializable("user_detail", userDetail);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores only when the setter gave no detail, so a freshly set detail takes priority
        // over saved state.
        if (userDetail == null && savedInstanceState != null) {
            userDetail = (UserDetail) savedInstanceState.getSerializable("user_detail");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBecomeVipEvent(BecomeVipEvent event) {
        // Skips the update when the privilege is already bought or the grid is empty. Otherwise it
        // unlocks every locked photo and redraws only when something changed.
        if (!userDetail.isHasBought() && !isEmpty()) {
            boolean updated = false;
            for (Album album : getItems()) {
                if (album.isLocked()) {
                    updated = true;
                    album.setLocked(false);
                }
            }
            if (updated) {
                notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBuyAlbumPrivilege(BuyAlbumPrivilegeEvent event) {
        // Applies only to the user shown here. Marking the privilege as bought first means a
        // repeated event is ignored.
        if (event.getUid().equals(userDetail.getUserId()) && !userDetail.isHasBought()) {
            userDetail.setHasBought(true);
            if (!isEmpty()) {
                boolean updated = false;
                for (Album album : getItems()) {
                    if (album.isLocked()) {
                        album.setLocked(false);
                        updated = true;
                    }
                }
                if (updated) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public boolean limitImageLoadWhenScroll() {
        return false;
    }

    /**
     * Lazy loading defers the fill until the page is first visible, which is when
     * onFirstUserVisible runs.
     */
    @Override
    public boolean requireLazyLoad() {
        return true;
    }

    @Override
    public boolean shouldRefreshOnVisible() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @NonNull
    @Override
    public String tag() {
        return "ProfileAlbumFragment";
    }

    @Override
    public boolean requireEventBus() {
        // Opts into the event bus, which the two subscriber methods above need in order to be
        // called.
        return true;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile_album;
    }
}
