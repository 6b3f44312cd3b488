/*
 * Drives the main screen: loading nearby vehicles, sending a door command, opening and finishing
 * an operation order, and reading a vehicle's detail or the user's current operation. Most methods
 * clear the shared HttpBody, fill it with their parameters and the stored sysId, and send the call
 * through mHttpManager with the inherited mCompositeDisposable. Each outcome goes to a matching
 * pair of view methods. Responses that arrive as plain Objects are written back to JSON with Gson
 * and parsed into CarBean or CreateOrderBean.
 */
package operation.wxzd.com.operation.dagger.present;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.RequestBody;

import operation.wxzd.com.operation.dagger.view.MainView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.model.CarBean;
import operation.wxzd.com.operation.model.CreateOrderBean;
import operation.wxzd.com.operation.utils.HttpBody;

import org.json.JSONException;

public class MainPresent extends BasePresenter {

    private MainView mView;
    /**
     * Shared by every method that builds a body, which is why each of them calls clearAll first.
     */
    private HttpBody httpBody;

    public MainPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, MainView mainView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mainView;
        mainView.setPresenter(this);
        httpBody = new HttpBody();
    }

    /**
     * The callback is typed List<CarBean>, so the list reaches the view without a Gson round trip.
     */
    public void getCar(double lat, double lon){
        try {
            httpBody.clearAll();
            RequestBody requestBody = httpBody.addParams("lat", lat)
                    .addParams("lon", lon)
                    .addParams("sysId", SPUtils.getInstance().getString("key_sysid"))
                    .toBody();
            mHttpManager.request(mRetrofitService.getCarListAll(requestBody),mCompositeDisposable,mView,new CallBackListener<List<CarBean>>() {
                @Override
                public void onSuccess(List<CarBean> data) {
                    mView.success(data);
                }

                @Override
                public void onError(String errorMsg) {
                    mView.error(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No body is built: cmd and autoNo go straight to the control call. Results go to the
     * door-specific view methods, not to success and error.
     */
    public void openDoor(String autoNo,String cmd) {
        mHttpManager.request(mRetrofitService.control(cmd, autoNo),mCompositeDisposable,mView,new CallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                mView.openDoorSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {
                mView.openDoorError(errorMsg);
            }
        });

    }

    /**
     * A null success payload is sent to onError, and onError ignores the server message. So the
     * view gets the same fixed failure text for a server error and for an empty response.
     */
    public void createOrder(String phone, String autoNo) {
        try {
            httpBody.clearAll();
            RequestBody body = httpBody
                    .addParams("mobile", phone)
                    .addParams("autoNo", autoNo)
                    .addParams("sysId", SPUtils.getInstance().getString("key_sysid"))
                    .toBody();
            mHttpManager.request(mRetrofitService.createOrder(body),mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (data != null){
                        Gson gson = new Gson();
                        String s = gson.toJson(data);
                        // The JSON round trip converts the untyped payload into a CreateOrderBean.
                        CreateOrderBean createOrderBean = gson.fromJson(s, CreateOrderBean.class);
                        mView.CreateOrderSuccess(createOrderBean);
                    }else {
                        onError("没有数据");
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    mView.CreateOrderError("运维失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The success payload is ignored. The view always receives a fixed confirmation text on
     * success and a fixed failure text on any error.
     */
    public void finishOrder(String orderId,String optContent,String remark){
        try {
            httpBody.clearAll();
            RequestBody body = httpBody
                    .addParams("orderId", orderId)
                    .addParams("optContent", optContent)
                    .addParams("remark", remark)
                    .addParams("sysId", SPUtils.getInstance().getString("key_sysid"))
                    .toBody();
            mHttpManager.request(mRetrofitService.finishOrder(body),mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    mView.finishOrderSuccess("操作成功");
                }

                @Override
                public void onError(String errorMsg) {
                    mView.finishOrderError("运维失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks a vehicle up by autoNo through getCarByNo, unlike getOperationDetail, which uses
     * autoId and getCarById. Failures go to the general error method.
     */
    public void getDetail(String autoNo,double lon,double lat) {
        try {
            httpBody.clearAll();
            RequestBody body = httpBody
                    .addParams("autoNo",autoNo)
                    .addParams("lon",lon)
                    .addParams("lat",lat)
                    .addParams("sysId",SPUtils.getInstance().getString("key_sysid"))
                    .toBody();

            mHttpManager.request(mRetrofitService.getCarByNo(body),mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    Gson gson = new Gson();
                    String s = gson.toJson(object);

                    CarBean carBean = gson.fromJson(s, CarBean.class);
                    mView.getDetailSuccess(carBean);
                }

                @Override
                public void onError(String errorMsg) {
                    mView.error(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads phone and sysId from preferences and passes them directly, without HttpBody. The catch
     * covers any Exception, since no body is built here that could throw JSONException.
     */
    public void getOperationState() {
        try {
            mHttpManager.request(mRetrofitService.getOperationState(SPUtils.getInstance().getString("phone"),SPUtils.getInstance().getString("key_sysid")),mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    // A null or empty-string payload means there is no current operation, so the
                    // view is told with null instead of a parsed bean.
                    if (object != null && !"".equals(object)){
                        Gson gson = new Gson();
                        String s = gson.toJson(object);
                        CreateOrderBean createOrderBean = gson.fromJson(s, CreateOrderBean.class);
                        mView.getOperationState(createOrderBean);
                    }else {
                        mView.getOperationState(null);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    mView.error(errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request as CarDetailPresent.getDetail, but parses the response straight into
     * a CarBean and sends it to getOperationDetailSuccess.
     */
    public void getOperationDetail(String id, double lon,double lat) {
        try {
            httpBody.clearAll();
            RequestBody body = httpBody
                    .addParams("autoId",id)
                    .addParams("lon",lon)
                    .addParams("lat",lat)
                    .addParams("sysId",SPUtils.getInstance().getString("key_sysid"))
                    .toBody();

            mHttpManager.request(mRetrofitService.getCarById(body),mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    Gson gson = new Gson();
                    String s = gson.toJson(object);

                    CarBean carBean = gson.fromJson(s, CarBean.class);
                    mView.getOperationDetailSuccess(carBean);
                }

                @Override
                public void onError(String errorMsg) {
                    mView.error(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
