/*
 * Item of the voice-changer picker: an effect's engine type, label and icon, plus the selected
 * flag inherited from SelectableItem.
 */
package com.evtebex.main.bean.call;

import android.graphics.drawable.Drawable;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.base.SelectableItem;

/**
 * One voice effect of the voice-changer dialog: the effect type passed to the RTC engine, its name
 * and its icon.
 */
public class VoiceChanger extends SelectableItem {

    /**
     * Handed to the RTC engine unchanged; the value comes from the caller.
     */
    private int type;

    private String name;

    /**
     * Drawable resource id; getIcon resolves it.
     */
    private int icon;

    public VoiceChanger(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Same as the three-argument constructor, then sets the selection state, for example to mark
     * the current effect as preselected.
     */
    public VoiceChanger(int type, String name, int icon, boolean selected) {
        this(type, name, icon);
        setSelected(selected);
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Resolves the resource on every call through ContextToast rather than caching a Drawable.
     */
    public Drawable getIcon() {
        return ContextToast.getInstance().getDrawable2(icon);
    }

    @Override
    public String toString() {
        return "VoiceChanger{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", selected=" + isSelected() +
                '}';
    }
}
