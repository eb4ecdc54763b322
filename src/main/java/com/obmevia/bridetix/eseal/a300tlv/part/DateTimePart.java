/*
 * Encodes a date and time as 7 bytes: a 2-byte year from the WORD, then one byte each for month,
 * day, hour, minute and second. The values come from a "yyyyMMddHHmmss" string parsed with a
 * shared SimpleDateFormat. toString hex-encodes the same 7-byte layout that pack produces.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVPackingException;
import com.obmevia.bridetix.eseal.util.TLVUnpackingException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间信息，打包为7个字节：年(2字节)、月、日、时、分、秒
 *
 */
public class DateTimePart {

	public static final int SIZE = 7;

	/**
	 * SimpleDateFormat is not thread-safe and this instance is static, so every parse goes through
	 * the synchronized block in the constructor.
	 */
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
	
	private WORD year = new WORD();

	private byte month;

	private byte day;

	private byte hour;

	private byte minute;

	private byte second;

	public DateTimePart(int year, int month, int day, int hour, int minute,
			int second) {
		
	}

	public DateTimePart(String dateTime) throws ParseException {
		Calendar c = Calendar.getInstance();
		synchronized (DATE_FORMAT) {
			// The default lenient parse rolls over out-of-range fields; for example, month 13
			// becomes January of the following year.
			c.setTime(DATE_FORMAT.parse(dateTime));
		}
		
		this.year.setValue((short)c.get(Calendar.YEAR));
		// Calendar months count from 0, so the +1 stores January as 1.
		this.month = (byte)(c.get(Calendar.MONTH) + 1);
		this.day = (byte)c.get(Calendar.DAY_OF_MONTH);
		this.hour = (byte)c.get(Calendar.HOUR_OF_DAY);
		this.minute = (byte)c.get(Calendar.MINUTE);
		this.second = (byte)c.get(Calendar.SECOND);
	}

	public byte[] pack() throws TLVPackingException {
		byte[] r = new byte[SIZE];

		byte[] yearBytes = ConvertCodecExt.shortToBytes(this.year.getValue());
		r[0] = yearBytes[0];
		r[1] = yearBytes[1];

		r[2] = this.month;
		r[3] = this.day;
		r[4] = this.hour;
		r[5] = this.minute;
		r[6] = this.second;

		return r;
	}

	public void unpack(byte[] bytes) throws TLVUnpackingException {
		
	}

	@Override
	public String toString() {
		// Builds the same 7 bytes as pack so the printed hex matches the encoded form.
		byte[] r = new byte[SIZE];

		byte[] yearBytes = ConvertCodecExt.shortToBytes(this.year.getValue());
		r[0] = yearBytes[0];
		r[1] = yearBytes[1];

		r[2] = this.month;
		r[3] = this.day;
		r[4] = this.hour;
		r[5] = this.minute;
		r[6] = this.second;

		StringBuffer buf = new StringBuffer();
		buf.append(Codec.bytesToHexString(r));

		return buf.toString();
	}

}
