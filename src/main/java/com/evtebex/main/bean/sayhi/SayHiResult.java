/*
 * Holds the outcome of greeting one user: the saved message entity and the send-interval text.
 * getSendInterval combines the two into a SayHiSendInterval.
 */
package com.evtebex.main.bean.sayhi;

import com.evtebex.main.bean.message.text.SayHiSendInterval;
import com.evtebex.main.db.model.HiNowDbMessage;

public class SayHiResult {

	/**
	 * 返回的文本消息实体
	 */
	private HiNowDbMessage message;

	/**
	 * 发送时间间隔
	 */
	private String sendIntervals;

	public HiNowDbMessage getMessage()
	{
		return message;
	}

	/**
	 * Builds a new SayHiSendInterval on every call from the message's receiver id and
	 * sendIntervals; message must be set first, or the getReceiveUserId call throws
	 * NullPointerException.
	 */
	public SayHiSendInterval getSendInterval()
	{
		SayHiSendInterval interval = new SayHiSendInterval();
		interval.setReceiveUserId(message.getReceiveUserId());
		interval.setSendIntervals(sendIntervals);
		return interval;
	}

	public void setMessage(HiNowDbMessage message)
	{
		this.message = message;
	}

	public String getSendIntervals()
	{
		return sendIntervals;
	}

	public void setSendIntervals(String sendIntervals)
	{
		this.sendIntervals = sendIntervals;
	}

	@Override
	public String toString()
	{
		return "SayHiResult{" + "message=" + message + ", sendIntervals='" + sendIntervals + '\'' + '}';
	}
}
