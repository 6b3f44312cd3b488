/*
 * Fetches the filter options and the paged vehicle list for the car list screen. getType asks the
 * server for configuration entries by a fixed type list and the stored copNo. getList resets the
 * shared HttpBody and adds the page, status and optional licence and battery filters before it
 * sends the request. Both parse the untyped response into typed lists with Gson and hand them to
 * the view's success or error methods.
 */
package operation.wxzd.com.operation.dagger.present;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.dagger.view.CarListView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.model.CarListBean;
import operation.wxzd.com.operation.model.CarListConfig;
import operation.wxzd.com.operation.utils.HttpBody;

import org.json.JSONException;

public class CarListPresent extends BasePresenter {

    private CarListView mView;
    private HttpBody httpBody;

    public CarListPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, CarListView view) {
        super(mRetrofitService, mHttpManager);
        this.mView = view;
        mView.setPresenter(this);
        httpBody = new HttpBody();
    }

    public void getType(){

        // The type codes go as one comma-separated string. Results go to getTypeSuccess and
        // failures to getTypeError, separate from the list callbacks.
        mHttpManager.request(mRetrofitService.findByType("075,008",SPUtils.getInstance().getString("copNo")),mCompositeDisposable,mView,new CallBackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                String s = gson.toJson(data);
                // TypeToken keeps the generic List<CarListConfig> type that erasure would lose, so
                // Gson builds CarListConfig objects, not maps.
                Type type = new TypeToken<List<CarListConfig>>(){}.getType();
                List<CarListConfig> listConfigs = gson.fromJson(s, type);
                mView.getTypeSuccess(listConfigs);
            }

            @Override
            public void onError(String errorMsg) {
                mView.getTypeError(errorMsg);
            }
        });
    }

    /**
     * pageNum selects the page, whose size is Constants.PageSize. A JSONException while building
     * the body prints a trace and skips the request.
     */
    public void getList(int pageNum, String autoRentalStatus, String licenseNo,String chargeStatus,String isonline,
                        int tmnlSocDown, int tmnlSocUp){
        try {
            // The builder is a field reused across calls, so it is cleared before this request's
            // parameters are added.
            httpBody.clearAll();
            httpBody.addParams("pageSize", Constants.PageSize)
                    .addParams("pageNum", pageNum)
                    .addParams("autoRentalStatus",autoRentalStatus)
                    .addParams("chargeStatus",chargeStatus)
                    .addParams("isOnline",isonline)
                    .addParams("sysId",SPUtils.getInstance().getString("key_sysid"));

            // battery range filter only applies when an upper bound is set
            if (tmnlSocUp != 0){
               // For example, tmnlSocDown 20 and tmnlSocUp 80 send both bounds, while tmnlSocUp 0
               // sends neither, even when tmnlSocDown is nonzero.
               httpBody.addParams("tmnlSocDown",tmnlSocDown).addParams("tmnlSocUp",tmnlSocUp);
            }

            // An empty or null licence number leaves the field out of the body.
            if (!TextUtils.isEmpty(licenseNo)){
                httpBody.addParams("licenseNo",licenseNo);
            }
            mHttpManager.request(mRetrofitService.getCarList(httpBody.toBody()),mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    Gson gson = new Gson();
                    String s = gson.toJson(data);
                    Type type = new TypeToken<List<CarListBean>>(){}.getType();
                    List<CarListBean> carList = gson.fromJson(s, type);
                    mView.success(carList);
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
