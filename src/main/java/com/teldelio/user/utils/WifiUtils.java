package com.teldelio.user.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The phone's network state and the Wi-Fi networks around it, for the screens that hand a network
 * to the robot.
 */
public class WifiUtils {

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "wifi" on Wi-Fi, "mobile" on mobile data, "" with no connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * The name of the connected Wi-Fi without its quotes; "unknown ssid" when there is none or the
     * system hides it.
     */
    public static String getCurrentSsid(Context context) {
        WifiInfo info = wifiManager(context).getConnectionInfo();
        return info == null ? "unknown ssid" : unquote(info.getSSID());
    }

    /**
     * Strips the quotes (or the angle brackets of "<unknown ssid>") the system puts around a name.
     */
    static String unquote(String ssid) {
        if (ssid != null && ssid.length() >= 2
                && ((ssid.startsWith("\"") && ssid.endsWith("\"")) || (ssid.startsWith("<") && ssid.endsWith(">")))) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Names of the networks saved on the phone.
     */
    public static List<String> getConfiguredSsids(Context context) {
        List<String> names = new ArrayList<>();
        List<WifiConfiguration> configurations = wifiManager(context).getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                names.add(unquote(configuration.SSID));
            }
        }
        return names;
    }

    /**
     * The last scan, one entry per network name, hidden networks left out.
     */
    public static List<ScanResult> getUniqueScanResults(Context context) {
        List<ScanResult> unique = new ArrayList<>();
        List<ScanResult> results = wifiManager(context).getScanResults();
        if (results != null) {
            Set<String> seen = new HashSet<>();
            for (ScanResult result : results) {
                if (!TextUtils.isEmpty(result.SSID) && seen.add(result.SSID)) {
                    unique.add(result);
                }
            }
        }
        return unique;
    }
}
