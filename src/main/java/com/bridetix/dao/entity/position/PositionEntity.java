/*
 * Mutable bean for one position record: coordinates and altitude, fix-quality and speed values,
 * cell and signal numbers, two timestamps and status flags. Apart from the Long id every field is
 * primitive, so only id can be null and any other unset field reads as zero or false. Values move
 * in and out unchanged through the full constructor or the setters, and no method derives,
 * validates or cross-checks one field from another.
 */
package com.bridetix.dao.entity.position;

public class PositionEntity {
	/**
	 * Boxed so that null can mark a record with no id yet.
	 */
	private Long id;
	private String gpsTimestampStr;
	/**
	 * Defaults to 0.0, so after the no-arg constructor an unset position reads as 0.0, 0.0, the
	 * same as a stored one at those coordinates.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Java short, range -32768 to 32767; an int passed to the setter needs a cast, and casting
	 * 40000 yields -25536.
	 */
	private short d2d3;
	private float hdop;
	/**
	 * speedKPH and speedMPS are stored separately and nothing keeps them consistent: 36 km/h would
	 * be 10 m/s, but setting one leaves the other unchanged.
	 */
	private float speedKPH;
	private float speedMPS;
	/**
	 * Text form of systemTimestamp, kept beside it and changed only through its own setter.
	 */
	private String systemTimestampStr;
	private long systemTimestamp;
	private int cellId;
	private int lac;
	private boolean roaming;
	private int rssiValue;
	private double altitude;
	private float bearing;
	private short numberOfSatellite;
	private short unitStatus;
	private boolean valid;

	/**
	 * Assigns all nineteen fields in declaration order; neighbouring parameters of the same type,
	 * such as speedKPH and speedMPS or cellId and lac, can be swapped without a compile error.
	 */
	public PositionEntity(Long id, String gpsTimestampStr, double latitude, double longitude, short d2d3, float hdop,
			float speedKPH, float speedMPS, String systemTimestampStr, long systemTimestamp, int cellId, int lac,
			boolean roaming, int rssiValue, double altitude, float bearing, short numberOfSatellite, short unitStatus,
			boolean valid) {
		super();
		this.id = id;
		this.gpsTimestampStr = gpsTimestampStr;
		this.latitude = latitude;
		this.longitude = longitude;
		this.d2d3 = d2d3;
		this.hdop = hdop;
		this.speedKPH = speedKPH;
		this.speedMPS = speedMPS;
		this.systemTimestampStr = systemTimestampStr;
		this.systemTimestamp = systemTimestamp;
		this.cellId = cellId;
		this.lac = lac;
		this.roaming = roaming;
		this.rssiValue = rssiValue;
		this.altitude = altitude;
		this.bearing = bearing;
		this.numberOfSatellite = numberOfSatellite;
		this.unitStatus = unitStatus;
		this.valid = valid;
	}

	public PositionEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGpsTimestampStr() {
		return gpsTimestampStr;
	}

	public void setGpsTimestampStr(String gpsTimestampStr) {
		this.gpsTimestampStr = gpsTimestampStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public short getD2d3() {
		return d2d3;
	}

	public void setD2d3(short d2d3) {
		this.d2d3 = d2d3;
	}

	public float getHdop() {
		return hdop;
	}

	public void setHdop(float hdop) {
		this.hdop = hdop;
	}

	public float getSpeedKPH() {
		return speedKPH;
	}

	public void setSpeedKPH(float speedKPH) {
		this.speedKPH = speedKPH;
	}

	public float getSpeedMPS() {
		return speedMPS;
	}

	public void setSpeedMPS(float speedMPS) {
		this.speedMPS = speedMPS;
	}

	public String getSystemTimestampStr() {
		return systemTimestampStr;
	}

	public void setSystemTimestampStr(String systemTimestampStr) {
		this.systemTimestampStr = systemTimestampStr;
	}

	public long getSystemTimestamp() {
		return systemTimestamp;
	}

	public void setSystemTimestamp(long systemTimestamp) {
		this.systemTimestamp = systemTimestamp;
	}

	public int getCellId() {
		return cellId;
	}

	public void setCellId(int cellId) {
		this.cellId = cellId;
	}

	public int getLac() {
		return lac;
	}

	public void setLac(int lac) {
		this.lac = lac;
	}

	public boolean getRoaming() {
		return roaming;
	}

	public void setRoaming(boolean roaming) {
		this.roaming = roaming;
	}

	public int getRssiValue() {
		return rssiValue;
	}

	public void setRssiValue(int rssiValue) {
		this.rssiValue = rssiValue;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public float getBearing() {
		return bearing;
	}

	public void setBearing(float bearing) {
		this.bearing = bearing;
	}

	public short getNumberOfSatellite() {
		return numberOfSatellite;
	}

	public void setNumberOfSatellite(short numberOfSatellite) {
		this.numberOfSatellite = numberOfSatellite;
	}

	public short getUnitStatus() {
		return unitStatus;
	}

	public void setUnitStatus(short unitStatus) {
		this.unitStatus = unitStatus;
	}

	public boolean getValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
