/*
 * Describes one linkable account for display: its type code, an icon, a label, whether it is
 * connected, and a provider id. The provider id is set only through setProviderId. isPhone is the
 * only type check and compares type against ACCOUNT_PHONE.
 */
package com.evtebex.main.bean.settings;

import android.graphics.drawable.Drawable;

public class ConnectAccount {
	/**
	 * These are the codes stored in type. In the shown code, only ACCOUNT_PHONE is compared, in
	 * isPhone.
	 */
	public static final int ACCOUNT_GOOGLE = 10;
	public static final int ACCOUNT_FACEBOOK = 20;
	public static final int ACCOUNT_TWITTER = 30;
	public static final int ACCOUNT_PHONE = 60;


	private int type;
	private Drawable icon;
	private String name;
	private boolean connected;
	private String providerId;

	/**
	 * providerId is not taken here and stays null until setProviderId is called.
	 */
	public ConnectAccount(int type, Drawable icon, String name, boolean connected) {
		this.type = type;
		this.icon = icon;
		this.name = name;
		this.connected = connected;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getProviderId() {
		return providerId;
	}

	public int getType() {
		return type;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isPhone() {
		return type == ACCOUNT_PHONE;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ConnectAccount{" +
				"type=" + type +
				", icon=" + icon +
				", name='" + name + '\'' +
				", connected=" + connected +
				", providerId='" + providerId + '\'' +
				'}';
	}
}
