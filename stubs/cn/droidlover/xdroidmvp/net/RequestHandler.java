// Stand-in for the XDroidMvp library's RequestHandler, returned by NetProvider.configHandler().
package cn.droidlover.xdroidmvp.net;

/**
 * Optional request/response hook of a NetProvider. The app supplies none, and nothing of it is
 * called.
 */
public interface RequestHandler {
}
