/*
 * Sends the user to a settings screen where the app's permissions can be changed. A MIUI, Huawei
 * or Meizu device first gets that ROM's own permission editor. Any other device, or a ROM screen
 * that cannot be started, falls back to the standard application-details page. MIUI is recognised
 * from build properties rather than the manufacturer name.
 */
package com.solretro.bluetooth.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;

/**
 * Opens the permission settings page of the phone's ROM, falling back to the app details page.
 */
public class PermissionSettingsUtil {

    public static void open(Activity activity) {
        Intent intent = null;
        // MIUI is checked before the manufacturer, so a device that reports MIUI properties takes
        // this branch whatever Build.MANUFACTURER says.
        if (isMiui()) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        } else if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", activity.getPackageName());
        }
        // intent stays null for any other manufacturer. If a ROM screen is missing or refuses the
        // launch, the exception is logged and the method falls through to the details page.
        if (intent != null) {
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                e.printStackTrace();
            }
        }
        openAppDetails(activity);
    }

    private static boolean isMiui() {
        try {
            BuildPropReader reader = BuildPropReader.load();
            // Any one of the three properties being present counts as MIUI, and a read failure
            // counts as not MIUI.
            return reader.getProperty(PermissionHelper.MIUI_VERSION_CODE_KEY) != null
                    || reader.getProperty(PermissionHelper.MIUI_VERSION_NAME_KEY) != null
                    || reader.getProperty(PermissionHelper.MIUI_STORAGE_KEY) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static void openAppDetails(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // The settings page opens in its own task, stays out of recents and is not kept on the
        // back stack once left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
    }
}
