// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.RxGalleryFinal, renamed c_2): the
// builder for a multiple image pick. The pick is made in the system's image picker; the images
// picked there are added after the preselected ones, keeping the newest up to the maximum.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

public class c_2 {

    private final Activity activity;
    private boolean multiple;
    private int maxSize = 1;
    private final List<MediaBean> selected = new ArrayList<>();
    private cn.finalteam.rxgalleryfinal.d.d subscriber;

    private c_2(Context context) {
        this.activity = (Activity) context;
    }

    /**
     * with: the activity that opens the gallery.
     */
    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /**
     * image: pick images (the only media this gallery offers).
     */
    public c_2 a() {
        return this;
    }

    /**
     * multiple.
     */
    public c_2 g() {
        multiple = true;
        return this;
    }

    /**
     * selected: the media picked before.
     */
    public c_2 a(List<MediaBean> list) {
        selected.clear();
        selected.addAll(list);
        return this;
    }

    /**
     * maxSize.
     */
    public c_2 a(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * imageLoader: the system picker shows the thumbnails itself.
     */
    public c_2 a(ImageLoaderType imageLoaderType) {
        return this;
    }

    /**
     * subscribe: receives a d.a.d event with the picked media.
     */
    public c_2 a(cn.finalteam.rxgalleryfinal.d.d<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    /**
     * openGallery.
     */
    public void k() {
        MediaRequestFragment.start(activity, multiple && maxSize > 1, new MediaRequestFragment.Callback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onPicked(MediaRequestFragment fragment, List<File> files) {
                fragment.close();
                List<MediaBean> result = new ArrayList<>(selected);
                for (File file : files) {
                    result.add(new MediaBean(file.getPath()));
                }
                while (result.size() > maxSize) {
                    result.remove(0);
                }
                if (subscriber != null) {
                    subscriber.onNext(new cn.finalteam.rxgalleryfinal.d.a.d(result));
                }
            }
        });
    }
}
