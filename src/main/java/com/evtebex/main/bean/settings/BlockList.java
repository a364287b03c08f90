/*
 * Wraps one page of blocked users: BlockList holds a BlockedPage, which holds the BlockedUser
 * list. Everything is null until set.
 */
package com.evtebex.main.bean.settings;

import java.util.List;

public class BlockList {
	private BlockedPage blockedPage;

	public BlockedPage getBlockedPage() {
		return blockedPage;
	}

	public void setBlockedPage(BlockedPage blockedPage) {
		this.blockedPage = blockedPage;
	}

	@Override
	public String toString() {
		return "BlockList{" +
				"blockedPage=" + blockedPage +
				'}';
	}


	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing BlockList and is
	 * created through one.
	 */
	public class BlockedPage {
		private List<BlockedUser> list;

		public List<BlockedUser> getList() {
			return list;
		}

		public void setList(List<BlockedUser> list) {
			this.list = list;
		}

		@Override
		public String toString() {
			return "BlockedPage{" +
					"list=" + list +
					'}';
		}
	}
}
