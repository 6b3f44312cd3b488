/*
 * Requests one page of recent-check orders for a licence number and check flag. It returns the
 * page content to a RecentOrderView together with the flag that was asked for. The body is built
 * fresh on each call and sent through mHttpManager with the inherited mCompositeDisposable. The
 * untyped reply is read again with Gson into RecentOrderObject.
 */
package operation.wxzd.com.operation.dagger.present;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.dagger.view.RecentOrderView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.model.RecentOrderObject;
import operation.wxzd.com.operation.utils.HttpBody;

import org.json.JSONException;

public class RecentOrderPresent extends BasePresenter {
    private RecentOrderView recentOrderView;
    public RecentOrderPresent(RetrofitService mRetrofitService,
                              HttpManager mHttpManager, RecentOrderView recentOrderView) {
        super(mRetrofitService, mHttpManager);
        this.recentOrderView=recentOrderView;
        recentOrderView.setPresenter(this);

    }


    public void getList(String licenseNo, int pageNum, String isCheck) {
        try {
            // Pages are 10 long, and the operator's phone is sent as optMobile.
            final HttpBody httpBody = new HttpBody()
                    .addParams("licenseNo", licenseNo)
                    .addParams("isCheck", isCheck)
                    .addParams("pageSize", Constants.PageSize)
                    .addParams("pageNum", pageNum)
                    .addParams("optMobile", SPUtils.getInstance().getString("phone"))
                    .addParams("sysId",SPUtils.getInstance().getString("key_sysid"));

            // isCheck is read inside the anonymous callback, which Java allows only because the
            // parameter is never reassigned in this method.
            mHttpManager.request(mRetrofitService.getRecentOrderList(httpBody.toBody()), mCompositeDisposable, recentOrderView, new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    Gson gson=new Gson();
                    String s = gson.toJson(data);
                    RecentOrderObject recentOrderObject=gson.fromJson(s,RecentOrderObject.class);
                    // A null object and a null content list both count as empty and go to error
                    // through this listener's own onError. For example, a null reply serializes to
                    // the text null, parses back to null and never reaches success.
                    if(recentOrderObject==null||recentOrderObject.getContent()==null){
                        onError("没有数据");
                    }else{
                        // isCheck is passed back with the page, so the view knows which filter the
                        // results belong to.
                        recentOrderView.success(isCheck,recentOrderObject.getContent());
                    }

                }
                @Override
                public void onError(String errorMsg) {
                    recentOrderView.error(errorMsg);
                }
            });


        } catch (JSONException e) {
            // JSONException, the checked exception the calls here declare, is only printed, and
            // neither view callback runs for it.
            e.printStackTrace();
        }

    }
}
