/*
 * Holds typed references to the views of a layout that places one fragment container under a
 * toolbar. The fields are final and are assigned once by the protected constructor, which a
 * concrete subclass calls with views it has already found. The superclass receives the root, the
 * binding component and the observed-field count.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity that hosts one page fragment under a toolbar: navigation and
 * sub-navigation icons, title, sub-menu and menu icons, and the fragment container.
 */
public abstract class ActivityFragmentContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView menuIv;

    @NonNull
    public final ImageView navigationIv;

    @NonNull
    public final ImageView subMenuIv;

    @NonNull
    public final ImageView subNavigationIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Parameters follow the alphabetical order of the field names. menuIv, navigationIv, subMenuIv
     * and subNavigationIv are all ImageView, so a caller that swaps any two of them compiles but
     * binds the wrong icon.
     */
    protected ActivityFragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout fragmentContainer
            , ImageView menuIv
            , ImageView navigationIv
            , ImageView subMenuIv
            , ImageView subNavigationIv
            , TextView titleTv
            , ConstraintLayout toolbar) {
        // Must come before the field stores. The superclass needs the root and field count first.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.menuIv = menuIv;
        this.navigationIv = navigationIv;
        this.subMenuIv = subMenuIv;
        this.subNavigationIv = subNavigationIv;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
    }
}
