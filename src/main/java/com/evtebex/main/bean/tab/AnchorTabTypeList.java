/*
 * A serializable list of tab types, where each AnchorTabType has an id, an index type, a title and
 * an optional language list. The outer list and each entry both implement Serializable, so the
 * whole tree can be written out in one pass. This works only if the AnchorTabLanguage elements are
 * serializable too.
 */
package com.evtebex.main.bean.tab;

import java.io.Serializable;
import java.util.List;

public class AnchorTabTypeList implements Serializable {
	private List<AnchorTabType> indexTypeList;

	public List<AnchorTabType> getIndexTypeList() {
		return indexTypeList;
	}

	public void setIndexTypeList(List<AnchorTabType> indexTypeList) {
		this.indexTypeList = indexTypeList;
	}

	@Override
	public String toString() {
		return "AnchorTabTypeList{" +
				"indexTypeList=" + indexTypeList +
				'}';
	}

	/**
	 * This is a static nested class, so it can be built without an outer instance. The constructor
	 * leaves langList null until setLangList is called.
	 */
	public static class AnchorTabType implements Serializable {
		private String id;
		private String indexType;
		private String title;//名称
		private List<AnchorTabLanguage> langList;//语言列表

		public AnchorTabType(String id, String indexType, String title) {
			this.id = id;
			this.indexType = indexType;
			this.title = title;
		}

		public String getId() {
			return id;
		}

		public String getIndexType() {
			return indexType;
		}

		public List<AnchorTabLanguage> getLangList() {
			return langList;
		}

		public String getTitle() {
			return title;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIndexType(String indexType) {
			this.indexType = indexType;
		}

		public void setLangList(List<AnchorTabLanguage> langList) {
			this.langList = langList;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String toString() {
			return "AnchorTabType{" +
					"id='" + id + '\'' +
					", indexType='" + indexType + '\'' +
					", title='" + title + '\'' +
					", langList=" + langList +
					'}';
		}
	}
}
