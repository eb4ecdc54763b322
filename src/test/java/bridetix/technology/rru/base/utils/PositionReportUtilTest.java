/*
 * Checks that reportPositionMetaData turns its positional arguments into a 23-entry map,
 * formatting the epoch-millisecond fix time as a UTC "yyyy-MM-dd HH:mm:ss" string and keeping the
 * other values' types.
 */
package bridetix.technology.rru.base.utils;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

/** U15: the position report's parameters, with the fix time as the UTC GPS time. */
public class PositionReportUtilTest {
    @Test
    public void buildsReportParameters() {
        Map<String, Object> p = PositionReportUtil.reportPositionMetaData(5, "BAT-3301", 3.07, 101.52, 40,
                1700000000000L, 12.5f, 0f, 90f, 1234, 56, 12, 0.9f, 8, "356938035643809", "WXY 1234");
        // 1700000000000 ms is 1,700,000,000 s after the epoch, which is 2023-11-14 22:13:20 in
        // UTC.
        assertEquals("2023-11-14 22:13:20", p.get("d_gps_time_stamp"));
        assertEquals("BAT-3301", p.get("v_bat_id"));
        assertEquals("WXY 1234", p.get("v_reg_no"));
        // assertEquals compares objects here, so the map must hold a Double 101.52 and, below, an
        // Integer 12, not their strings.
        assertEquals(101.52, p.get("n_longitude"));
        assertEquals(12, p.get("n_ext_power"));
        assertEquals(23, p.size());
    }
}
