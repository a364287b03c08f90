/*
 * Base for a report list row that carries only the bindable report item. The row exposes no named
 * views, so its Impl subclass holds its own view references.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.report.ReportItem;

public abstract class ItemReportBinding extends ViewDataBinding {

    @Bindable
    protected ReportItem report;

    protected ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
