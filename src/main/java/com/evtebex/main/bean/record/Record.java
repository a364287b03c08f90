/*
 * Holds one balance transaction: an absolute-value amount string, a direction code, a remark, a
 * time, the resulting balance, refund-user details and a type. It is Serializable, and
 * formatAmount combines isDecrease with RandomUtil.formatMoney to produce a signed amount string.
 */
package com.evtebex.main.bean.record;

import com.evtebex.base.util.RandomUtil;

import java.io.Serializable;

public class Record implements Serializable {

	/**
	 * 交易Id
	 */
	private String id;
	/**
	 * 额度 | 绝对值
	 */
	private String amount;
	/**
	 * 当前交易方向，20 表示减少
	 */
	private int direction;
	/**
	 * 附加信息
	 */
	private String remark;

	/**
	 * 交易时间
	 */
	private long createdTime;

	/**
	 * 当前余额
	 */
	private String currentAmount;

	/**
	 * 退款人名称
	 */
	private String refundUsername;

	/**
	 * 退款人Id
	 */
	private String refundUserId;
	/**
	 * 退款人大头像
	 */
	private String refundUserAvatar;
	/**
	 * 交易类型
	 */
	private String type;

	public String getAmount()
	{
		return amount;
	}

	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	public int getDirection()
	{
		return direction;
	}

	public void setDirection(int direction)
	{
		this.direction = direction;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public long getCreatedTime()
	{
		return createdTime;
	}

	public void setCreatedTime(long createdTime)
	{
		this.createdTime = createdTime;
	}

	public String getCurrentAmount()
	{
		return currentAmount;
	}

	public void setCurrentAmount(String currentAmount)
	{
		this.currentAmount = currentAmount;
	}

	public String getRefundUsername()
	{
		return refundUsername;
	}

	public void setRefundUsername(String refundUsername)
	{
		this.refundUsername = refundUsername;
	}

	public String getRefundUserId()
	{
		return refundUserId;
	}

	public void setRefundUserId(String refundUserId)
	{
		this.refundUserId = refundUserId;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Only direction 20 counts as a decrease; every other value, including the default 0, is
	 * treated as an increase.
	 */
	public boolean isDecrease()
	{
		return direction == 20;
	}

	public String getRefundUserAvatar()
	{
		return refundUserAvatar;
	}

	public void setRefundUserAvatar(String refundUserAvatar)
	{
		this.refundUserAvatar = refundUserAvatar;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	@Override
	public String toString()
	{
		return "Record{" + "id='" + id + '\'' + ", amount='" + amount + '\'' + ", direction=" + direction + ", " +
				"remark='" + remark + '\'' + ", createdTime=" + createdTime + ", currentAmount='" + currentAmount +
				'\'' + ", refundUsername='" + refundUsername + '\'' + ", refundUserId='" + refundUserId + '\'' + "," +
				" refundUserAvatar='" + refundUserAvatar + '\'' + ", type='" + type + '\'' + '}';
	}

	/**
	 * The sign comes only from direction, because amount is stored as an absolute value. Example:
	 * amount "12.5" with direction 20 gives "-" followed by formatMoney("12.5"), and with
	 * direction 10 gives "+" followed by the same text.
	 */
	public String formatAmount()
	{
		if (isDecrease())
		{
			return "-" + RandomUtil.formatMoney(amount);
		}
		else
		{
			return "+" + RandomUtil.formatMoney(amount);
		}
	}
}
