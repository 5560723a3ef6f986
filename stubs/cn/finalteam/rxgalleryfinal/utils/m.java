// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils, renamed
// utils.m).
package cn.finalteam.rxgalleryfinal.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

public class m {

    /**
     * checkCameraPermission: true if the camera may be used. Otherwise it asks for the permission
     * (explaining why first with msg, when the system says to and msg is not empty); the answer
     * comes to the activity's onRequestPermissionsResult with this request code.
     */
    public static boolean c(final Activity activity, String msg, final int requestCode) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (msg != null && !msg.isEmpty()
                && activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(activity)
                    .setMessage(msg)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
                        }
                    })
                    .show();
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        }
        return false;
    }
}
