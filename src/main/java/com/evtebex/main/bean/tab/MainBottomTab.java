/*
 * Models one bottom tab for data binding: resource ids for a normal and a selected icon, the icon
 * size, an optional top margin and a badge text. The icon getters turn the stored ids into
 * Drawables on each call through ContextToast. setRedDotText calls notifyPropertyChanged with
 * BR.redDotText, which matches the @Bindable getter, so bound views re-read the badge. Selection
 * state comes from SelectableItem.
 */
package com.evtebex.main.bean.tab;

import android.graphics.drawable.Drawable;

import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.base.SelectableItem;

public class MainBottomTab extends SelectableItem {
	private int normalIcon;
	private int selectedIcon;
	private String redDotText;
	private int iconWidth;
	private int iconHeight;
	private int marginTop;

	public MainBottomTab(int normalIcon, int selectedIcon, String redDotText, int iconWidth, int iconHeight) {
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
		this.redDotText = redDotText;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		// -1 marks that no top margin was given. The two four-argument constructors leave
		// marginTop at 0 instead, so callers cannot rely on one sentinel for this.
		this.marginTop = -1;
	}

	public MainBottomTab(int normalIcon, int selectedIcon, String redDotText, int iconWidth, int iconHeight,
	                     int marginTop) {
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
		this.redDotText = redDotText;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		this.marginTop = marginTop;
	}

	/**
	 * Leaves redDotText null and marginTop at 0.
	 */
	public MainBottomTab(int normalIcon, int selectedIcon, int iconWidth, int iconHeight) {
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
	}

	public MainBottomTab(int normalIcon, int selectedIcon, int iconWidth, int iconHeight, boolean selected) {
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		// Selection is held by the parent class, so it is set through super.setSelected and not
		// through a field here.
		super.setSelected(selected);
	}

	public int getIconHeight() {
		return iconHeight;
	}

	public int getIconWidth() {
		return iconWidth;
	}

	public int getMarginTop() {
		return marginTop;
	}

	/**
	 * Resolves the drawable from the resource id on every call and does not cache it, so a changed
	 * id takes effect on the next read.
	 */
	public Drawable getNormalIcon() {
		return ContextToast.getInstance().getDrawable2(normalIcon);
	}

	@Bindable
	public String getRedDotText() {
		return redDotText;
	}

	public Drawable getSelectedIcon() {
		return ContextToast.getInstance().getDrawable2(selectedIcon);
	}

	public void setIconHeight(int iconHeight) {
		this.iconHeight = iconHeight;
	}

	public void setIconWidth(int iconWidth) {
		this.iconWidth = iconWidth;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	/**
	 * Unlike setRedDotText, the icon, size and margin setters call no notifyPropertyChanged.
	 */
	public void setNormalIcon(int normalIcon) {
		this.normalIcon = normalIcon;
	}

	public void setRedDotText(String redDotText) {
		this.redDotText = redDotText;
		notifyPropertyChanged(BR.redDotText);
	}

	public void setSelectedIcon(int selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	@Override
	public String toString() {
		return "MainBottomTab{" +
				"normalIcon=" + normalIcon +
				", selectedIcon=" + selectedIcon +
				", redDotText='" + redDotText + '\'' +
				", iconWidth=" + iconWidth +
				", iconHeight=" + iconHeight +
				", marginTop=" + marginTop +
				'}';
	}
}
