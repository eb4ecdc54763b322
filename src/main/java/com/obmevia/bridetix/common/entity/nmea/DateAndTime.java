/*
 * Parses a ZDA sentence into year, month and day strings from fields 4, 3 and 2, and marks it
 * valid when more than four fields are present. convertDate moves a date that lies far from the
 * device clock forward by one GPS week rollover.
 */
package com.obmevia.bridetix.common.entity.nmea;

import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.constants.FormatConstants;

import java.util.Calendar;
import java.util.Date;

public class DateAndTime extends AbstractNMEAData {

	/**
	 * field[2], Day
	 * field[3], Month
	 * field[4], Year
	 */
	private String day;
	private String month;
	private String year;
	
	private String receivedDate;

	/** there's a date limit for GPS, every 7168 days. */
	private final static int GPS_LOOP_DAYS = 7160;
	private final static int GPS_WEEK_LOOP = 7168;
	
	public DateAndTime(String v) {
		setSentence(v);
		String[] fields = parseFieldAndRemoveChecksum(v);
		if(fields.length > 4) {
			this.year = fields[4];
			this.month = fields[3];
			this.day = fields[2];

			// Year, month and day order, so DEFAULT_DATE_FORMAT can parse it and the description
			// can show it unchanged.
			receivedDate = year + month + day;
			convertDate();

			valid();
		}
	}

	private void convertDate() {
		try {
			Date date = FormatConstants.DEFAULT_DATE_FORMAT.parse(receivedDate);
			long diff = (System.currentTimeMillis() - date.getTime())/CommonConstants.DAY;
			// A date more than 7160 days before or after now, by absolute difference, is moved
			// 7168 days later and split again into year, month and day. If parsing fails, the
			// received fields stay as they are.
			if((int) Math.abs(diff) > GPS_LOOP_DAYS) {
				/** shift the date forward by one GPS rollover period */
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				c.add(Calendar.DAY_OF_MONTH, GPS_WEEK_LOOP);
				year = FormatConstants.DEFAULT_YEAR_FORMAT.format(c.getTime());
				month = FormatConstants.DEFAULT_MONTH_FORMAT.format(c.getTime());
				day = FormatConstants.DEFAULT_DAY_FORMAT.format(c.getTime());
			}
		} catch (Exception e) {}
	}

	@Override
	public String getDescription() {
		return "Date: " + getDate() + ", Received: " + receivedDate;
	}

	public String getDate() {
		return year + month + day;
	}
	
	public String getType() {
		return "$GPZDA";
	}
}
