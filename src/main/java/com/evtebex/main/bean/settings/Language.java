/*
 * Holds two names for a language, an official one and a local one, both null until set. toString
 * quotes each name.
 */
package com.evtebex.main.bean.settings;

public class Language {
	private String officialName;
	private String localName;

	public String getLocalName() {
		return localName;
	}

	public String getOfficialName() {
		return officialName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public void setOfficialName(String officialName) {
		this.officialName = officialName;
	}

	@Override
	public String toString() {
		return "Language{" +
				"officialName='" + officialName + '\'' +
				", localName='" + localName + '\'' +
				'}';
	}
}
