/*
 * Holds a list of Account entries, each pairing an int provider code with a provider id string.
 * The list stays null until setBindList runs.
 */
package com.evtebex.main.bean.settings;

import java.util.List;

public class ConnectAccountList {
	private List<Account> bindList;

	public List<Account> getBindList() {
		return bindList;
	}

	public void setBindList(List<Account> bindList) {
		this.bindList = bindList;
	}

	@Override
	public String toString() {
		return "ConnectAccountList{" +
				"bindList=" + bindList +
				'}';
	}

	/**
	 * This is a non-static inner class, so each instance needs an enclosing ConnectAccountList.
	 * provider defaults to 0 and providerId to null until set.
	 */
	public class Account {
		private int provider;
		private String providerId;

		public int getProvider() {
			return provider;
		}

		public String getProviderId() {
			return providerId;
		}

		public void setProvider(int provider) {
			this.provider = provider;
		}

		public void setProviderId(String providerId) {
			this.providerId = providerId;
		}

		@Override
		public String toString() {
			return "Account{" +
					"provider=" + provider +
					", providerId='" + providerId + '\'' +
					'}';
		}
	}
}
