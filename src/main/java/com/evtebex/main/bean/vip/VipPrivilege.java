/*
 * Describes one VIP privilege for display: icon and background resource ids, a name, a short
 * description and a VipPrivilegeDesc with the detail content. Both id getters turn their ids into
 * Drawables through ContextToast's getDrawable2 at call time rather than storing images.
 */
package com.evtebex.main.bean.vip;

import android.graphics.drawable.Drawable;

import com.evtebex.base.util.ContextToast;

public class VipPrivilege {

    private int icon;

    private String name;

    private String desc;

    private int backgroundColor;

    private VipPrivilegeDesc privilegeDesc;

    /**
     * This constructor sets desc but leaves backgroundColor at 0, so getBackgroundColor then
     * passes 0 to getDrawable2.
     */
    public VipPrivilege(int icon, String name, String desc, VipPrivilegeDesc privilegeDesc) {
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.privilegeDesc = privilegeDesc;
    }

    /**
     * This constructor sets backgroundColor but leaves desc null.
     */
    public VipPrivilege(int icon, String name, int backgroundColor, VipPrivilegeDesc privilegeDesc) {
        this.icon = icon;
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.privilegeDesc = privilegeDesc;
    }

    /**
     * Despite its name this returns a Drawable: backgroundColor is looked up as a drawable
     * resource id, not used as a color value.
     */
    public Drawable getBackgroundColor() {
        return ContextToast.getInstance().getDrawable2(backgroundColor);
    }

    public String getDesc() {
        return desc;
    }

    public Drawable getIcon() {
        return ContextToast.getInstance().getDrawable2(icon);
    }

    public String getName() {
        return name;
    }

    public VipPrivilegeDesc getPrivilegeDesc() {
        return privilegeDesc;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivilegeDesc(VipPrivilegeDesc privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    @Override
    public String toString() {
        return "VipPrivilege{" +
                "icon=" + icon +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", backgroundColor=" + backgroundColor +
                ", privilegeDesc=" + privilegeDesc +
                '}';
    }
}
