/*
 * Serves the detail screen of a recent-check order through one RecentDetailView, with three
 * independent requests. getDetail loads the order as a RecentOrderDetailBean, recentAdd submits a
 * check result, and getType loads a list of RecentConfig entries. Each sends through mHttpManager
 * with the inherited mCompositeDisposable and the same view. Each routes its outcome to its own
 * view method, except that getDetail and recentAdd share error.
 */
package operation.wxzd.com.operation.dagger.present;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import operation.wxzd.com.operation.dagger.view.RecentDetailView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.model.RecentConfig;
import operation.wxzd.com.operation.model.RecentOrderDetailBean;
import operation.wxzd.com.operation.utils.HttpBody;

public class RecentDetailPresent extends BasePresenter {

    private RecentDetailView recentDetailView;

    public RecentDetailPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, RecentDetailView recentDetailView) {
        super(mRetrofitService, mHttpManager);
        this.recentDetailView = recentDetailView;
        recentDetailView.setPresenter(this);
    }

    public void getDetail(String orderid) {
        try {
            mHttpManager.request(mRetrofitService.getRecentOrderDetail(orderid), mCompositeDisposable,recentDetailView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    Gson gson=new Gson();
                    String s = gson.toJson(data);
                    // The untyped payload is parsed again through JSON into the bean, and the
                    // result is passed on without a null check.
                    RecentOrderDetailBean recentOrderDetailBean = gson.fromJson(s, RecentOrderDetailBean.class);
                    recentDetailView.success(recentOrderDetailBean);

                }

                @Override
                public void onError(String errorMsg) {
                    recentDetailView.error(errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recentAdd(String orderid, String code, String desc, String imgpath) {
        try {
            // A new HttpBody is built on each call. The image argument goes under the key
            // imRfc2397, and sysId is read from the key_sysid preference at call time.
            HttpBody httpBody=new HttpBody().addParams("rentOrderId",orderid)
                    .addParams("checkItems",code)
                    .addParams("checkDesc",desc)
                    .addParams("imRfc2397",imgpath)
                    .addParams("sysId",SPUtils.getInstance().getString("key_sysid"));
            mHttpManager.request(mRetrofitService.recentAdd(httpBody.toBody()),mCompositeDisposable,recentDetailView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    // The reply is not parsed: addSuccess receives its toString() text.
                    recentDetailView.addSuccess(data.toString());
                }

                @Override
                public void onError(String errorMsg) {
                    recentDetailView.error(errorMsg);
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 最近检管理维度数据
     */
    public void getType(){
        // Unlike the other two methods, this one has no try/catch, so any exception while building
        // or sending the request reaches the caller. The type argument and the copNo preference
        // are passed as they stand.
        mHttpManager.request(mRetrofitService.findByType("129", SPUtils.getInstance().getString("copNo")),mCompositeDisposable,recentDetailView,new CallBackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                Gson gson=new Gson();
                String s = gson.toJson(data);
                // A TypeToken keeps the element type of the generic list, which a plain List.class
                // would lose to erasure, so each entry is parsed as RecentConfig.
                Type type = new TypeToken<List<RecentConfig>>() {}.getType();
                List<RecentConfig> listConfigs = gson.fromJson(s, type);
                recentDetailView.getTypeSuccess(listConfigs);
            }

            @Override
            public void onError(String errorMsg) {
                // Failures here go to getTypeError, which keeps them apart from the error path
                // used by the order requests.
                recentDetailView.getTypeError(errorMsg);
            }
        });
    }
}
