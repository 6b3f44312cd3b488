/*
 * Tests HttpManager.request by feeding it ready-made Observables and recording what reaches the
 * CallBackListener. It checks how a 200 response, another status, an HTTP error with a JSON or a
 * non-JSON body, and a connection failure become data or a readable message.
 */
package operation.wxzd.com.operation.global;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import operation.wxzd.com.operation.global.base.CallBackListener;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private String data;
    private String error;

    /**
     * Clears both results first, so an earlier call cannot end the wait. It then polls for up to 5
     * s, idling the main looper every 10 ms so that callbacks posted there run. If neither
     * callback fires, both fields stay null.
     */
    private void request(Observable<Response<String>> observable) throws Exception {
        data = null;
        error = null;
        new HttpManager().request(observable, new CompositeDisposable(), null, new CallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                data = s;
            }

            @Override
            public void onError(String err) {
                error = err;
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (data == null && error == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds the app's own Response wrapper, not retrofit2.Response, with the status, message and
     * data that HttpManager reads.
     */
    private static Response<String> response(int status, String message, String data) {
        Response<String> response = new Response<>();
        response.status = status;
        response.message = message;
        response.data = data;
        return response;
    }

    /**
     * Wraps a failed retrofit2.Response with this code and JSON body in an HttpException, as a
     * refused Retrofit call delivers it.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(retrofit2.Response.error(code,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void successGivesTheDataAndAnyOtherStatusItsMessage() throws Exception {
        request(Observable.just(response(200, "ok", "登录成功")));
        assertEquals("登录成功", data);
        assertNull(error);

        // A status other than 200 gives onError with the wrapper's message; onSuccess is not
        // called.
        request(Observable.just(response(500, "服务异常", null)));
        assertEquals("服务异常", error);
        assertNull(data);
    }

    @Test
    public void errorsBecomeTheServersMessageOrAReadableText() throws Exception {
        request(Observable.<Response<String>>error(httpError(400,
                "{\"status\":400,\"messageList\":[{\"messageBody\":\"车辆不存在\"},{\"messageBody\":\"x\"}]}")));
        // Only the first messageBody in messageList is used; the later "x" is ignored.
        assertEquals("车辆不存在", error);

        request(Observable.<Response<String>>error(httpError(502, "<html>bad gateway</html>")));
        // A body that is not JSON gives a generic text with the HTTP code, here 502.
        assertEquals("服务器错误(502)", error);

        request(Observable.<Response<String>>error(new ConnectException("refused")));
        assertEquals("网络连接失败,请检查网络", error);
    }
}
