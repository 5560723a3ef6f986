// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.bean.MediaBean): one picked image.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * getOriginalPath: a local file holding the picked image.
     */
    public String l() {
        return originalPath;
    }
}
