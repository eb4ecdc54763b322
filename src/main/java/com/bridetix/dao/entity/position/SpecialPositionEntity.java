/*
 * Mutable bean carrying every field of PositionEntity plus three more: a statusType string, an int
 * dataType and a unitId string. It does not extend PositionEntity, so the shared fields are
 * declared and accessed separately here, and a change to one class's shared fields is not picked
 * up by the other. As there, only the Long id and the four String fields can be null; everything
 * else defaults to zero or false, and no method checks or derives values.
 */
package com.bridetix.dao.entity.position;

public class SpecialPositionEntity {
	private Long id;
	private String statusType;
	/**
	 * Plain int, so the no-arg constructor leaves it 0 rather than null, and an unset dataType
	 * cannot be told apart from a stored 0.
	 */
	private int dataType;
	private String gpsTimestampStr;
	private double latitude;
	private double longitude;
	private short d2d3;
	private float hdop;
	private float speedKPH;
	private float speedMPS;
	private String systemTimestampStr;
	/**
	 * Kept beside systemTimestampStr without any link, so a setter call on one leaves the other as
	 * it was.
	 */
	private long systemTimestamp;
	private int cellId;
	private int lac;
	private boolean roaming;
	private int rssiValue;
	private double altitude;
	private float bearing;
	/**
	 * A short like d2d3 and unitStatus, so callers holding an int must cast, and an out-of-range
	 * value wraps: (short) 40000 is -25536.
	 */
	private short numberOfSatellite;
	/**
	 * Present only in this class and not in PositionEntity, so moving data between the two must
	 * set or drop it by hand.
	 */
	private String unitId;
	private short unitStatus;
	private boolean valid;

	/**
	 * Assigns all twenty-two fields positionally; the order differs from PositionEntity's
	 * constructor by statusType and dataType after id and unitId before unitStatus, so an argument
	 * list cannot be copied between them unchanged.
	 */
	public SpecialPositionEntity(Long id, String statusType, int dataType, String gpsTimestampStr, double latitude,
			double longitude, short d2d3, float hdop, float speedKPH, float speedMPS, String systemTimestampStr,
			long systemTimestamp, int cellId, int lac, boolean roaming, int rssiValue, double altitude, float bearing,
			short numberOfSatellite, String unitId, short unitStatus, boolean valid) {
		super();
		this.id = id;
		this.statusType = statusType;
		this.dataType = dataType;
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
		this.unitId = unitId;
		this.unitStatus = unitStatus;
		this.valid = valid;
	}

	/**
	 * Leaves id and the String fields null and the primitives at zero or false until setters fill
	 * them.
	 */
	public SpecialPositionEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStatusType() {
		return statusType;
	}

	public void setStatusType(String statusType) {
		this.statusType = statusType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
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

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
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
