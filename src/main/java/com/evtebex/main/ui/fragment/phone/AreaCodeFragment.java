/*
 * Lets the user pick a dialing area code from an indexed list. The choice is returned by posting
 * the chosen AreaCode on the default EventBus, after which the page closes. The list comes from
 * the "area_code_list" entry in MmkvDataPref when one is stored. Otherwise it is read from the
 * area_code.json asset, cached under the same key and then shown. onViewCreated fetches the data
 * binding before initAreaCodeList, which depends on it.
 */
package com.evtebex.main.ui.fragment.phone;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.indexable.IndexableAdapter;
import com.evtebex.base.util.AssetJsonLoader;
import com.evtebex.main.bean.phone.AreaCode;
import com.evtebex.main.databinding.FragmentAreaCodeBinding;
import com.evtebex.main.ui.adapter.IndexableFragmentAdapter;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

/**
 * 选择区号
 */
public class AreaCodeFragment extends SlideBackFragment2 {

    private FragmentAreaCodeBinding binding;

    private void initAreaCodeList() {
        final IndexableFragmentAdapter<AreaCode> adapter = new IndexableFragmentAdapter<>(this, R.layout.item_area_code_title, R.layout.item_area_code_content);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<AreaCode>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, AreaCode entity) {
                // Subscribers to AreaCode, such as EnterPhoneNumberFragment.receiveAreaCode, get
                // the chosen entry. It is posted before finish so the result is sent before this
                // page closes.
                EventBus.getDefault().post(entity);
                finish();
            }
        });
        binding.indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.indexableLayout.setAdapter(adapter);
        // 禁用置顶
        binding.indexableLayout.setStickyEnable(false);
        binding.indexableLayout.setOverlayStyle_Center();

        List<AreaCode> areaCodeList = MmkvDataPref.getInstance().getList("area_code_list", AreaCode.class);
        // A null list means nothing is cached. If the asset load also yields null, nothing is
        // cached and the adapter receives no data.
        if (areaCodeList == null) {
            AssetJsonLoader.loadAssetJson(getContext(), "area_code.json", AreaCode.class, new AssetJsonLoader.LoadCallback<AreaCode>() {
                @Override
                public void onLoaded(List<AreaCode> models) {
                    if (models != null) {
                        MmkvDataPref.getInstance().put("area_code_list", models);
                        adapter.setData(models);
                    }
                }
            });
        } else {
            adapter.setData(areaCodeList);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMainTitle(R.string.phone_area_code);

        // Must be set before initAreaCodeList, which reads binding.indexableLayout.
        binding = (FragmentAreaCodeBinding) getViewDataBinding();

        initAreaCodeList();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_area_code;
    }

    @Override
    @NonNull
    public String tag() {
        return "AreaCodeFragment";
    }
}
