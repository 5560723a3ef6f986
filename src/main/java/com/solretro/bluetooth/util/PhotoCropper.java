/*
 * Runs a two-step flow with a single shared instance: the camera app writes a photo to a private
 * file, then the system crop activity writes a 300×300 square to a second file. start launches the
 * camera. The host activity must pass its results to onActivityResult, which starts the crop after
 * a successful capture and hands over the cropped file after a successful crop. The listener must
 * be set before start, because both steps take the activity from it. The two files are shared
 * state between the steps, and each run overwrites them.
 */
package com.solretro.bluetooth.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app, then lets the system crop it to a square. Both are started
 * from listener.getActivity(); the activity forwards its results to onActivityResult, and the
 * cropped file is delivered as a file Uri.
 */
public class PhotoCropper {

    /**
     * Two request codes let onActivityResult pick out this helper's results from others forwarded
     * by the same activity.
     */
    private static final int REQUEST_CAPTURE = 20001;
    private static final int REQUEST_CROP = 20002;
    private static final int OUTPUT_SIZE = 300;

    /**
     * Lazily created and shared, so the listener and file paths set for one flow carry over to
     * later callers until replaced.
     */
    private static PhotoCropper instance;

    private PhotoCropListener listener;
    private File captureFile;
    private File cropFile;

    public static PhotoCropper getInstance() {
        if (instance == null) {
            instance = new PhotoCropper();
        }
        return instance;
    }

    public PhotoCropper setListener(PhotoCropListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Opens the camera; the photo is written to a file in the app's external files directory.
     */
    public void start() {
        Activity activity = listener.getActivity();
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The names are fixed, so each run overwrites the previous photo and crop.
        captureFile = new File(dir, "head_capture.jpg");
        cropFile = new File(dir, "head_crop.jpg");
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes through a FileProvider content Uri. An
            // IllegalArgumentException here means the file's directory is not covered by the
            // provider configuration.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, toContentUri(activity, captureFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            listener.onCropError("无法打开相机");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or arriving before any listener is set, are ignored.
        if (listener == null || (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP)) {
            return;
        }
        // A cancelled or failed camera or crop step both end in onCropCancelled.
        if (resultCode != Activity.RESULT_OK) {
            listener.onCropCancelled();
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            crop();
        } else if (cropFile != null && cropFile.exists() && cropFile.length() > 0) {
            listener.onCropped(Uri.fromFile(cropFile));
        } else {
            listener.onCropError("裁剪失败");
        }
    }

    private void crop() {
        Activity activity = listener.getActivity();
        if (captureFile == null || !captureFile.exists()) {
            listener.onCropError("拍照失败");
            return;
        }
        // Deleting the old crop first stops a leftover file from a previous run being mistaken for
        // this run's output.
        if (cropFile.exists()) {
            cropFile.delete();
        }
        Uri output = toContentUri(activity, cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(toContentUri(activity, captureFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", OUTPUT_SIZE);
        intent.putExtra("outputY", OUTPUT_SIZE);
        intent.putExtra("scale", true);
        // The crop activity is told to save to EXTRA_OUTPUT rather than return the image as data
        // in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        // Read and write grant flags cover the intent's data and ClipData Uris, so the output Uri
        // is also placed in ClipData to let the crop activity write to it.
        intent.setClipData(ClipData.newRawUri(null, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            listener.onCropError("无法裁剪图片");
        }
    }

    private static Uri toContentUri(Activity activity, File file) {
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
    }

    public interface PhotoCropListener {
        Activity getActivity();

        void onCropped(Uri uri);

        void onCropError(String error);

        void onCropCancelled();
    }
}
