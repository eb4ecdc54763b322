/*
 * Reads and writes the signed-in account's data in the private "profile" preferences, storing
 * objects as JSON through App.gson, and keeps the current job id in a separate "data" file. Writes
 * use apply, which saves to disk asynchronously, but later reads in the same process see the new
 * values at once. saveOfficer clears and setLogoutFlag sets the flag that isLogout reads.
 * Unwritten keys return the getters' defaults: null for the account and objects, empty strings for
 * phone, country code and job id.
 */
package bridetix.technology.rru.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.api.bean.ProfileBean;

import com.blankj.utilcode.util.Utils;

/**
 * What the signed-in account leaves for the other screens, kept in SharedPreferences.
 */
public class ProfileUtils {
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_OFFICER_ID = "officer_id";
    private static final String KEY_OFFICER_PASSWORD = "officer_password";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_RECT_LOGIN = "rect_login";
    private static final String KEY_CURRENT_JOB = "jobId";
    /**
     * A prefix to which the case id is appended, so case 42 is stored under "case_time_42".
     */
    private static final String KEY_CASE_TIME = "case_time_";
    private static final String KEY_LOGOUT = "logout";

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("profile", Context.MODE_PRIVATE);
    }

    public static void saveProfile(ProfileBean profile) {
        sp().edit().putString(KEY_PROFILE, App.gson.toJson(profile)).apply();
    }

    public static ProfileBean getProfile() {
        // With no saved profile, getString gives null and Gson's fromJson on a null string returns
        // null, so callers get null rather than an exception.
        return App.gson.fromJson(sp().getString(KEY_PROFILE, null), ProfileBean.class);
    }

    /**
     * Stores the account that signed in, and clears the logout flag.
     */
    public static void saveOfficer(String officerId, String password) {
        // A single editor writes all three keys, so they are applied together.
        sp().edit().putString(KEY_OFFICER_ID, officerId).putString(KEY_OFFICER_PASSWORD, password)
                .putBoolean(KEY_LOGOUT, false).apply();
    }

    public static String getOfficerId() {
        return sp().getString(KEY_OFFICER_ID, null);
    }

    public static String getOfficerPassword() {
        return sp().getString(KEY_OFFICER_PASSWORD, null);
    }

    public static void savePhone(String countryCode, String phone) {
        sp().edit().putString(KEY_COUNTRY_CODE, countryCode).putString(KEY_PHONE, phone).apply();
    }

    public static String getMobilePhone() {
        return sp().getString(KEY_PHONE, "");
    }

    public static String getCountryCode() {
        return sp().getString(KEY_COUNTRY_CODE, "");
    }

    public static void saveRectLoginBean(LoginBean bean) {
        sp().edit().putString(KEY_RECT_LOGIN, App.gson.toJson(bean)).apply();
    }

    public static LoginBean getRectLoginBean() {
        // As with getProfile, this returns null when no login reply has been saved.
        return App.gson.fromJson(sp().getString(KEY_RECT_LOGIN, null), LoginBean.class);
    }

    /**
     * The current job is kept where the job lists and the profile keep it: "jobId" in the "data"
     * preferences.
     */
    public static void saveCurrentJobId(String jobId) {
        data().edit().putString(KEY_CURRENT_JOB, jobId).apply();
    }

    public static String getCurrentJobId() {
        return data().getString(KEY_CURRENT_JOB, "");
    }

    /**
     * A different file from sp(), so the job id is not stored under the "profile" preferences.
     */
    private static SharedPreferences data() {
        return Utils.getApp().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * The time of the last status change of a job, as the server stamped it.
     */
    public static void setUpdateCaseTime(int caseId, String time) {
        // One key per case; nothing in this class removes these keys.
        sp().edit().putString(KEY_CASE_TIME + caseId, time).apply();
    }

    public static String getUpdateCaseTime(int caseId) {
        return sp().getString(KEY_CASE_TIME + caseId, null);
    }

    public static void setLogoutFlag() {
        sp().edit().putBoolean(KEY_LOGOUT, true).apply();
    }

    public static boolean isLogout() {
        return sp().getBoolean(KEY_LOGOUT, false);
    }
}
