/*
 * Holds one log row of position-related text as a mutable bean: an id, a bootstrap string, a GPS
 * time as both Long and text, a location string, five raw strings each paired with a Desc string,
 * and a second time, also as Long and text. Nothing is parsed or checked, and values pass through
 * the constructors and setters exactly as given.
 */
package com.bridetix.dao.entity.position;

public class NMEALogEntity {
	/**
	 * Boxed Long, so null can mark a row with no id yet; the no-arg constructor leaves it null.
	 */
	private Long id;
	private String bootstrap;
	/**
	 * Numeric GPS time, with gpsTimestampStr beside it set on its own, so changing one through its
	 * setter leaves the other as it was.
	 */
	private Long gpsTimestamp;
	private String gpsTimestampStr;
	private String location;
	/**
	 * Each raw string from here down to gsa has its own Desc partner; both are stored as given and
	 * no Desc is ever derived from its raw value.
	 */
	private String zda;
	private String zdaDesc;
	private String gga;
	private String ggaDesc;
	private String vtg;
	private String vtgDesc;
	private String rmc;
	private String rmcDesc;
	private String gsa;
	private String gsaDesc;
	/**
	 * Second time pair, independent of gpsTimestamp; both Long times stay null unless set, so
	 * unboxing one into a long throws NullPointerException.
	 */
	private Long timestamp;
	private String timestampStr;

	/**
	 * Takes all seventeen fields positionally and fourteen of them are String, so swapping two
	 * neighbours such as zda and zdaDesc still compiles and stores them crossed.
	 */
	public NMEALogEntity(Long id, String bootstrap, Long gpsTimestamp, String gpsTimestampStr, String location,
			String zda, String zdaDesc, String gga, String ggaDesc, String vtg, String vtgDesc, String rmc,
			String rmcDesc, String gsa, String gsaDesc, Long timestamp, String timestampStr) {
		super();
		this.id = id;
		this.bootstrap = bootstrap;
		this.gpsTimestamp = gpsTimestamp;
		this.gpsTimestampStr = gpsTimestampStr;
		this.location = location;
		this.zda = zda;
		this.zdaDesc = zdaDesc;
		this.gga = gga;
		this.ggaDesc = ggaDesc;
		this.vtg = vtg;
		this.vtgDesc = vtgDesc;
		this.rmc = rmc;
		this.rmcDesc = rmcDesc;
		this.gsa = gsa;
		this.gsaDesc = gsaDesc;
		this.timestamp = timestamp;
		this.timestampStr = timestampStr;
	}

	/**
	 * Leaves every field null, since all are reference types, until setters fill them.
	 */
	public NMEALogEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBootstrap() {
		return bootstrap;
	}

	public void setBootstrap(String bootstrap) {
		this.bootstrap = bootstrap;
	}

	public Long getGpsTimestamp() {
		return gpsTimestamp;
	}

	public void setGpsTimestamp(Long gpsTimestamp) {
		this.gpsTimestamp = gpsTimestamp;
	}

	public String getGpsTimestampStr() {
		return gpsTimestampStr;
	}

	public void setGpsTimestampStr(String gpsTimestampStr) {
		this.gpsTimestampStr = gpsTimestampStr;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getZda() {
		return zda;
	}

	public void setZda(String zda) {
		this.zda = zda;
	}

	public String getZdaDesc() {
		return zdaDesc;
	}

	public void setZdaDesc(String zdaDesc) {
		this.zdaDesc = zdaDesc;
	}

	public String getGga() {
		return gga;
	}

	public void setGga(String gga) {
		this.gga = gga;
	}

	public String getGgaDesc() {
		return ggaDesc;
	}

	public void setGgaDesc(String ggaDesc) {
		this.ggaDesc = ggaDesc;
	}

	public String getVtg() {
		return vtg;
	}

	public void setVtg(String vtg) {
		this.vtg = vtg;
	}

	public String getVtgDesc() {
		return vtgDesc;
	}

	public void setVtgDesc(String vtgDesc) {
		this.vtgDesc = vtgDesc;
	}

	public String getRmc() {
		return rmc;
	}

	public void setRmc(String rmc) {
		this.rmc = rmc;
	}

	public String getRmcDesc() {
		return rmcDesc;
	}

	public void setRmcDesc(String rmcDesc) {
		this.rmcDesc = rmcDesc;
	}

	public String getGsa() {
		return gsa;
	}

	public void setGsa(String gsa) {
		this.gsa = gsa;
	}

	public String getGsaDesc() {
		return gsaDesc;
	}

	public void setGsaDesc(String gsaDesc) {
		this.gsaDesc = gsaDesc;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public String getTimestampStr() {
		return timestampStr;
	}

	public void setTimestampStr(String timestampStr) {
		this.timestampStr = timestampStr;
	}
}
