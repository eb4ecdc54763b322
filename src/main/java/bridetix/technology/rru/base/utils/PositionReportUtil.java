/*
 * Builds one position report as a map of named parameters, mixing the caller's GPS, GSM and
 * vehicle values with fixed values, and converting the raw time through BrideTixUtil.
 */
package bridetix.technology.rru.base.utils;

import java.util.HashMap;
import java.util.Map;

public class PositionReportUtil {
	
	/**
	 * Report Position Meta Data
	 */
	public static Map<String, Object> reportPositionMetaData(Integer cmdRefId,String vehicleRegNo,Double lattitude,Double longitude,Integer altitude,Long time,Float speed, Float vspeed, Float track,
			int gsmCellId, int gsmBcchh, int power, Float hdop, Integer sv, String imeiNo, String regNo){
		
		// Each call creates a new HashMap that the caller owns; null boxed arguments are stored as
		// null values.
		Map<String, Object> parameters = new HashMap<String, Object>();
		
		parameters.put("i_cmd_ref_id", cmdRefId);
		parameters.put("v_bat_id", vehicleRegNo);
		// Event id, unit status, mode, roaming text, LAC id and download channel are fixed here
		// and ignore the arguments.
		parameters.put("i_event_id", 7);
		// The raw time passes through BrideTixUtil.getGPSTime before it is stored.
		parameters.put("d_gps_time_stamp",BrideTixUtil.getGPSTime(time));
		parameters.put("n_latitude",lattitude);
		parameters.put("n_longitude",longitude);
		parameters.put("i_altitude",altitude);
		parameters.put("i_unit_status",2050);
		parameters.put("i_gsm_cell_id",gsmCellId);
		parameters.put("n_horizontal_velocity",speed);
		parameters.put("n_vertical_velocity",vspeed);
		parameters.put("n_direction",track);
		parameters.put("i_mode",4);
		parameters.put("v_gsm_roaming", "Roaming");
		parameters.put("i_gsm_bcchh", gsmBcchh);
		parameters.put("i_sv", sv);
		parameters.put("i_gsm_lac_id",4056);
		parameters.put("i_download_channel",1);	
		parameters.put("v_imei_no", imeiNo);
		parameters.put("v_reg_no", regNo);
		// The single power argument fills both the internal and external power keys.
		parameters.put("n_int_power", power);
		parameters.put("n_ext_power", power);
		parameters.put("n_hdop", hdop);
		
		
		return parameters;
	}
	
}
