/*
 * Shows third-party account links as key/value rows, with the account name as the key and the link
 * status as the value. Unlinked rows are enabled and show an arrow, while linked rows are disabled
 * and hide it. A tap on a row is passed to the adapter's item click listener together with the
 * item and getPos().
 */
package com.evtebex.main.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.settings.ConnectAccount;
import com.evtebex.main.databinding.ItemConnectAccountBinding;

import tv.hinow.mobile.lite.R;

/**
 * 绑定第三方账号Adapter
 */
public class ConnectAccountAdapter extends BaseAdapter<ConnectAccount> {

    public ConnectAccountAdapter() {
        super(R.layout.item_connect_account);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutRes(), parent, false);
        return new ConnectAccountViewHolder(viewDataBinding);
    }

    class ConnectAccountViewHolder extends ViewHolder {
        public ConnectAccountViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int pos, ConnectAccount item) {
            super.setItem(pos, item);

            ItemConnectAccountBinding binding = (ItemConnectAccountBinding) getViewDataBinding();

            String text;

            // A linked account of type 60 with a non-empty provider id shows that id. Any other
            // linked account shows the linked string, and an unlinked account shows the not-linked
            // string, both read through getFragment().
            if (item.isConnected()) {
                if (!TextUtils.isEmpty(item.getProviderId()) && item.getType() == 60) {
                    text = item.getProviderId();
                } else {
                    text = getFragment().getString(R.string.settings_account_linked);
                }
            } else {
                text = getFragment().getString(R.string.settings_account_not_link);
            }

            // The row is enabled only while the account is not linked. That is the same condition
            // that shows the arrow below.
            binding.itemView.setKey(item.getName())
                    .setValue(text)
                    .setEnabled(!item.isConnected());

            if (item.isConnected()) {
                binding.itemView.hideArrow();
            } else {
                binding.itemView.showArrow();
            }

            binding.itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The listener and getPos() are both read when the tap happens, not when the
                    // row is bound. If no listener is set, the tap is ignored.
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(item, getPos());
                    }
                }
            });

        }
    }
}
