// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener,
// renamed ui.b.b).
package cn.finalteam.rxgalleryfinal.ui.b;

public interface b {
    /**
     * cropAfter: the crop is done; the argument is the cropped file.
     */
    void a(Object t);

    /**
     * isActivityFinish: true closes the gallery, false lets the user pick again.
     */
    boolean a();
}
