/*
 * Shows a bottom, full-width, undimmed 52dp bar of call menu buttons in an eight-column grid,
 * reporting taps to a MoreListener. Types 30/31 (microphone), 80/81 (clear or restore screen) and
 * 90/91 (camera) come in toggling pairs: a tap swaps the item to its partner type and icon through
 * replaceMenuType, then tells the listener the new state. Types 100 (report) and 110 (HD) only
 * forward the click. The initial set comes from buildMenuItems when the views are initialised.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.bean.call.BottomMenu;
import com.evtebex.main.databinding.DialogMoreBinding;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class MoreDialog extends BaseDialog {

    private DialogMoreBinding binding;
    private MoreListener listener;
    private BaseAdapter<BottomMenu> adapter;

    public MoreDialog(@NonNull Context context) {

        super(context, R.style.BaseDialog_BottomAnimation);
    }

    @Override
    public int getDimAmount() {

        // Zero dim leaves the content behind the bar fully visible.
        return 0;
    }

    @Override
    public int getLayoutResource() {

        return R.layout.dialog_more;
    }

    @Override
    public int getLocation() {

        return Gravity.BOTTOM;
    }


    @Override
    public int getWidth() {

        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 获取高度
     * @return 高度
     */
    @Override
    public int getHeight() {

        // buildMenuItems yields at most five items for eight columns, so the buttons always fit
        // one row of this height.
        return DensityUtil.dp2px(getContext(), 52);
    }

    @NonNull
    @Override
    public String tag() {

        return "MoreDialog";
    }

    @Override
    public void initViews() {

        binding = (DialogMoreBinding) getViewDataBinding();
        setupMenu();
    }

    public void setListener(MoreListener l) {

        listener = l;
    }

    private void setupMenu() {

        adapter = new BaseAdapter<>(R.layout.item_bottom_menu);
        adapter.setOnItemClickListener((item, position) -> {

            // For example, tapping 30 (microphone-on icon) turns the item into 31 with the off
            // icon and calls onMicrophoneOff; tapping it again restores 30 and calls
            // onMicrophoneOn.
            switch (item.getType()) {
                case 30:
                    replaceMenuType(new int[] {30}, 31, R.drawable.ic_chat_microphone_off);
                    if (listener != null) {
                        listener.onMicrophoneOff();
                    }
                    break;
                case 31:
                    replaceMenuType(new int[] {31}, 30, R.drawable.ic_chat_microphone_on);
                    if (listener != null) {
                        listener.onMicrophoneOn();
                    }
                    break;
                case 80:
                    replaceMenuType(new int[] {80}, 81, R.drawable.ic_chat_restore_screen);
                    if (listener != null) {
                        listener.onClearScreen();
                    }
                    break;
                case 81:
                    replaceMenuType(new int[] {81}, 80, R.drawable.ic_chat_clear_screen);
                    if (listener != null) {
                        listener.onRestoreScreen();
                    }
                    break;
                case 90:
                    // Type 90 shows the front camera icon; tapping it reports frontCamera false
                    // and switches the item to 91 with the back camera icon.
                    replaceMenuType(new int[] {90}, 91, R.drawable.ic_chat_back_camera);
                    if (listener != null) {
                        listener.onCameraSwitched(false);
                    }
                    break;
                case 91:
                    replaceMenuType(new int[] {91}, 90, R.drawable.ic_chat_front_camera);
                    if (listener != null) {
                        listener.onCameraSwitched(true);
                    }
                    break;
                case 100:
                    if (listener != null) {
                        listener.onReport();
                    }
                    break;
                case 110:
                    if (listener != null) {
                        listener.onHdClicked();
                    }
                    break;
            }
        });

        binding.moreRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 8));
        binding.moreRecyclerView.setAdapter(adapter);
        adapter.updateList(buildMenuItems());
    }

    /**
     * Changes every item whose type is in oldTypes to newType and newIcon, editing items in place
     * and calling no adapter notification itself; it does nothing before setupMenu has created the
     * adapter.
     */
    public void replaceMenuType(int[] oldTypes, int newType, int newIcon) {

        if (adapter != null) {
            for (BottomMenu menu : adapter.getItems()) {
                for (int t : oldTypes) {
                    if (menu.getType() == t) {
                        menu.setType(newType);
                        menu.setIcon(newIcon);
                        break;
                    }
                }
            }
        }
    }

    private List<BottomMenu> buildMenuItems() {

        List<BottomMenu> items = new ArrayList<>();
        // The HD entry is listed first, and only for accounts that are not new VIP.
        if (!AccountManager.getInstance().getAccount().isNewVip()) {
            items.add(new BottomMenu(110, R.drawable.ic_chat_hd));
        }
        items.add(new BottomMenu(90, R.drawable.ic_chat_front_camera));
        items.add(new BottomMenu(30, R.drawable.ic_chat_microphone_on));
        items.add(new BottomMenu(80, R.drawable.ic_chat_clear_screen));
        items.add(new BottomMenu(100, R.drawable.ic_chat_report));
        return items;
    }

    public interface MoreListener {

        void onMicrophoneOff();
        void onMicrophoneOn();
        void onClearScreen();
        void onRestoreScreen();
        void onCameraSwitched(boolean frontCamera);
        void onHdClicked();
        void onReport();
    }
}
