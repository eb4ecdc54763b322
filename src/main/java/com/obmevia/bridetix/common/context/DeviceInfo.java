/*
 * Holds device and unit identity in static fields that other code reads directly.
 * initializeDeviceInfo fills the series, Android Build properties, app version and a one-time
 * bootstrap timestamp. One of the two initializeUnitInfo overloads fills the unit ID and IMEI.
 * givenDeviceInfo and getDeviceInfo only format whatever the fields hold at that moment, so
 * anything not yet initialized shows as empty.
 */
package com.obmevia.bridetix.common.context;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.constants.StatusConstants;

import java.lang.reflect.Method;
import java.util.Date;

public class DeviceInfo {

	public static final int SLOT_NUMBER = 1;

	/**
	 * Null until initializeDeviceInfo first runs; after that it is never replaced, so it keeps the
	 * first initialization time.
	 */
	public static String BOOTSTRAP;

	public static String APP_VERSION = "";

	public static String DEVICE_FW_VERSION = "";

	public static String BAT_ID = "";

	public static String BAT_ID_DISPLAY = "";

	public static String SERIES = "";

	public static String IMEI = "";

	private static String MANUFACTURER = "";

	private static String IMEI_FROM = "";

	private static String DEVICE_MODEL = "";

	public static String DEVICE_SN = "";

	@SuppressLint("MissingPermission") public static void initializeDeviceInfo(final String pApkVersion) {

		// At most one single-letter prefix can match. If none does, SERIES keeps its earlier
		// value, which is empty at start. A null version throws before any field is set.
		if (pApkVersion.startsWith(StatusConstants.A_SERIES)) {
			SERIES = StatusConstants.A_SERIES;

		} else if (pApkVersion.startsWith(StatusConstants.M_SERIES)) {
			SERIES = StatusConstants.M_SERIES;

		} else if (pApkVersion.startsWith(StatusConstants.E_SERIES)) {
			SERIES = StatusConstants.E_SERIES;

		} else if (pApkVersion.startsWith(StatusConstants.F_SERIES)) {
			SERIES = StatusConstants.F_SERIES;

		} else if (pApkVersion.startsWith(StatusConstants.K_SERIES)) {
			SERIES = StatusConstants.K_SERIES;

		}


		MANUFACTURER = Build.MANUFACTURER;

		DEVICE_MODEL = Build.DEVICE;

		DEVICE_FW_VERSION = Build.DISPLAY;

		DEVICE_SN = Build.SERIAL;

		APP_VERSION = pApkVersion;

		if (BOOTSTRAP == null||BOOTSTRAP.length() == 0) {
			BOOTSTRAP = FormatConstants.BOOTSTRAP_FORMAT.format(new Date());
		}

	}

	public static void initializeUnitInfo(final String pBatIdDisplay,
			final String pImei) {
		IMEI = pImei;
		IMEI_FROM = "(B'SMART)";
		BAT_ID_DISPLAY = pBatIdDisplay;
		// Swaps the halves at index 4, so "12345678" becomes "56781234". A display value shorter
		// than four characters throws StringIndexOutOfBoundsException.
		BAT_ID = pBatIdDisplay.substring(4) + pBatIdDisplay.substring(0, 4);
	}

	@SuppressLint("MissingPermission") public static void initializeUnitInfo(final TelephonyManager pTelephonyManager,
			final String pBatIdDisplay,
			final String pImei) {

		String m_imei = null;
		// getImei is looked up by reflection. Any exception, including the method being absent,
		// leaves m_imei null and sends control to the fallback path.
		try {
			final Class clazz = pTelephonyManager.getClass();
			final Method method = clazz.getMethod("getImei");
			m_imei = (String) method.invoke(pTelephonyManager);
		} catch (final Exception e) {

		}


		if ( (m_imei == null) || (m_imei.length() != 15) || !(m_imei.startsWith("35")))
		{
			// fall back to the given unit id and IMEI below
		}
		else
		{
			// Builds an 8-character unit ID from digits 5-6 plus the last seven digits in
			// upper-case hex, left-padded to six. For "350000120001234" this gives "01" + "0004D2"
			// = "010004D2", and BAT_ID becomes "04D20100".
			final String uniqeId = m_imei.substring(5, 7);
			final String sn = m_imei.substring(8);
			final String hexSn = Integer.toHexString(Integer.valueOf(sn)).toUpperCase();

			final StringBuffer batSb = new StringBuffer(uniqeId);
			for (int i = 0 ; i < 6 - hexSn.length() ;i++)
			{
				batSb.append("0");
			}
			batSb.append(hexSn);

			// Seven decimal digits are at most 0x98967F, so the hex part fits in six characters
			// and this length holds whenever the parse succeeds; the return skips the fallback.
			if (batSb.length() == 8) {
				IMEI = m_imei;
				IMEI_FROM = "(B'SMART)";

				BAT_ID_DISPLAY = batSb.toString();
				BAT_ID = BAT_ID_DISPLAY.substring(4) + BAT_ID_DISPLAY.substring(0, 4);

				return;
			}

	}

		// The display ID is stored unconditionally, but BAT_ID is only recomputed for exactly 8
		// characters; otherwise it keeps its previous value.
		BAT_ID_DISPLAY = pBatIdDisplay;
		if (BAT_ID_DISPLAY.length() == 8) {
			BAT_ID = BAT_ID_DISPLAY.substring(4) + BAT_ID_DISPLAY.substring(0, 4);
		}

		// A null or empty IMEI leaves both IMEI and IMEI_FROM as they were.
		if (pImei != null && pImei.length() > 0) {
			IMEI = pImei;
			IMEI_FROM = "(CM)";
		}

	}

	public static String givenDeviceInfo() {
		final StringBuffer buffer = new StringBuffer();

		buffer.append("Unit ID: ").append(BAT_ID_DISPLAY).append(" \n");

		buffer.append("Unit IMEI: ").append(IMEI).append(" \n");

		buffer.append("OS Version: ").append(DEVICE_FW_VERSION).append(" \n");

		buffer.append("APK Version: ").append(APP_VERSION).append(" \n");

		return buffer.toString();
	}

	/**
	 * Single-line summary in which IMEI_FROM is appended directly after the IMEI with no
	 * separator.
	 */
	public static String getDeviceInfo() {
		final StringBuffer buffer = new StringBuffer();

		buffer.append("<discover-device> ");

		buffer.append("IMEI: ").append(IMEI).append(IMEI_FROM).append(", ");

		buffer.append("Series: ").append(SERIES).append(", ");

		buffer.append("Sw: ").append(APP_VERSION).append(", ");

		buffer.append("Model: ").append(DEVICE_MODEL).append(", ");

		buffer.append("Manufacturer: ").append(MANUFACTURER).append(", ");

		buffer.append("Fw: ").append(DEVICE_FW_VERSION).append(", ");

		buffer.append("SN: ").append(DEVICE_SN);

		return buffer.toString();
	}

	public static boolean isMSeries(){
		return StatusConstants.M_SERIES.equals(SERIES);
	}

	public static boolean isASeries(){
		return StatusConstants.A_SERIES.equals(SERIES);
	}

	public static boolean isESeries(){
		return StatusConstants.E_SERIES.equals(SERIES);
	}

	public static boolean isKSeries(){
		return StatusConstants.K_SERIES.equals(SERIES);
	}

	public static boolean isFSeries(){
		return StatusConstants.F_SERIES.equals(SERIES);
	}
}
