// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.RxGalleryFinalApi, renamed d_2): picks
// one image in the system's image picker, crops it to a centred square and hands the cropped file
// to the crop listener.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.d.a.e;
import cn.finalteam.rxgalleryfinal.ui.b.b;
import cn.finalteam.rxgalleryfinal.utils.h;

public class d_2 {

    private final Activity activity;
    private b cropListener;

    private d_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * getInstance.
     */
    public static d_2 a(Activity activity) {
        return new d_2(activity);
    }

    /**
     * openGalleryRadioImgDefault: opens the picker; the picked image goes to the subscriber and is
     * then cropped.
     */
    public d_2 a(final cn.finalteam.rxgalleryfinal.d.d<e> subscriber) {
        MediaRequestFragment.start(activity, false, new MediaRequestFragment.Callback() {
            @Override
            public void onPicked(MediaRequestFragment fragment, List<File> files) {
                File picked = files.get(0);
                subscriber.onNext(new e(new MediaBean(picked.getPath())));
                File cropped = crop(picked);
                if (cropped == null) {
                    fragment.close();
                    return;
                }
                if (cropListener == null) {
                    fragment.close();
                    return;
                }
                cropListener.a(cropped);
                if (cropListener.a()) {
                    fragment.close();
                } else {
                    fragment.pick();
                }
            }
        });
        return this;
    }

    /**
     * onCropImageResult.
     */
    public d_2 a(b listener) {
        cropListener = listener;
        return this;
    }

    /**
     * The largest centred square of the image, as a JPEG file; null if the image can't be decoded.
     */
    private File crop(File source) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            h.c("not an image: " + source);
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        File file = new File(MediaRequestFragment.cacheDir(activity), "CROP_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ex) {
            h.c("crop not written: " + ex);
            return null;
        }
        return file;
    }
}
