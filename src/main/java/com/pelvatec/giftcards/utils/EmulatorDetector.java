/*
 * Used by chaining with(context), an optional setCheckTelephony(true), and then detect(listener).
 * detect calls the listener once, synchronously, on the calling thread. It reports true if any
 * build property matches a known emulator marker, or, when enabled, if the network operator name
 * is the emulator's default.
 */
package com.pelvatec.giftcards.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Tells whether the app runs on an emulator, from the build properties and, optionally, from the
 * telephony values an emulator reports.
 */
public class EmulatorDetector {

    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private final Context context;
    /**
     * Off by default, so only build properties count unless a caller turns this on.
     */
    private boolean checkTelephony = false;

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    public EmulatorDetector setCheckTelephony(boolean checkTelephony) {
        this.checkTelephony = checkTelephony;
        return this;
    }

    public void detect(OnEmulatorDetectorListener listener) {
        // The || short-circuits, so TelephonyManager is queried only when checkTelephony is set
        // and no build marker matched.
        listener.onResult(checkBuild() || (checkTelephony && checkOperator()));
    }

    private boolean checkBuild() {
        // Any single match is enough. The brand and device case is the only one that needs two
        // conditions, both starting with generic.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("vbox86")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("vbox86p")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    private boolean checkOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True only when the operator name equals android, ignoring case. A missing telephony
        // service or any other name gives false.
        return telephonyManager != null && "android".equalsIgnoreCase(telephonyManager.getNetworkOperatorName());
    }
}
