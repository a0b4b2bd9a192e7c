/*
 * Reads string values from the private SharedPreferences file named by Common.pref_name, returning
 * null when a key is absent. rId also runs its value through AESHelper.decrypt. fId is time-gated:
 * after setLastTime, it returns null until checkTime sees more than fixtime milliseconds pass.
 */
package com.pelvatec.giftcards.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class Utils {
    Context mcontext;
    /**
     * 18,000,000 ms is five hours.
     */
    Long fixtime = 18000000L;
    String pref_name = Common.pref_name;
    SharedPreferences sharedPrefs;

    public Utils(Context c) {
        this.mcontext = c;
        sharedPrefs = c.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }

    public String fId() {
        if (checkTime()) {
            if (sharedPrefs.getString("key", null) != null) {
                return sharedPrefs.getString("key", null);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public String bId() {
        String bannerAdID = null;

        if (sharedPrefs.getString("banner", null) != null) {
            bannerAdID = sharedPrefs.getString("banner", null);
        }
        return bannerAdID;
    }

    public String rId() {
        String rwdAd = null;

        if (sharedPrefs.getString("rid", null) != null) {
            rwdAd = getOriginalURL(sharedPrefs.getString("rid", null));
        }

        return rwdAd;
    }

    public String uvId() {
        String unityAdId = null;

        if (sharedPrefs.getString("uvid", null) != null) {
            unityAdId = sharedPrefs.getString("uvid", null);
        }
        return unityAdId;
    }

    public String nadId() {
        return null;
    }

    public String fbnadId() {
        String nadId = null;

        if (sharedPrefs.getString("fbnadId", null) != null) {
            nadId = sharedPrefs.getString("fbnadId", null);
        }
        return nadId;
    }

    /**
     * With the default "0", the duration equals the whole epoch time, so the check passes. For
     * example, after setLastTime at T, a call at T plus one hour gives 3,600,000, which is below
     * 18,000,000, so it returns false. Passing resets the stored time to "0", so later calls keep
     * passing until setLastTime runs again.
     */
    private boolean checkTime() {
        String pUrl = sharedPrefs.getString("last_clkTime", "0");

        Long longtime = Long.valueOf(pUrl);
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - longtime;

        if (duration == 0 || duration > fixtime) {

            SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
            prefsEditor.putString("last_clkTime", "0");
            prefsEditor.apply();
            return true;
        } else {
            return false;
        }
    }

    public void setLastTime() {
        String time = Long.toString(System.currentTimeMillis());
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        prefsEditor.putString("last_clkTime", time);
        prefsEditor.apply();
    }

    /**
     * Any exception from Init, k() or AESHelper.decrypt is swallowed and null is returned.
     */
    private String getOriginalURL(String url) {
        String orgUrl = null;
        try {
            Init init = new Init(mcontext);
            String id = init.k();
            orgUrl = AESHelper.decrypt(id, url);
        } catch (Exception e) {
        }

        return orgUrl;
    }

    public int randomNum() {
        int rnum = sharedPrefs.getInt("randnum", 2);

        return rnum;
    }

    /**
     * Picks from 1 to the stored "randnum" inclusive, so the default of 2 gives 1 or 2. A stored
     * value below 1 makes nextInt throw IllegalArgumentException.
     */
    public int getRandomNum() {
        Random rand = new Random();
        int randomNum = rand.nextInt((randomNum() - 1) + 1) + 1;
        return randomNum;
    }
}
