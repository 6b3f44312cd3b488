/*
 * Declares the Retrofit endpoint contract for the operations backend. Each method maps to a GET or
 * POST path relative to BASEURL: POST methods send a caller-built RequestBody, and GET methods
 * fill path segments from String arguments. Every call returns an RxJava Observable of Response,
 * mostly with an untyped Object payload that callers must convert; control and login yield a
 * String, and getCarListAll yields a list of CarBean. With Retrofit's RxJava adapter, no request
 * is sent until the Observable is subscribed.
 */
package operation.wxzd.com.operation.global;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import operation.wxzd.com.operation.model.CarBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitService {
    /**
     * Base address that the relative paths below resolve against; Retrofit requires it to end with
     * a slash.
     */
    String BASEURL = "https://api.operation.example:8888/";

    //创建订单
    @POST("api/optorder/create")
    Observable<Response<Object>> createOrder(@Body RequestBody postBody);

    //完成订单
    @POST("api/optorder/finish")
    Observable<Response<Object>> finishOrder(@Body RequestBody postBody);

    //根据id获取订单
    @GET("api/optorder/findonebyid/{id}")
    Observable<Response<Object>> getOrderById(@Path("id") String id);

    /**
     * Looks up system configuration, with typeCode and corpNo filling consecutive path segments in
     * that order.
     */
    @GET("api/sysconfig/findbytype/{typeCode}/{corpNo}")
    Observable<Response<Object>> findByType(@Path("typeCode") String typeCode, @Path("corpNo") String corpNo);

    /**
     * Issues a command of the given type against the vehicle numbered autoNo through a GET, and
     * the reply payload is a String.
     */
    @GET("api/optorder/cmd/{type}/{autoNo}")
    Observable<Response<String>> control(@Path("type") String type, @Path("autoNo") String autoNo);

    //获取车辆
    @POST("api/auto/list")
    Observable<Response<Object>> getCarList(@Body RequestBody postBody);

    //根据id获取车辆信息
    @POST("api/auto/findbyid")
    Observable<Response<Object>> getCarById(@Body RequestBody postBody);

    //获取所有车辆
    @POST("api/auto/findautolist")
    Observable<Response<List<CarBean>>> getCarListAll(@Body RequestBody postBody);

    //根据车辆编号获取车辆信息
    @POST("api/auto/findonebyautono")
    Observable<Response<Object>> getCarByNo(@Body RequestBody postBody);

    //获取未结算订单
    @GET("api/optorder/unsettle/{mobile}/{sysId}")
    Observable<Response<Object>> getOperationState(@Path("mobile") String mobile, @Path("sysId") String sysId);

    @POST("api/optorder/list")
    Observable<Response<Object>> getOrderList(@Body RequestBody postBody);

    /**
     * Unlike the other endpoints, this path has no api/ prefix, so it resolves directly under
     * BASEURL.
     */
    @POST("login")
    Observable<Response<String>> login(@Body RequestBody postBody);

    //根据手机号获取用户信息
    @GET("api/operation/findbymobile/{mobile}/{sysid}")
    Observable<Response<Object>> getUserByMobile(@Path("mobile") String mobile, @Path("sysid") String sysid);
    //重置密码
    @POST("api/operation/resetpwd")
    Observable<Response<Object>> resetPsw(@Body RequestBody postBody);

    /**
     * Posts a new record to the rentcheck endpoint, despite the method's name.
     */
    @POST("api/rentcheck/add")
    Observable<Response<Object>> recentAdd(@Body RequestBody postBody);

    @POST("api/rentcheck/checklist")
    Observable<Response<Object>> getRecentOrderList(@Body RequestBody postBody);  //查询租后检测记录表

    @GET("api/rentcheck/findonebyid/{orderid}")
    Observable<Response<Object>> getRecentOrderDetail(@Path("orderid") String orderid);   //细节
}
