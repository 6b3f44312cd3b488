package operation.wxzd.com.operation.utils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体构造: 参数先放进一个 JSONObject, toBody() 时转成 JSON 格式的 RequestBody
 */
public class HttpBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private JSONObject mJsonObject = new JSONObject();

    /**
     * A null value removes the name, as JSONObject.put does, so it is not sent at all.
     */
    public HttpBody addParams(String name, Object value) throws JSONException {
        mJsonObject.put(name, value);
        return this;
    }

    public void clearAll() {
        mJsonObject = new JSONObject();
    }

    public RequestBody toBody() {
        return RequestBody.create(JSON, mJsonObject.toString());
    }
}
