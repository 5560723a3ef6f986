// Stand-in for the XDroidMvp library's ApiSubscriber, the subscriber of the app's requests.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * Turns every failure into a NetError. The registered NetProvider sees it first; when it does not
 * handle it, onFail gets it.
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            error = new NetError(e, NetError.NoConnectError);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof HttpException
                && (((HttpException) e).code() == 401 || ((HttpException) e).code() == 403)) {
            error = new NetError(e, NetError.AuthError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        NetProvider provider = XApi.provider();
        if (provider == null || !provider.handleError(error)) {
            onFail(error);
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
