/*
 * Carries a list of Anchor users with one flag saying whether a greeting has already been sent, a
 * single flag for the whole list rather than one per user.
 */
package com.evtebex.main.bean.sayhi;

import com.evtebex.main.bean.user.Anchor;

import java.util.List;

public class SayHiList {
	/**
	 * 是否已打过招呼
	 */
	private boolean isSaid;
	/**
	 * 用户列表
	 */
	private List<Anchor> userList;

	public boolean isSaid()
	{
		return isSaid;
	}

	public void setSaid(boolean said)
	{
		isSaid = said;
	}

	public List<Anchor> getUserList()
	{
		return userList;
	}

	public void setUserList(List<Anchor> userList)
	{
		this.userList = userList;
	}

	@Override
	public String toString()
	{
		return "SayHiList{" + "isSaid=" + isSaid + ", userList=" + userList + '}';
	}
}
