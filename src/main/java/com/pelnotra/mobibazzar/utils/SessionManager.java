/*
 * A thin wrapper over one private SharedPreferences file. Every instance opens the same file, so
 * any number of them can be made and all see the same values.
 */
package com.pelnotra.mobibazzar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's API answer, the earned points and the payment method in the app's
 * SharedPreferences.
 */
public class SessionManager {
    private static final String PREF_NAME = "MobiBazzarSession";
    private static final String KEY_USER = "user_details";
    private static final String KEY_POINTS = "user_points";
    private static final String KEY_PM = "payment_method";
    private static final String KEY_PM_ADDRESS = "payment_method_address";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the raw JSON text of the login answer, which the tests parse back into UserDto with
     * Gson.
     */
    public void createLoginSession(String userJson) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read right after sees the new value.
        pref.edit().putString(KEY_USER, userJson).apply();
    }

    public String getUserDetails() {
        return pref.getString(KEY_USER, null);
    }

    public long getUserPoints() {
        return pref.getLong(KEY_POINTS, 0);
    }

    public void savePoints(long points) {
        pref.edit().putLong(KEY_POINTS, points).apply();
    }

    public void savePMDetails(String method, String address) {
        // Both keys go in one edit, so the method and the address are stored together.
        pref.edit().putString(KEY_PM, method).putString(KEY_PM_ADDRESS, address).apply();
    }

    public String getUserPMDetails() {
        return pref.getString(KEY_PM, null);
    }

    public String getUserPMADetails() {
        return pref.getString(KEY_PM_ADDRESS, null);
    }
}
