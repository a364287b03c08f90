/*
 * Shows the current account's album as a three-column paged grid. The user can upload a cropped
 * image to the front of the grid and batch-delete pictures in an edit mode. Paging requests go
 * from refresh and loadMore to AlbumViewModel, and the loaded pages come back through its LiveData
 * into handleData. Deletions confirmed in a dialog come back as a list of ids, which are removed
 * from both the list and the selection. The adapter's edit-mode callbacks control the title, the
 * delete menu and whether pull-to-refresh is allowed.
 */
package com.evtebex.main.ui.fragment.me.profile;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.util.FileUtil;
import com.evtebex.main.backup.OssUploadManager;
import com.evtebex.main.bean.AlbumList.Album;
import com.evtebex.main.databinding.FragmentAlbumBinding;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.photo.NormalPictureViewerActivity;
import com.evtebex.main.ui.adapter.AlbumAdapter;
import com.evtebex.main.ui.fragment.base.RefreshMediaFragment;
import com.evtebex.main.viewmodel.AlbumViewModel;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class AlbumFragment extends RefreshMediaFragment<Album> {

    private FragmentAlbumBinding binding;
    private AlbumViewModel viewModel;
    private AlbumAdapter adapter;

    @Override
    public void initRecyclerView() {
        adapter = new AlbumAdapter();
        // The viewer gets every loaded item's URL in list order, so it can page across the whole
        // album starting at the tapped position. The list is rebuilt on each tap, so it reflects
        // uploads and deletions made since.
        adapter.setOnItemClickListener((item, position) -> {
            List<String> paths = new ArrayList<>();
            for (Album album : adapter.getItems()) {
                paths.add(album.getUrl());
            }
            NormalPictureViewerActivity.startAtPosition(getContext(), paths, position);
        });
        adapter.setSelectionListener(new AlbumAdapter.OnAlbumSelectionListener() {
            @Override
            public void onEditModeChanged(boolean inEditMode) {
                setRefreshEnabled(!inEditMode);
                setMainTitle(inEditMode ? R.string.album_batch_delete : R.string.me_album);
                setMenuVisible(inEditMode);
            }

            @Override
            public void onSelectedCountChanged(int count) {
                // Count changes outside edit mode are ignored so they cannot overwrite the normal
                // title. A count of 0 shows the plain batch-delete title; otherwise the numbered
                // one is used, e.g. 3 selected formats that string with 3.
                if (adapter.isEditMode()) {
                    setMainTitle(
                            getString(count == 0 ? R.string.album_batch_delete : R.string.album_batch_delete_number, count));
                }
            }
        });
        // The layout manager and adapter are handed to the base class before
        // super.initRecyclerView runs.
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        setAdapter(adapter);

        super.initRecyclerView();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(AlbumViewModel.class);
        viewModel.getAlbums().observe(this, this::handleData);

        // Each deleted id is matched against the loaded items by a linear scan, stopping at the
        // first match. An id with no loaded match is skipped.
        viewModel.getDeletedPictures().observe(this, deletedPictureIds -> {
            for (String id : deletedPictureIds) {
                Album item = null;
                for (Album target : getItems()) {
                    if (id.equals(target.getId())) {
                        item = target;
                        break;
                    }
                }

                if (item != null) {
                    deleteItem(item);
                }
            }
            // 所有图片都删除时显示空布局
            if (isEmpty()) {
                adapter.setEditMode(false);
                showEmpty();
            } else {
                // When items remain, the deleted ids are dropped from the adapter's selection and
                // edit mode stays on.
                adapter.removeSelected(deletedPictureIds);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model is obtained before super.onViewCreated, so viewModel is already set if
        // the base setup calls refresh or loadMore, both of which use it.
        observeViewModel();
        super.onViewCreated(view, savedInstanceState);

        binding = (FragmentAlbumBinding) getViewDataBinding();
        setMainTitle(R.string.edit_profile_album);
        setMenu(R.drawable.selector_topbar_delete, v -> {
           // With nothing selected, the menu only shows a hint and no confirmation opens.
           if (adapter.getSelectedIds().isEmpty()) {
               toast(R.string.album_delete_choose_picture_tip);
               return;
           }
           showDeleteDialog();
        });
        // The delete menu stays hidden until the adapter reports edit mode.
        setMenuVisible(false);
        binding.uploadButton.setOnClickListener(v -> {
            // Uploading is refused while selecting for deletion.
            if (adapter.isEditMode()) {
                toast(R.string.album_edit_mode_tip);
                return;
            }
            showPhotoPickDialog();
        });
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.album_empty);
    }

    @Override
    public void loadMore(int pageNumber, int pageSize) {
        super.loadMore(pageNumber, pageSize);
        // Paging values pass through unchanged, together with the current account's user id;
        // refresh below sends the same request.
        viewModel.loadAlbums(AccountManager.getInstance().getUserId(), pageNumber, pageSize);
    }

    @Override
    public void refresh(int pageNumber, int pageSize) {
        super.refresh(pageNumber, pageSize);
        viewModel.loadAlbums(AccountManager.getInstance().getUserId(), pageNumber, pageSize);
    }

    @Override
    public void handleCropResult4(Uri uri) {
        super.handleCropResult4(uri);
        // The cropped image is uploaded from its resolved file path. An album result is inserted
        // at the top of the grid, and the empty view is hidden once the list holds an item.
        OssUploadManager.getInstance().uploadFile(getBaseActivity(), 20, 22,
                FileUtil.getRealPathFromUri(getContext(), uri), "", "", new OssUploadManager.DefaultCallback() {
                    @Override
                    public void onUploadError(String message) {
                        toast(message);
                    }

                    @Override
                    public void onAlbum(Album album) {
                        addToStart(album);
                        if (!isEmpty()) {
                            hideEmpty();
                        }
                    }
                });
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.album_delete_confirm);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        // Confirming sends the ids selected at that moment. The result comes back through
        // getDeletedPictures rather than here.
        builder.setPositiveButton(R.string.common_delete, (dialog, which) -> viewModel.deletePictures(getContext(), adapter.getSelectedIds()));
        builder.show();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_album;
    }

    @NonNull
    @Override
    public String tag() {
        return "AlbumFragment";
    }
}
