/*
 * Holds one warehouse entry: an index and a permission as unsigned 16-bit values, an 8-byte
 * iButton transfer code, and start and end dates. Each date can be set or read as a Date, a
 * 10-digit number or a 10-character string, with conversion done by A500DateTimeUtil. The transfer
 * code can be set as raw bytes or as 16 hex characters, and is read back as bytes or as hex.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.a300tlv.util.A500DateTimeUtil;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

import java.util.Date;

/**
 * 该类描述仓库信息
 * 
 * 
 */
public class A300TLVPartWarehouse {
	public static final int LENGTH = 20;

	private WORD index; // 无符号short型值

	private WORD permission; // 无符号short型值

	private byte[] sn = new byte[8]; // 8字节长度的传送码

	private Date startTime; // 起始日期

	private Date endTime; // 失效日期
	/**
	 * Get Unsigned Short value
	 * 
	 * @return unsigned short value
	 */
	public int getIndex() {
		// index is null until setIndex is called, so calling this first, or calling toString,
		// throws NullPointerException.
		return this.index.getUnsignedValue();
	}

	public void setIndex(int index) {
		// The int is cut to 16 bits and read back unsigned, so 65535 returns 65535 and 65536
		// returns 0.
		this.index = new WORD((short) index);
	}

	public int getPermission() {
		return this.permission.getUnsignedValue();
	}

	public void setPermission(int permission) {
		this.permission = new WORD((short) permission);
	}

	public void setSN(byte[] sn) {
		// Stores the caller's array itself, not a copy, without checking null or length.
		this.sn = sn;
	}

	public String getIButtonSN() {
		return Codec.bytesToHexString(sn);
	}

	public void setStartTimeByLong(long startTime) {
		// The long is converted to its decimal text before parsing, so a value with fewer than 10
		// digits produces a shorter string.
		this.startTime = A500DateTimeUtil.formatLen10StringToDate(String
				.valueOf(startTime));
	}

	public Date getStartTimeByDate() {
		return this.startTime;
	}

	/**
	 * 设置此ibutton的失效日期，该参数为一个长度为10的整数形式的日期
	 * 
	 * @param endTime
	 */
	public void setEndTimeByLong(long endTime) {
		this.endTime = A500DateTimeUtil.formatLen10StringToDate(String
				.valueOf(endTime));
	}

	/**
	 * 获取该iButton的失效日期
	 * 
	 * @return
	 */
	public Date getEndTimeByDate() {
		return this.endTime;
	}

	public byte[] getSN() {
		return sn;
	}

	/**
	 * 设置该类所对应的iButton的传送码，该串以16个十六进制字符串表示，而且不能为空
	 * 
	 * @param sn
	 */
	public void setIButtonSN(String sn) {
		// Only null and the text length are checked here. 16 hex characters decode to the 8 bytes
		// that sn holds.
		if (sn == null || sn.length() != 16)
			throw new IllegalArgumentException("The ibutton sn must be 16 length!");
		this.sn = Codec.hexStringToBytes(sn);
	}

	/**
	 * 获得起始时间对应的长度为10的日期数字
	 * 
	 * @return
	 */
	public long getStartTimeByLong() {
		// Passes through the 10-character string form. A startTime that was never set reaches the
		// formatter as null.
		return Long.parseLong(A500DateTimeUtil
				.formatLen10DateToString(this.startTime));
	}

	public void setStartTimeByDate(Date d) {
		this.startTime = d;
	}

	/**
	 * 以长度为10的日期字符串设置起始时间
	 * 
	 * @param time
	 */
	public void setStartTimeByString(String time) {
		this.startTime = A500DateTimeUtil.formatLen10StringToDate(time);
	}

	/**
	 * 获得失效时间对应的长度为10的日期数字
	 * 
	 * @return
	 */
	public long getEndTimeByLong() {
		return Long.parseLong(A500DateTimeUtil
				.formatLen10DateToString(this.endTime));
	}

	/**
	 * 直接设置一个日期类型到本类中
	 * 
	 * @param d
	 */
	public void setEndTimeByDate(Date d) {
		this.endTime = d;
	}

	/**
	 * 以长度为10的日期字符串设置失效时间
	 * 
	 * @param time
	 */
	public void setEndTimeByString(String time) {
		this.endTime = A500DateTimeUtil.formatLen10StringToDate(time);
	}

	@Override
	public String toString() {
		// Calls every getter, so index, permission and both dates must be set before this is
		// called.
		return new StringBuffer().append("A300TLVPartWarehouse( ").append(
				"index: " + getIndex()).append(
				"| permission: " + getPermission()).append(
				"| IButtonSN: " + getIButtonSN()).append(
				"| startTime: " + getStartTimeByDate() + "<"
						+ getStartTimeByLong() + ">").append(
				"| endTime: " + getEndTimeByDate() + "<" + getEndTimeByLong()
						+ ">").append(" )").toString();
	}
}
