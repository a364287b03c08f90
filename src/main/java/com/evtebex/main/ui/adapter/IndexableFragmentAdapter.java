/*
 * Drives an indexed list in which section headers and entries come from two data binding layouts,
 * both inflated with one inflater built from the fragment given at construction. The base
 * IndexableAdapter decides which rows are titles and which are content, then calls the matching
 * create and bind methods here. Content rows read the fragment through a weak reference at bind
 * time, so the adapter does not keep the fragment alive.
 */
package com.evtebex.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.indexable.IndexableAdapter;
import com.evtebex.base.ui.indexable.IndexableEntity;

import java.lang.ref.WeakReference;

/**
 * IndexableAdapter whose title and content rows are bound through data binding,
 * content rows also receiving the hosting fragment.
 */
public class IndexableFragmentAdapter<T extends IndexableEntity> extends IndexableAdapter<T> {
    /**
     * Read on every content bind; it can yield null once the fragment has been collected, and the
     * binding then receives null as its fragment variable.
     */
    private WeakReference<Fragment> fragmentRef;
    /**
     * Built once from the constructor's fragment; setFragment does not replace it.
     */
    private LayoutInflater inflater;

    @LayoutRes
    private int titleLayoutRes;
    @LayoutRes
    private int contentLayoutRes;

    public IndexableFragmentAdapter(Fragment fragment, @LayoutRes int titleLayoutRes, @LayoutRes int contentLayoutRes) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.inflater = LayoutInflater.from(fragment.getContext());
        this.titleLayoutRes = titleLayoutRes;
        this.contentLayoutRes = contentLayoutRes;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
        ((ContentViewHolder) holder).bind(entity);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexableFragmentAdapter.TitleViewHolder) holder).bind(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Passing false leaves attaching the inflated row to RecyclerView, which adds holder views
        // itself.
        return new ContentViewHolder(DataBindingUtil.inflate(inflater, contentLayoutRes, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TitleViewHolder(DataBindingUtil.inflate(inflater, titleLayoutRes, parent, false));
    }

    /**
     * Changes only the fragment handed to content rows bound from now on; rows already bound keep
     * the value they got.
     */
    public void setFragment(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ContentViewHolder(@NonNull ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            binding = viewDataBinding;
        }

        public void bind(final T item) {
            // data binding variable ids: 2 is the item, 1 the fragment
            binding.setVariable(2, item);
            // executePendingBindings applies both variables at once, so a recycled row does not
            // show stale values until the next frame.
            binding.setVariable(1, fragmentRef.get());
            binding.executePendingBindings();
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public TitleViewHolder(@NonNull ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            binding = viewDataBinding;
        }

        public void bind(final String item) {
            // Title rows use the same variable id 2, here holding the index title string.
            binding.setVariable(2, item);
            binding.executePendingBindings();
        }
    }
}
