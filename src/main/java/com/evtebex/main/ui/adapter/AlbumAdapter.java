/*
 * Backs the album grid and tracks which album ids are selected while in edit mode. A long press on
 * any item turns edit mode on. setEditMode tells the listener, clears the selection when leaving,
 * and rebinds all rows with a partial payload. Checkbox changes update selectedIds and report the
 * new count, and removeSelected prunes ids after deletion.
 */
package com.evtebex.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.AlbumList;
import com.evtebex.main.databinding.ItemAlbumBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.hinow.mobile.lite.R;

/**
 * 我的相册Adapter
 */

public class AlbumAdapter extends BaseAdapter<AlbumList.Album> {

    /**
     * Mirrored into each row's selected binding variable.
     */
    private boolean editMode;
    /**
     * 已选中的Id
     */
    private List<String> selectedIds = new CopyOnWriteArrayList<>();

    public void setSelectionListener(OnAlbumSelectionListener listener) {
        this.listener = listener;
    }

    private OnAlbumSelectionListener listener;

    public interface OnAlbumSelectionListener {
        void onEditModeChanged(boolean editMode);

        void onSelectedCountChanged(int count);
    }

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (null != listener) {
            listener.onEditModeChanged(this.editMode);
        }
        if (!this.editMode) {
            //退出编辑模式时清除之前的选择
            selectedIds.clear();
        }
        // Passing editMode as the payload lets onBindViewHolder rebind only the edit state instead
        // of the whole row.
        notifyItemRangeChanged(0, getItemCount(), editMode);
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Payloads come from setEditMode, so the first one is read as that Boolean.
            boolean editMode = (boolean) payloads.get(0);
            ItemAlbumBinding binding = (ItemAlbumBinding) holder.getViewDataBinding();
            binding.setSelected(editMode);
            if (!editMode) {
                // Unchecking fires the listener set in setItem; the id list is already cleared, so
                // it finds nothing to remove and reports a count of 0.
                binding.checkBox.setChecked(false);
            }
        }
    }

    @NonNull
    @Override
    public BaseAdapter<AlbumList.Album>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlbumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(),
                parent, false);
        return new AlbumViewHolder(binding);
    }

    class AlbumViewHolder extends ViewHolder {

        public AlbumViewHolder(ViewDataBinding binding) {
            super(binding);
            // Registers an adapter-wide long-click listener; a long press outside edit mode enters
            // it, and during edit mode it does nothing.
            AlbumAdapter.this.setOnItemLongClickListener((view, item, position) -> {
                if (!editMode) {
                    setEditMode(true);
                }
            });
            ItemAlbumBinding itemAlbumBinding = (ItemAlbumBinding) binding;
            itemAlbumBinding.setSelected(editMode);
        }

        @Override
        public void setItem(int position, AlbumList.Album item) {
            super.setItem(position, item);
            ItemAlbumBinding binding = (ItemAlbumBinding) getViewDataBinding();
            // The listener is detached before setChecked so that restoring a recycled row's state
            // does not count as a user toggle for the wrong item.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(selectedIds.contains(item.getId()));
            binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                //如果之前已选中
                int selected = -1;
                // Finds the item's index in selectedIds, or -1 if absent, so duplicate adds and
                // removals of missing ids are both skipped.
                for (int i = 0; i < selectedIds.size(); i++) {
                    String selectedId = selectedIds.get(i);
                    if (item.getId().equals(selectedId)) {
                        selected = i;
                        break;
                    }
                }

                if (isChecked) {
                    if (selected == -1) {
                        selectedIds.add(item.getId());
                    }
                } else {
                    if (selected != -1) {
                        // selected is an int, so this removes by index, not by value.
                        selectedIds.remove(selected);
                    }
                }

                if (null != listener) {
                    listener.onSelectedCountChanged(selectedIds.size());
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy; callers see later changes.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public void removeSelected(List<String> imgIds) {
        //过滤选中集合
        for (String id : imgIds) {
            // A CopyOnWriteArrayList iterator walks a snapshot, so removing during the loop does
            // not throw; break stops after the first match.
            for (String selectedId : selectedIds) {
                if (selectedId.equals(id)) {
                    selectedIds.remove(selectedId);
                    break;
                }
            }
        }
        if (null != listener) {
            listener.onSelectedCountChanged(selectedIds.size());
        }
    }
}
