// Stand-in for the XDroidMvp library's IModel, the contract of the app's response models.
package cn.droidlover.xdroidmvp.net;

/**
 * What XApi's transformer reads from a response to tell a good one from a failed one.
 */
public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
