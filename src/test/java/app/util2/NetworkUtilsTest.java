/*
 * Feeds fake active-network states into the ConnectivityManager shadow and checks how NetworkUtils
 * classifies them: Wi-Fi, LTE mobile, UMTS mobile and no network. It then registers a settings
 * activity so the wireless settings intent has something to resolve to, and checks the action that
 * was started.
 */
package app.util2;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A negative type means no active network, so the shadow reports null.
     */
    private void network(int type, int subtype) {
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void tellsNetworkKindsApartAndOpensWirelessSettings() {
        network(TYPE_WIFI, 0);
        // The no-argument isNetworkAvailable sees the same shadowed state as the calls given the
        // activity.
        assertTrue(NetworkUtils.isNetworkAvailable() && NetworkUtils.isWifi(activity) && NetworkUtils.isWifiOr4g());
        network(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertTrue(!NetworkUtils.isWifi(activity) && NetworkUtils.isWifiOr4g());
        // UMTS is a 3G subtype, so the network is available but not counted as Wi-Fi or 4G.
        network(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        assertTrue(NetworkUtils.isNetworkAvailable(activity) && !NetworkUtils.isWifiOr4g());
        network(-1, 0);
        assertFalse(NetworkUtils.isNetworkAvailable() || NetworkUtils.isWifi(activity) || NetworkUtils.isWifiOr4g());

        // A platform whose Settings app offers the wireless screen under its public action only.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_WIRELESS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
        // checkActivities makes startActivity fail for intents nothing resolves, so the started
        // intent must match the filter registered above.
        shadowOf(activity.getApplication()).checkActivities(true);
        NetworkUtils.openWirelessSettings(activity);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
