// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent,
// renamed d.a.e): the image picked in single mode, before cropping.
package cn.finalteam.rxgalleryfinal.d.a;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class e {
    private final MediaBean result;

    public e(MediaBean result) {
        this.result = result;
    }
}
