/*
 * Checks and requests a set of runtime permissions for an Activity and reports the outcome through
 * a PermissionCallback. Callers get the singleton with getInstance, which replaces the static
 * context on each call. They must call setCallback before requestPermissions, because every
 * granted or denied path invokes the callback directly. On API 23 and above, missing permissions
 * go to ActivityCompat.requestPermissions with REQUEST_PERMISSIONS, so the Activity's result
 * handler has to follow up, for instance with notifyGranted or showSettingsDialog. When all are
 * granted, devices matching one manufacturer and its build properties are also checked through
 * AppOpsManager, and an ignored op shows a dialog that leads to settings.
 */
package com.solretro.bluetooth.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.solretro.bluetooth.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 权限申请工具
 */
public class PermissionHelper {
    /**
     * Overwritten by every getInstance call. The dialogs and the Activity casts use whichever
     * context came last, so it must be an Activity whenever requestPermissions or a dialog runs.
     */
    private static Context context;
    private static PermissionHelper instance;
    /**
     * Each dialog is built once and then reused: later calls only show it again, so it keeps the
     * context it was first built with.
     */
    AlertDialog settingsDialog = null;
    AlertDialog permissionDialog = null;
    PermissionCallback callback;
    /**
     * Request code the Activity receives back in onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSIONS = 100;

    /**
     * System property keys; finding any one of the three in build.prop completes the device match
     * in isXiaomiDevice.
     */
    public static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    public static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    public static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    public static PermissionHelper getInstance(Context context1) {
        context = context1;
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Returns false at the first permission that is not granted; an empty array yields true.
     */
    private boolean checkPermissions(String[] permissions) {
        for (String info : permissions) {
            if (ContextCompat.checkSelfPermission(context, info) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean isAllGranted(String[] permissions) {
        return checkPermissions(permissions);
    }

    /**
     * Both buttons report denial first. The positive button then also opens the app's permission
     * settings through PermissionSettingsUtil, which needs the context to be an Activity.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.app_name) + "需要访问 \"设备信息\"、\"相册\"、\"定位\" 和 \"外部存储器\",请到 \"应用信息 -> 权限\" 中授予！");
        builder.setPositiveButton("手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onPermissionDenied("");
                PermissionSettingsUtil.open((Activity) context);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onPermissionDenied("");
            }
        });
        if (permissionDialog == null) {
            permissionDialog = builder.create();
        }
        if (permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Needs both an exact manufacturer match and at least one of the three keys in the system
     * build.prop. If that file cannot be read, the result is false.
     */
    private boolean isXiaomiDevice() {
        final String manufacturer = Build.MANUFACTURER;
        System.out.println("Build.MANUFACTURER = " + manufacturer);
        if (manufacturer.equals("Xiaomi")) {
            System.out.println("this is a xiaomi device");
            Properties prop = new Properties();
            try (FileInputStream fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                prop.load(fileInputStream);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return prop.getProperty(MIUI_VERSION_CODE_KEY, null) != null
                    || prop.getProperty(MIUI_VERSION_NAME_KEY, null) != null
                    || prop.getProperty(MIUI_STORAGE_KEY, null) != null;
        } else {//其他
            return false;
        }
    }

    /**
     * Below API 19 nothing is checked and true is returned. Otherwise only MODE_IGNORED on any of
     * the five ops fails the check; every other mode passes. Outside an incoming binder call,
     * Binder.getCallingUid gives the app's own uid.
     */
    private boolean checkAppOps() {

        if (android.os.Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsMgr.checkOp("android:fine_location", Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                return false;
            }
            if (appOpsMgr.checkOp("android:camera", Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                return false;
            }
            if (appOpsMgr.checkOp("android:read_phone_state", Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                return false;
            }
            if (appOpsMgr.checkOp("android:read_external_storage", Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                return false;
            }
            if (appOpsMgr.checkOp("android:write_external_storage", Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                return false;
            }
        }

        return true;
    }

    public void notifyGranted() {
        callback.onPermissionGranted("");
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Below API 23 permissions are granted at install, so success is reported at once. Example:
     * all granted on a matching device whose camera op is ignored leads to showPermissionDialog,
     * and the callback then gets onPermissionDenied. Because of short-circuit evaluation,
     * checkAppOps runs only on matching devices.
     */
    public void requestPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isAllGranted(permissions)) {
                //判断是否是小米
                if (isXiaomiDevice() && !checkAppOps()) {
                    showPermissionDialog();
                } else {
                    notifyGranted();
                }
            } else {
                ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_PERMISSIONS);
            }
        } else notifyGranted();
    }

    //调用权限设置
    public void showSettingsDialog() {
        // Unlike showPermissionDialog, the positive button only opens the app details screen and
        // calls nothing back; only the negative button reports denial. NEW_TASK lets the start
        // work from a non-Activity context, and NO_HISTORY with EXCLUDE_FROM_RECENTS keep the
        // settings screen out of the back stack and recents.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.app_name) + "需要访问 \"设备信息\"、\"相册\"、\"定位\" 和 \"外部存储器\",请到 \"应用信息 -> 权限\" 中授予！");
        builder.setPositiveButton("手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI selects this app's own details page.
                intent.setData(Uri.parse("package:" + context.getPackageName())); //包名
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);// 不显示在最近任务列表中
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); // 不保存到历史记录
                context.startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onPermissionDenied("");
            }
        });
        if (settingsDialog == null) {
            settingsDialog = builder.create();
        }
        if (settingsDialog != null && !settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }

    /**
     * Every call site in this helper passes an empty string to both methods.
     */
    public interface PermissionCallback {

        void onPermissionGranted(String permissionDeclare);

        void onPermissionDenied(String permissionDeclare);
    }

}
