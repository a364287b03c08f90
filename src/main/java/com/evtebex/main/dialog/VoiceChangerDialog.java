/*
 * Presents a full-width bottom dialog listing four fixed voice-changer presets in a four-column
 * grid. initViews fetches the binding and sets up the list, whose SelectableAdapter is filled from
 * buildVoiceChangers. A selection in the adapter is forwarded as the item and its position to the
 * listener given to setOnItemClickListener, if there is one. The dialog itself keeps no record of
 * the selection.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.main.bean.call.VoiceChanger;
import com.evtebex.main.databinding.DialogVoiceChangerBinding;
import com.evtebex.main.ui.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * Audio changer
 */
public class VoiceChangerDialog extends BaseDialog {

    private DialogVoiceChangerBinding binding;
    /**
     * Receives the chosen preset and its adapter position, and may be null.
     */
    private BaseAdapter.OnItemClickListener<VoiceChanger> itemClickListener;

    public VoiceChangerDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog_BottomAnimation);
    }

    private void initVoiceList() {
        // Item animations are switched off, so changes in selection redraw without the default
        // change animation.
        binding.voiceChangerRv.setItemAnimator(null);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        binding.voiceChangerRv.setLayoutManager(layoutManager);
        SelectableAdapter<VoiceChanger> adapter = new SelectableAdapter<>(R.layout.item_voice_changer);
        adapter.addAll(buildVoiceChangers());
        // The listener field is read when a selection happens, so setting it after initViews still
        // takes effect.
        adapter.setOnSelectListener(((position, item) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, position);
            }
        }));
        binding.voiceChangerRv.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener<VoiceChanger> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void initViews() {
        binding = (DialogVoiceChangerBinding) getViewDataBinding();
        initVoiceList();
    }

    /**
     * Builds a new list on every call. The ids 0, 2, 3 and 5 are passed as given and reach the
     * listener inside each item.
     */
    private List<VoiceChanger> buildVoiceChangers() {
        List<VoiceChanger> voiceChangerList = new ArrayList<>();
        // Only this first entry passes a fourth argument, true; the other three use the
        // three-argument constructor.
        voiceChangerList.add(new VoiceChanger(0, getString(R.string.chat_voice_changer_original), R.drawable.ic_clear, true));
        voiceChangerList.add(new VoiceChanger(2, getString(R.string.chat_voice_changer_boy), R.drawable.ic_voice_changer_boy));
        voiceChangerList.add(new VoiceChanger(3, getString(R.string.chat_voice_changer_girl), R.drawable.ic_voice_changer_girl));
        voiceChangerList.add(new VoiceChanger(5, getString(R.string.chat_voice_changer_ethereal), R.drawable.ic_voice_changer_ethereal));
        return voiceChangerList;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_voice_changer;
    }

    @Override
    public int getLocation() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @NonNull
    @Override
    public String tag() {
        return "VoiceChangerDialog";
    }
}
