/*
 * Holds one tag entry as a selectable item. It has a name set at construction, plus ids, a type
 * code and a total count filled in later through setters. Selection state comes from
 * SelectableItem, and toString prints every field.
 */
package com.evtebex.main.bean.search;

import com.evtebex.main.bean.base.SelectableItem;

import java.io.Serializable;

public class AnchorTag extends SelectableItem implements Serializable {
	private String tagId;
	private String id;
	private int type;
	private String name;
	private long totalCount;

	/**
	 * Only the name is set here. Both ids stay null and type and totalCount stay zero until their
	 * setters run.
	 */
	public AnchorTag(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTagId() {
		return tagId;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public int getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "AnchorTag{" +
				"tagId='" + tagId + '\'' +
				", id='" + id + '\'' +
				", type=" + type +
				", name='" + name + '\'' +
				", totalCount=" + totalCount +
				'}';
	}
}
