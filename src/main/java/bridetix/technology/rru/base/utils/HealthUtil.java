package bridetix.technology.rru.base.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Writes the health part of the driver's QR text. It follows the five fields ">>>;ids;type;name;
 * nationalId;" that MyCurrentCaseFragment puts first, so after a split on ";" the fields are:
 * 5 temperature, 6..13 the answers q1..q8, 14..20 the answers p1..p7 ("0" = No), 21 reason,
 * 22 declared, 23 register. DriverDocumentDetailFragment.checkResult reads them at these indices.
 */
public class HealthUtil {
    private static final String[] KEYS = {"temperature", "q1", "q2", "q3", "q4", "q5", "q6", "q7", "q8",
            "p1", "p2", "p3", "p4", "p5", "p6", "p7", "reason", "declared", "register"};

    /**
     * Joins the health record's values under KEYS, each followed by ";". A missing or null value
     * gives an empty field, and a ";" inside a value is dropped so fields never shift.
     */
    public static String getHealthData(JsonObject health) {
        StringBuilder sb = new StringBuilder();
        for (String key : KEYS) {
            JsonElement e = health.get(key);
            if (e != null && !e.isJsonNull()) {
                sb.append(e.getAsString().replace(";", ""));
            }
            sb.append(";");
        }
        return sb.toString();
    }
}
