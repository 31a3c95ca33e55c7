package app.util2;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void network(int type, int subtype) {
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void tellsNetworkKindsApartAndOpensWirelessSettings() {
        network(TYPE_WIFI, 0);
        assertTrue(NetworkUtils.isNetworkAvailable() && NetworkUtils.isWifi(activity) && NetworkUtils.isWifiOr4g());
        network(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertTrue(!NetworkUtils.isWifi(activity) && NetworkUtils.isWifiOr4g());
        network(TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        assertTrue(NetworkUtils.isNetworkAvailable(activity) && !NetworkUtils.isWifiOr4g());
        network(-1, 0);
        assertFalse(NetworkUtils.isNetworkAvailable() || NetworkUtils.isWifi(activity) || NetworkUtils.isWifiOr4g());

        NetworkUtils.openWirelessSettings(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.android.settings.WirelessSettings", started.getComponent().getClassName());
    }
}
