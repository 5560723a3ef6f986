// Stand-in for the XDroidMvp library's NetError, the failure handed to ApiSubscriber.onFail.
package cn.droidlover.xdroidmvp.net;

/**
 * A failed request or a response that XApi's transformer rejected, with the kind of failure.
 */
public class NetError extends Exception {

    /** The response could not be read. */
    public static final int ParseError = 0;
    /** No connection to the server, or it timed out. */
    public static final int NoConnectError = 1;
    /** The server refused the session or the credentials. */
    public static final int AuthError = 2;
    /** The response carried no data. */
    public static final int NoDataError = 3;
    /** The response reports a business error. */
    public static final int BusinessError = 4;
    /** Anything else. */
    public static final int OtherError = 5;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
