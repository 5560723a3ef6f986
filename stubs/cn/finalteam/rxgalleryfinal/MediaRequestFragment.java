// Stand-in for RxGalleryFinal's gallery screen: a fragment without a view that starts the system's
// image picker for the app's activity, copies the picked images into the app's cache (the app
// uploads them by file path) and hands the files to the caller.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.utils.h;

/**
 * Adds itself with commitNow before calling pick, because startActivityForResult needs the
 * fragment attached to the activity. onActivityResult takes the URIs from the ClipData, or else
 * the single data URI, and copies each into cacheDir as IMG_<time>_<index> with an extension from
 * the MIME type, then the URL, else jpg. Unreadable images are logged and skipped; if none remain
 * the fragment removes itself, otherwise the callback must call close or pick.
 */
public class MediaRequestFragment extends Fragment {

    interface Callback {
        /**
         * The picked images, copied to local files (never empty).
         */
        void onPicked(MediaRequestFragment fragment, List<File> files);
    }

    private static final String TAG = "rxgalleryfinal.MediaRequestFragment";
    private static final int REQUEST_PICK = 0x4741;

    private Intent pickIntent;
    private Callback callback;

    static void start(Activity activity, boolean multiple, Callback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        MediaRequestFragment fragment = new MediaRequestFragment();
        fragment.pickIntent = intent;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.pick();
    }

    /**
     * Opens the picker (again, when the caller keeps the gallery open).
     */
    void pick() {
        startActivityForResult(pickIntent, REQUEST_PICK);
    }

    void close() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        List<File> files = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            for (Uri uri : pickedUris(data)) {
                try {
                    files.add(copyToCache(getActivity(), uri, files.size()));
                } catch (IOException e) {
                    h.c("picked image not readable: " + uri + " " + e);
                }
            }
        }
        if (files.isEmpty()) {
            close();
        } else {
            callback.onPicked(this, files);
        }
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "rxgalleryfinal");
        dir.mkdirs();
        return dir;
    }

    private static File copyToCache(Context context, Uri uri, int index) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (extension == null || extension.isEmpty()) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        File file = new File(cacheDir(context), "IMG_" + System.currentTimeMillis() + "_" + index + "."
                + (extension == null || extension.isEmpty() ? "jpg" : extension));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content");
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
