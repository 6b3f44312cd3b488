/*
 * Loads one vehicle's detail by id and the current coordinates, then turns the untyped response
 * into a flat list of section headers and label/value rows for the detail view. The constructor
 * registers the presenter with the view and creates the HttpBody that builds the request body.
 * getDetail sends the request through mHttpManager and reports either the row list or an error
 * message back to the view.
 */
package operation.wxzd.com.operation.dagger.present;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import operation.wxzd.com.operation.dagger.view.CarDetailView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.model.CarDetailAdapterItem;
import operation.wxzd.com.operation.utils.CommonUtil;
import operation.wxzd.com.operation.utils.HttpBody;

import org.json.JSONException;

public class CarDetailPresent extends BasePresenter {

    private CarDetailView mView;
    private HttpBody httpBody;

    public CarDetailPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, CarDetailView view) {
        super(mRetrofitService, mHttpManager);
        this.mView = view;
        // Registers this presenter with the view, so the view can call back into it.
        mView.setPresenter(this);
        httpBody = new HttpBody();
    }

    /**
     * Sends autoId, lon, lat and the stored sysId. If building the body throws JSONException, the
     * trace is printed and no request is made, so the view receives neither callback.
     */
    public void getDetail(String id, double lon, double lat){
        try {
            RequestBody body = httpBody
                    .addParams("autoId",id)
                    .addParams("lon",lon)
                    .addParams("lat",lat)
                    .addParams("sysId",SPUtils.getInstance().getString("key_sysid"))
                    .toBody();

            // The callback runs when the request finishes; success and failure each end in a
            // single view call.
            mHttpManager.request(mRetrofitService.getCarById(body),mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    Gson gson = new Gson();
                    // The response arrives as a plain Object, so it is written back to JSON and
                    // parsed as a Map to read fields by key.
                    String s = gson.toJson(object);

                    Type type = new TypeToken<Map>(){}.getType();
                    Map data = gson.fromJson(s, type);
                    // Checking data first avoids calling get on a null map. Either missing object
                    // goes to onError below, which forwards the message to mView.error.
                    Map tmnlRealEntity = data == null ? null : (Map) data.get("tmnlRealEntity");
                    if (data == null || tmnlRealEntity == null){
                        onError("没有数据");
                        return;
                    }
                    // view type 1 is a section header, 2 a label/value row
                    List<CarDetailAdapterItem> list = new ArrayList<>();
                    list.add(new CarDetailAdapterItem("车辆信息",1));
                    // Each value is concatenated with an empty string, so a missing key shows as
                    // the text "null" instead of throwing.
                    list.add(new CarDetailAdapterItem("车牌号",data.get("licenseNo")+"",2));
                    list.add(new CarDetailAdapterItem("车辆品牌",data.get("modelName")+"",2));
                    list.add(new CarDetailAdapterItem("在线状态",tmnlRealEntity.get("isOnlineName")+"",2));
                    list.add(new CarDetailAdapterItem("当前状态",tmnlRealEntity.get("tmnlStatusName")+"",2));
                    list.add(new CarDetailAdapterItem("充电状态",tmnlRealEntity.get("batteryStatusName")+"",2));
                    // Gson parses numbers inside a raw Map as Double, so a charge of 85 reaches
                    // getNoPointString as "85.0" before "%" is appended.
                    list.add(new CarDetailAdapterItem("剩余电量",CommonUtil.getNoPointString(tmnlRealEntity.get("tmnlSoc")+"")+"%",2));
                    list.add(new CarDetailAdapterItem("最后更新时间",tmnlRealEntity.get("lastModifiedWhen")+"",2));

                    list.add(new CarDetailAdapterItem("里程信息",1));
                    list.add(new CarDetailAdapterItem("续航里程",CommonUtil.getNoPointString(tmnlRealEntity.get("tmnlBatteryDuration")+""),2));
                    list.add(new CarDetailAdapterItem("总里程",tmnlRealEntity.get("tmnlOdometer")+"",2));
                    list.add(new CarDetailAdapterItem("行车速度",CommonUtil.getNoPointString(tmnlRealEntity.get("tmnlSpeed")+""),2));
                    list.add(new CarDetailAdapterItem("所在位置",data.get("autoLocation")+"",2));

                    list.add(new CarDetailAdapterItem("其他信息",1));
                    list.add(new CarDetailAdapterItem("电瓶电压",tmnlRealEntity.get("smallBatteryVoltage")+"",2));
                    list.add(new CarDetailAdapterItem("总电压",tmnlRealEntity.get("tmnlVoltage")+"",2));
                    list.add(new CarDetailAdapterItem("总电流",tmnlRealEntity.get("tmnlElecCurrent")+"",2));
                    mView.success(list);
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
