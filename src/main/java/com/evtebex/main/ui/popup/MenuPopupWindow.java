/*
 * Shows a list of MenuPopup entries in a popup with a vertical RecyclerView. Tapping an entry
 * closes the popup and then passes the tap on to the caller's listener. The constructor builds the
 * content view before binding, and building the view is what creates the adapter, so bindItems
 * finds the adapter in place. Showing and dismissing use the popup_menu_in and popup_menu_out
 * animations.
 */
package com.evtebex.main.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.popup.MenuPopup;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import tv.hinow.mobile.lite.R;

public class MenuPopupWindow extends BasePopupWindow {

    private BaseAdapter<MenuPopup> adapter;

    public MenuPopupWindow(Context context, List<MenuPopup> items, BaseAdapter.OnItemClickListener<MenuPopup> listener) {
        super(context);
        setContentView(onCreateContentView());
        bindItems(items, listener);
    }

    /**
     * Does nothing when the adapter has not been built yet by onCreateContentView(); in that case
     * the items and listener passed here are dropped.
     */
    private void bindItems(List<MenuPopup> items, BaseAdapter.OnItemClickListener<MenuPopup> listener) {
        if (adapter != null) {
            // The caller's listener is wrapped so the popup is dismissed before it runs; with a
            // null listener, a tap still closes the popup.
            adapter.setOnItemClickListener((item, position) -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
            adapter.updateList(items);
        }
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popup_menu_out);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popup_menu_in);
    }

    public View onCreateContentView() {
        // Building the view from popup_menu also assigns the adapter field through
        // initRecyclerView, so this must run before bindItems.
        View root = createPopupById(R.layout.popup_menu);
        RecyclerView rv = root.findViewById(R.id.menu_rv);
        initRecyclerView(rv);
        return root;
    }

    private void initRecyclerView(RecyclerView rv) {
        // Each row is laid out from item_popup_menu.
        adapter = new BaseAdapter<>(R.layout.item_popup_menu);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }
}
