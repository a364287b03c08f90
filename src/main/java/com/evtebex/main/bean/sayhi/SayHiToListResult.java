/*
 * Holds the outcome of greeting several users at once: a list of saved message entities and a list
 * of send-interval entries.
 */
package com.evtebex.main.bean.sayhi;

import com.evtebex.main.bean.message.text.SayHiSendInterval;
import com.evtebex.main.db.model.HiNowDbMessage;

import java.util.List;

public class SayHiToListResult {
	/**
	 * 文本消息列表
	 */
	private List<HiNowDbMessage> messageList;

	/**
	 * 发送时间间隔列表
	 */
	private List<SayHiSendInterval> sendIntervalList;

	public List<HiNowDbMessage> getMessageList()
	{
		return messageList;
	}

	public void setMessageList(List<HiNowDbMessage> messageList)
	{
		this.messageList = messageList;
	}

	/**
	 * The two lists are held separately; nothing here ties them to the same length or order.
	 */
	public List<SayHiSendInterval> getSendIntervalList()
	{
		return sendIntervalList;
	}

	public void setSendIntervalList(List<SayHiSendInterval> sendIntervalList)
	{
		this.sendIntervalList = sendIntervalList;
	}

	@Override
	public String toString()
	{
		return "SayHiToListResult{" + "messageList=" + messageList + ", sendIntervalList=" + sendIntervalList + '}';
	}
}
