/*
 * A lighter privilege entry with just an icon resource id, a name and a background value. Unlike
 * VipPrivilege, this class returns the background value as the raw int rather than as a Drawable.
 */
package com.evtebex.main.bean.vip;

import android.graphics.drawable.Drawable;

import com.evtebex.base.util.ContextToast;

public class VipPrivilege2 {

    private int icon;

    private String name;

    private int backgroundColor;

    public VipPrivilege2(int icon, String name, int backgroundColor) {
        this.icon = icon;
        this.name = name;
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Drawable getIcon() {
        // An icon id of 0 means no icon, so null comes back without asking getDrawable2 for a
        // resource.
        if (icon == 0) {
            return null;
        }
        return ContextToast.getInstance().getDrawable2(icon);
    }

    public String getName() {
        return name;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "VipPrivilege2{" +
                "icon=" + icon +
                ", name='" + name + '\'' +
                ", backgroundColor=" + backgroundColor +
                '}';
    }
}
