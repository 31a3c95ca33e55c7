/*
 * Checks where PermissionHelper.openPermissionSettings sends the user for each maker string. It
 * overwrites Build.MANUFACTURER and reads the intent the activity started, then checks how
 * permission requests are issued. Maker matching ignores case, and unknown or empty makers fall
 * back to the standard app details screen.
 */
package app.util2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent settingsFor(String maker) {
        // MANUFACTURER is a static final field, so reflection changes it, and the value stays set
        // for the rest of the test.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        PermissionHelper.openPermissionSettings(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensTheMakersSettingsScreenAndRequestsMissingPermissions() {
        String pkg = activity.getPackageName();
        Intent huawei = settingsFor("Huawei");
        assertEquals(pkg, huawei.getAction());
        assertEquals("com.huawei.systemmanager", huawei.getComponent().getPackageName());
        assertEquals(pkg, settingsFor("meizu").getStringExtra("packageName"));
        assertEquals("com.iqoo.secure", settingsFor("vivo").getComponent().getPackageName());
        ComponentName vivo = new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(vivo);
        // Once the more specific permission activity is installed, the same maker gets it instead
        // of the generic package.
        assertEquals(vivo, settingsFor("VIVO").getComponent());
        assertEquals("com.color.safecenter", settingsFor("OPPO").getComponent().getPackageName());
        for (String maker : new String[] {"Xiaomi", "Other", ""}) {
            Intent details = settingsFor(maker);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals("package:" + pkg, details.getDataString());
        }

        String[] camera = PermissionHelper.CAMERA_PERMISSIONS;
        assertFalse(PermissionHelper.requestPermissionsOnActivity(activity, camera));
        assertArrayEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // 92 is the request code used when no code is passed.
        assertEquals(92, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(camera);
        assertTrue(PermissionHelper.requestPermissionsWithCode(activity, 7, camera));
        // The last request still carries 92, so with every permission granted no new request was
        // made for code 7, and true is returned.
        assertEquals(92, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
