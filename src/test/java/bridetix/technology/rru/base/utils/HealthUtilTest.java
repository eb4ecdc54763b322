/*
 * Checks that HealthUtil.getHealthData appends the health answers to a case-info prefix so that,
 * split on ";", each answer sits at a fixed index: temperature at 5, q1..q8 at 6..13, p1..p7 at
 * 14..20 and the register at 23, 24 fields in all. A missing or null value keeps its slot empty,
 * and a ";" inside a value is dropped so it cannot shift the later fields.
 */
package bridetix.technology.rru.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;

/** The health part of the QR text lands on the fields DriverDocumentDetailFragment.checkResult reads. */
public class HealthUtilTest {
    /**
     * Split on ";", the prefix fills indexes 0..4: the marker, the pipe-joined ids, the reason,
     * the name and the id number; its trailing ";" lets the health data follow directly.
     */
    private static final String CASE_INFO = ">>>;101|DA1001|R1001|7;Transit;Ali;900101;";

    private static String[] fields(JsonObject health) {
        // split drops trailing empty strings, so a count of 24 also proves the register at index
        // 23 is non-empty.
        return (CASE_INFO + HealthUtil.getHealthData(health)).trim().split(";");
    }

    @Test
    public void placesEachAnswerAtItsIndex() {
        JsonObject health = new JsonObject();
        health.addProperty("temperature", "36.6");
        // i % 2 gives "1" for q1, "0" for q2 and so on, so a misplaced answer shows up as a
        // swapped pair.
        for (int i = 1; i <= 8; i++) health.addProperty("q" + i, "" + (i % 2));
        for (int i = 1; i <= 7; i++) health.addProperty("p" + i, 0);
        health.addProperty("reason", "Transit");
        health.addProperty("declared", "1");
        health.addProperty("register", "REG-1");
        // A key the format has no slot for; the count of 24 shows it adds no field.
        health.addProperty("remark", "not in the code");

        String[] f = fields(health);
        assertEquals(24, f.length);
        assertEquals("36.6", f[5]);
        assertArrayEquals(new String[]{"1", "0", "1", "0", "1", "0", "1", "0"}, Arrays.copyOfRange(f, 6, 14));
        assertArrayEquals(new String[]{"0", "0", "0", "0", "0", "0", "0"}, Arrays.copyOfRange(f, 14, 21));
        assertEquals("REG-1", f[23]);
    }

    @Test
    public void missingValuesAndSeparatorsKeepThePositions() {
        JsonObject health = new JsonObject();
        health.addProperty("temperature", "37;5");
        health.add("q1", JsonNull.INSTANCE);
        health.addProperty("register", "REG-2");

        String[] f = fields(health);
        assertEquals(24, f.length);
        // "37;5" comes out as "375", which keeps the field count at 24.
        assertEquals("375", f[5]);
        assertEquals("", f[6]);
        assertEquals("REG-2", f[23]);
    }
}
