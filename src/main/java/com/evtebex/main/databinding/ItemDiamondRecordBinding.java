/*
 * Abstract binding for a diamond record row. It exposes the amount, remark and time text views and
 * holds the Record that a subclass reads when binding. The constructor only stores the views, so
 * record stays null until it is set.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.record.Record;

public abstract class ItemDiamondRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView timeText;
    @Bindable
    protected Record record;

    protected ItemDiamondRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountText, TextView remarkText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.remarkText = remarkText;
        this.timeText = timeText;
    }
}
