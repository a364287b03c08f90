/*
 * Abstract binding for a fans list row. It exposes the avatar, name, level, follow, divider,
 * remark and arrow views, and holds the bound Fans item and the FansFragment for a subclass to
 * read. The constructor also receives a content layout but does not keep it. Both bindable fields
 * stay null until set.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.contacts.Fans;
import com.evtebex.main.ui.fragment.contacts.FansFragment;

public abstract class ItemFansBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatarIv;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView levelIv;
    @NonNull
    public final ImageView followIv;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final ImageView arrowIv;
    /**
     * The hosting fragment, available to the layout's expressions alongside the item.
     */
    @Bindable
    protected FansFragment fansFragment;
    /**
     * The row's data item, which a subclass reads when it binds the views.
     */
    @Bindable
    protected Fans fans;

    protected ItemFansBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView avatarIv, TextView nameText, ImageView levelIv, ImageView followIv, View divider, ConstraintLayout contentLayout, TextView remarkText, ImageView arrowIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIv = avatarIv;
        this.nameText = nameText;
        this.levelIv = levelIv;
        this.followIv = followIv;
        this.divider = divider;
        this.remarkText = remarkText;
        this.arrowIv = arrowIv;
    }
}
