/*
 * Checks how WifiUtils reads Wi-Fi and connectivity state through Robolectric's WifiManager and
 * ConnectivityManager shadows. Names lose their surrounding quotes or angle brackets, and a scan
 * lists each non-empty network name once in first-seen order. The active network type comes out as
 * wifi, mobile, or empty when there is none.
 */
package com.teldelio.user.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A scan result with only its SSID set; its other fields keep their defaults.
     */
    private static ScanResult scan(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    @Test
    public void namesComeWithoutQuotesAndAHiddenOneIsUnknown() {
        assertEquals("home", WifiUtils.unquote("\"home\""));
        // Angle brackets are stripped like quotes, giving unknown ssid for a name the system
        // hides.
        assertEquals("unknown ssid", WifiUtils.unquote("<unknown ssid>"));
        // With no network set up on the shadow, the current name also comes back as unknown ssid.
        assertEquals("unknown ssid", WifiUtils.getCurrentSsid(context));
    }

    @Test
    public void scanGivesEachNamedNetworkOnce() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Four results with one name repeated and one empty; the expected home then office means
        // the empty one is dropped and the first home keeps its place.
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(scan("home"), scan(""), scan("office"), scan("home"))));
        List<ScanResult> results = WifiUtils.getUniqueScanResults(context);
        assertEquals(2, results.size());
        assertEquals("home", results.get(0).SSID);
        assertEquals("office", results.get(1).SSID);
    }

    @Test
    public void networkTypeNamesWifiMobileOrNone() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", WifiUtils.getNetworkType(context));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("mobile", WifiUtils.getNetworkType(context));
        // With no active network the type is the empty string and the network counts as
        // unavailable.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("", WifiUtils.getNetworkType(context));
        assertEquals(false, WifiUtils.isNetworkAvailable(context));
    }
}
