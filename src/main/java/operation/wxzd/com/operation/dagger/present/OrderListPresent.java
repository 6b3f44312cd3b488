/*
 * Requests one page of orders filtered by status, start-time range, mobile and licence number, and
 * passes the page's content list to an OrderListView. Parameters are collected in an HttpBody and
 * sent through mHttpManager under the inherited mCompositeDisposable. The untyped reply is read
 * again with Gson into OrderItemBean before the view is called.
 */
package operation.wxzd.com.operation.dagger.present;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.dagger.view.OrderListView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.model.OrderItemBean;
import operation.wxzd.com.operation.utils.HttpBody;

import org.json.JSONException;

public class OrderListPresent extends BasePresenter {

    private OrderListView mView;

    /**
     * Created once in the constructor, and every getList call starts its parameter chain from this
     * same instance rather than from a fresh HttpBody.
     */
    private HttpBody httpBody;
    public OrderListPresent(RetrofitService mRetrofitService,
                            HttpManager mHttpManager, OrderListView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);
        httpBody = new HttpBody();

    }


    public void getList(String mobile,int pageNum, String status, String begin, String end,String licenseNo) {

        try {
            // sysId is read from the key_sysid preference on every call, so a changed stored value
            // is picked up by the next request.
            HttpBody body = httpBody
                    .addParams("pageSize",Constants.PageSize)
                    .addParams("pageNum",pageNum)
                    .addParams("orderStatus",status)
                    .addParams("optBeginDtOne",begin)
                    .addParams("optBeginDtTwo",end)
                    .addParams("mobile",mobile)
                    .addParams("licenseNo",licenseNo)
                    .addParams("sysId",SPUtils.getInstance().getString("key_sysid"));

            mHttpManager.request(mRetrofitService.getOrderList(body.toBody()), mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    Gson gson=new Gson();
                    String s = gson.toJson(data);
                    // A null data object serializes to the text null and parses back to null,
                    // which takes the error branch. A non-null bean passes getContent() on without
                    // a check, so that list may itself be null.
                    OrderItemBean orderItemBean = gson.fromJson(s, OrderItemBean.class);
                    if(orderItemBean==null){
                        onError("没有数据");
                    }else{
                        mView.success(orderItemBean.getContent());
                    }

                }

                @Override
                public void onError(String errorMsg) {
                    mView.error(errorMsg);
                }
            });
        } catch (JSONException e) {
            // Only JSONException, the checked exception declared by the calls in this block, is
            // caught and printed. No view callback runs then, and other exceptions reach the
            // caller.
            e.printStackTrace();
        }

    }




}
