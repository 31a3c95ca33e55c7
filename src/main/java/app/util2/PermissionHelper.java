/*
 * Static helpers check and request Android runtime permissions, open system screens for location
 * and app permissions, and report whether a location provider is on. The request methods follow
 * one pattern: hasPermissions decides first, and a system request starts only when something is
 * missing. The returned boolean is the state before the request, and the answer arrives later
 * under a request code. openPermissionSettings picks a manufacturer-specific permission screen
 * from Build.MANUFACTURER and falls back to openAppSettings for unknown makers or when launching
 * throws.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class PermissionHelper {

    /**
     * Permission groups for the request methods; hasPermissions treats a group as granted only
     * when every entry in it is granted.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Request codes echoed back to onRequestPermissionsResult and onActivityResult respectively;
     * callers match results against them, so each must differ from other request codes the host
     * uses.
     */
    public static final int REQUEST_CODE_PERMISSION = 92;
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 93;

    /**
     * Reads one system property by running the getprop command and returning the first line of its
     * output; an IOException yields the empty string instead of propagating.
     */
    private static String getSystemProperty(String property) {
        String str = "";
        BufferedReader inputStreamReader= null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + property);
            inputStreamReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            return inputStreamReader.readLine();
        } catch (IOException e) {
            return str;
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    /**
     * Opens the system location settings; when the user comes back, this activity's
     * onActivityResult receives REQUEST_CODE_LOCATION_SETTINGS.
     */
    public static void openLocationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    /**
     * Same as openLocationSettings, but the result goes to the fragment's onActivityResult rather
     * than to its host activity's.
     */
    public static void openLocationSettingsFromFragment(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    /**
     * Fallback used by openPermissionSettings that opens the platform app-details screen for this
     * package; any launch failure is logged and swallowed here.
     */
    private static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // NEW_TASK lets the screen start from a non-Activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception t) {
            LogUtilsKt.logWarn("goIntentSetting", t);
        }
    }

    /**
     * Opens the most specific permission screen it knows for the device maker. It goes to the
     * generic app-details screen when the maker is empty or unmatched, or when its screen fails to
     * launch.
     */
    public static void openPermissionSettings(Context context) {
        String packageName = context.getPackageName();
        Intent localIntent;
        ComponentName componentName;
        String brand = Build.MANUFACTURER;
        if (TextUtils.isEmpty(brand)) {
            openAppSettings(context);
            return;
        }
        // Upper-casing makes the contains checks below case-insensitive against the manufacturer
        // string.
        brand = brand.toUpperCase();
        try {
            if (brand.contains("HUAWEI")) {
                // The intent's action here is the package name, while the explicit component
                // decides which activity opens.
                localIntent = new Intent(packageName);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                localIntent.setComponent(componentName);
                context.startActivity(localIntent);
            }  else if (brand.contains("MEIZU")) {
                localIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                localIntent.putExtra("packageName", packageName);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(localIntent);
            } else if (brand.contains("XIAOMI")) {
                // The permission editor activity depends on the MIUI version
                String rom = getSystemProperty("ro.miui.ui.version.name");
                localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The version name is matched by substring: a name containing 6 or 7 gets the
                // older editor activity, and one containing 8 or 9 gets the newer one, so V8 takes
                // the second branch. Any other name falls back to app settings.
                if (rom.contains("6") || rom.contains("7")) {
                    localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                    localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    localIntent.putExtra("extra_pkgname", packageName);
                    context.startActivity(localIntent);
                } else if (rom.contains("8") || rom.contains("9")) {
                    localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                    localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    localIntent.putExtra("extra_pkgname", packageName);
                    context.startActivity(localIntent);
                } else {
                    openAppSettings(context);
                }
            } else if (brand.contains("VIVO")) {
                localIntent = new Intent();
                componentName = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                localIntent.putExtra("packagename", context.getPackageName());
                localIntent.setComponent(componentName);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the first component is probed; when nothing resolves, the alternate
                // component is launched without a check, and if that launch throws too, the catch
                // below falls back to app settings.
                if (!isIntentResolvable(context, localIntent)) {
                    componentName = new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
                    localIntent.setComponent(componentName);
                }
                context.startActivity(localIntent);
            } else if (brand.contains("OPPO")) {
                localIntent = new Intent();
                componentName = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
                localIntent.putExtra("packageName", context.getPackageName());
                localIntent.setComponent(componentName);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(localIntent);
            } else {
                openAppSettings(context);
            }
        } catch (Exception e) {
            // Catches failures from any branch, such as a missing target activity, so the generic
            // settings screen is still tried.
            LogUtilsKt.logWarn("goSetting", e);
            openAppSettings(context);
        }
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY; used to decide
     * whether the first component exists on the device.
     */
    private static boolean isIntentResolvable(Context context, Intent intent) {
        return (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0);
    }

    private static boolean hasPermissions(String[] permissions, Context context) {
        // Before API 23 permissions are granted at install time, so no check is made and true is
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean allGranted = true;
        // The loop runs to the end instead of breaking, and an empty array leaves allGranted true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * GPS或网络定位是否开启
     */
    public static boolean isLocationEnabled(final Context context) {
        // Enabled means either the GPS or the network provider is on; a null LocationManager
        // counts as disabled.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gpsEnabled;
        }
        return false;
    }

    /**
     * Same parameters as PermissionX's RequestCallback, which the two wrappers below forward
     * unchanged.
     */
    public interface PermissionCallback {
        public void onResult(boolean allGranted, List<String> permissionGranted, List<String> permissionDenied);
    }

    /**
     * PermissionX performs both the grant check and the request for the fragment; the callback
     * gets the granted and denied lists exactly as PermissionX reports them.
     */
    public static void requestPermissionsWithCallbackFragment(Fragment fragment, String[] permissions, final PermissionCallback callback) {
        com.permissionx.guolindev.PermissionX.init(fragment).permissions(permissions).request(new com.permissionx.guolindev.callback.RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> permissionGranted, List<String> permissionDenied) {
                callback.onResult(allGranted, permissionGranted, permissionDenied);
            }
        });
    }

    /**
     * Activity counterpart of the fragment wrapper, taking a FragmentActivity for
     * PermissionX.init.
     */
    public static void requestPermissionsWithCallbackActivity(androidx.fragment.app.FragmentActivity activity, String[] permissions, final PermissionCallback callback) {
        com.permissionx.guolindev.PermissionX.init(activity).permissions(permissions).request(new com.permissionx.guolindev.callback.RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> permissionGranted, List<String> permissionDenied) {
                callback.onResult(allGranted, permissionGranted, permissionDenied);
            }
        });
    }

    /**
     * Returns true only when every permission was already granted; false means a system dialog was
     * started, and the outcome arrives in onRequestPermissionsResult with the given requestCode.
     */
    public static boolean requestPermissionsWithCode(Activity activity, int requestCode, String... permissions) {
        boolean hasPermissions = hasPermissions(permissions, activity);
        if (!hasPermissions) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return hasPermissions;
    }

    /**
     * Same as requestPermissionsWithCode, but always with the fixed REQUEST_CODE_PERMISSION.
     */
    public static boolean requestPermissionsOnActivity(Activity activity, String... permissions) {
        boolean hasPermissions = hasPermissions(permissions, activity);
        if (!hasPermissions) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
        }
        return hasPermissions;
    }

    /**
     * Checks the grants against fragment.getContext() as the Context, then requests through the fragment
     * itself under REQUEST_CODE_PERMISSION.
     */
    public static boolean requestPermissionsOnFragment(Fragment fragment, String... permissions) {
        boolean hasPermissions = hasPermissions(permissions, fragment.getContext());
        if (!hasPermissions) {
            fragment.requestPermissions(permissions, REQUEST_CODE_PERMISSION);
        }
        return hasPermissions;
    }

}
