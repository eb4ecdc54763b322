/*
 * A job record that Gson fills, with helpers for the screens. It offers status checks and steps, a
 * label and colour per status, and the destination split into coordinates. It also gives a
 * formatted report time, plus a location and a description that fall back from the violation to
 * the entry or the remarks.
 */
package bridetix.technology.rru.base.api.bean;

import bridetix.technology.rru.base.utils.Utils;

/**
 * One job (booking). Its status goes from NEW (0) through ACCEPTED (1) to COMPLETED (2), the end.
 */
public class CaseBean_V2 {
    public static final int STATUS_NEW = 0;
    public static final int STATUS_ACCEPTED = 1;
    public static final int STATUS_COMPLETED = 2;

    public int id;
    public String case_no;
    public int status;
    public String reported_at;
    public String resolved_at;
    public String remarks;
    /**
     * The destination as "latitude,longitude".
     */
    public String poi;
    public Violation violation;
    public Entry entry;

    public static class Violation {
        public String name;
        public String location;
        public String occurred_at;
    }

    public static class Entry {
        public int id;
        public String number;
        public String device;
        public String vehicle;
        public String container;
        public String consignment;
        public String driver;
        public String driver_contact;
        public String departure;
        public String destination;
        public String route;
    }

    public boolean isEnd() {
        return status == STATUS_COMPLETED;
    }

    /**
     * The status after this one; the end status stays as it is.
     */
    public int getNextStatus() {
        // NEW (0) gives 1 and ACCEPTED (1) gives 2, while COMPLETED (2) stays 2; an unlisted
        // status such as 5 gives 6.
        return isEnd() ? status : status + 1;
    }

    /**
     * Labels the status passed in, not the field, so it can label getNextStatus()'s value as well;
     * any other number gives UNKNOWN.
     */
    public String getStatusString(int status) {
        switch (status) {
            case STATUS_NEW:
                return "NEW";
            case STATUS_ACCEPTED:
                return "ACCEPTED";
            case STATUS_COMPLETED:
                return "COMPLETED";
            default:
                return "UNKNOWN";
        }
    }

    public int getStatusColor() {
        switch (status) {
            case STATUS_NEW:
                // These are ARGB values with full alpha (0xff); an unlisted status falls to the
                // default colour.
                return 0xff294fe9;
            case STATUS_ACCEPTED:
                return 0xffe68a00;
            case STATUS_COMPLETED:
                return 0xff2e7d32;
            default:
                return 0xff757575;
        }
    }

    /**
     * The destination's latitude and longitude.
     */
    public String[] getPoi() {
        // A null poi gives two empty strings. Otherwise the split follows the text, so "13.7"
        // without a comma gives a one-element array.
        return poi == null ? new String[]{"", ""} : poi.split(",");
    }

    public String getTimeString() {
        return Utils.parseDT(reported_at);
    }

    public String getLocation() {
        // A violation with a location wins. Otherwise the entry gives "departure - destination",
        // e.g. "A - B"; with neither, the result is an empty string.
        if (violation != null && violation.location != null) {
            return violation.location;
        }
        return entry == null ? "" : entry.departure + " - " + entry.destination;
    }

    public String getInfo() {
        // With a violation, its name is returned even when that name is null; without one, the
        // remarks are returned.
        return violation != null ? violation.name : remarks;
    }
}
