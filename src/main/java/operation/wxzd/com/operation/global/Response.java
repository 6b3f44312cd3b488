package operation.wxzd.com.operation.global;

/**
 * Answer envelope of every RetrofitService call: status 200 means success and carries the data;
 * any other status carries the server's message.
 */
public class Response<T> {

    public static final int SUCCESS = 200;

    public int status;
    public String message;
    public T data;
}
