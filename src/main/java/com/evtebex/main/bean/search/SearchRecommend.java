/*
 * Pairs two lists in one result: Anchor users in hotUserList and AnchorTag entries in tagList.
 * Both stay null until set, and the getters return the held lists themselves, so callers must
 * check for null.
 */
package com.evtebex.main.bean.search;

import com.evtebex.main.bean.user.Anchor;

import java.util.List;

public class SearchRecommend {
	private List<Anchor> hotUserList;
	private List<AnchorTag> tagList;

	public List<Anchor> getHotUserList() {
		return hotUserList;
	}

	public List<AnchorTag> getTagList() {
		return tagList;
	}

	public void setHotUserList(List<Anchor> hotUserList) {
		this.hotUserList = hotUserList;
	}

	public void setTagList(List<AnchorTag> tagList) {
		this.tagList = tagList;
	}

	@Override
	public String toString() {
		return "SearchRecommend{" +
				"hotUserList=" + hotUserList +
				", tagList=" + tagList +
				'}';
	}
}
