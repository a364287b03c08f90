/*
 * Agreement row with a checkbox and a text line. One phrase in that line is shown in the primary
 * color, and tapping it opens a URL in a browser.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtebex.base.ui.view.BaseConstrainLayout;
import com.evtebex.base.util.BrowserOpener;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.image.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class ProtocolView extends BaseConstrainLayout {

    private CheckBox mCheckBox;
    private TextView mProtocolTV;

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        mCheckBox = view.findViewById(R.id.check_box);
        mProtocolTV = view.findViewById(R.id.protocol_tv);
    }

    /**
     * Reads the checkbox found in initView, so calling this earlier would dereference a null
     * field.
     */
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    /**
     * destText is sent as a one-element array together with a one-element listener list, so the
     * single phrase and the single browser-opening listener travel together to
     * ViewUtil.highlightText.
     */
    public void setProtocol(String protocol, String destText, String destUrl) {
        List<OnClickListener> clickListenerList = new ArrayList<>();
        clickListenerList.add(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BrowserOpener.open(ProtocolView.this.getContext(), destUrl);
            }
        });
        ViewUtil.highlightText(mProtocolTV, protocol, new
                String[]{destText}, getResources().getColor(R.color.colorPrimary), clickListenerList);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_protocol;
    }
}
