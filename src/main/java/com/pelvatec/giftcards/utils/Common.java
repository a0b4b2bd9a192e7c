/*
 * Holds the shared string constants and two lookup methods that turn server int codes into display
 * labels; an unknown code falls back to a default label instead of failing.
 */
package com.pelvatec.giftcards.utils;

/**
 * App-wide constants (preference file, offers database, defaults) and the labels for the
 * redeem status and account type codes the server sends.
 */
public class Common {

    public static final String pref_name = "giftcards_pref";

    /**
     * regId and unique are mutable statics, not persisted, so their values last only as long as
     * the process.
     */
    public static int regId = 0;

    public static String unique = "";

    public static final String db_name = "giftcards_offers.db";

    public static final String table_name = "offers";

    public static String visitOfer_pckg = "com.pelvatec.visit.VisitOfferActivity";

    /**
     * Any code other than 1, 2 or 3, including 0, is shown as Pending.
     */
    public static String getStatus(int status) {
        switch (status) {
            case 1:
                return "Success";
            case 2:
                return "Failed";
            case 3:
                return "In process";
            default:
                return "Pending";
        }
    }

    /**
     * Any code outside 1 to 4, including 0, is shown as Normal.
     */
    public static String getAccountType(int accountType) {
        switch (accountType) {
            case 1:
                return "New";
            case 2:
                return "Active";
            case 3:
                return "Video";
            case 4:
                return "Leader";
            default:
                return "Normal";
        }
    }
}
