// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent,
// renamed d.a.d): the images picked in multiple mode.
package cn.finalteam.rxgalleryfinal.d.a;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.List;

public class d {
    private final List<MediaBean> result;

    public d(List<MediaBean> result) {
        this.result = result;
    }

    /**
     * getResult.
     */
    public List<MediaBean> a() {
        return result;
    }
}
