/*
 * Loads one order by id and turns it into a flat list of OrderDetailItem rows for an
 * OrderDetalView. The constructor registers the presenter with its view. getDetail then sends the
 * request through mHttpManager, tracked by the inherited mCompositeDisposable. The callback gives
 * the view either a built list through success or a message through error. The reply arrives as an
 * untyped object and is read again through Gson into OrderItemBean.ContentBean before any row is
 * made.
 */
package operation.wxzd.com.operation.dagger.present;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import operation.wxzd.com.operation.dagger.view.OrderDetalView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.model.OrderDetailItem;
import operation.wxzd.com.operation.model.OrderItemBean;
import operation.wxzd.com.operation.utils.HttpBody;

public class OrderDetailPresent extends BasePresenter {

    private OrderDetalView mView;

    private HttpBody httpBody;
    public OrderDetailPresent(RetrofitService mRetrofitService,
                              HttpManager mHttpManager, OrderDetalView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        // The view gets its back reference at construction, so the link exists before the first
        // getDetail call.
        mView.setPresenter(this);
        httpBody = new HttpBody();

    }



    public void getDetail(String id) {
        try {
            mHttpManager.request(mRetrofitService.getOrderById(id), mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    // The callback only gives an untyped Object, so the payload is written back to
                    // JSON and parsed again into ContentBean. A null payload becomes the JSON text
                    // null, which Gson parses back to null, and that takes the error branch below.
                    Gson gson=new Gson();
                    String s = gson.toJson(object);
                    OrderItemBean.ContentBean data = gson.fromJson(s, OrderItemBean.ContentBean.class);
                    if(data==null){
                        // Calls this listener's own onError, so an empty result reaches the view
                        // through error just as a failed request does.
                        onError("没有数据");
                    }else{
                        // Builds 21 rows in a fixed order. A label-only item tagged 1 starts each
                        // of the two groups: nine order rows, then ten operator rows. Every other
                        // row pairs a label with a value and is tagged 2.
                        List<OrderDetailItem> list=new ArrayList<>();
                        list.add(new OrderDetailItem("订单信息",1));
                        list.add(new OrderDetailItem("订单号",data.getOrderNo(),2));
                        list.add(new OrderDetailItem("车牌号",data.getLicenseNo(),2));
                        list.add(new OrderDetailItem("运维状态",data.getOrderStatusName(),2));
                        list.add(new OrderDetailItem("取车地点",data.getQcAddr(),2));
                        list.add(new OrderDetailItem("还车地点",data.getHcAddr(),2));
                        list.add(new OrderDetailItem("运维开始时间",data.getOptBeginDt(),2));
                        list.add(new OrderDetailItem("运维结束时间",data.getOptEndDt(),2));
                        list.add(new OrderDetailItem("运维内容",data.getOptContentName(),2));
                        list.add(new OrderDetailItem("行驶里程",data.getDriveMileString(),2));
                        list.add(new OrderDetailItem("运维人员信息",1));
                        list.add(new OrderDetailItem("ID",data.getOptId(),2));
                        // From here on, every operator row reads from the nested
                        // getOperationEntity() object rather than from data itself.
                        list.add(new OrderDetailItem("姓名",data.getOperationEntity().getEmployName(),2));
                        list.add(new OrderDetailItem("联系方式",data.getOperationEntity().getMobile(),2));
                        list.add(new OrderDetailItem("运维人员状态",data.getOperationEntity().getOptStatusName(),2));
                        list.add(new OrderDetailItem("运维类型",data.getOperationEntity().getOptTypeName(),2));
                        list.add(new OrderDetailItem("驾驶证号",data.getOperationEntity().getDriveNo(),2));
                        list.add(new OrderDetailItem("准驾级别",data.getOperationEntity().getDriveModName(),2));
                        list.add(new OrderDetailItem("地址",data.getOperationEntity().getAddress(),2));
                        list.add(new OrderDetailItem("身份证号",data.getOperationEntity().getCertNo(),2));
                        list.add(new OrderDetailItem("备注",data.getOperationEntity().getRemark(),2));
                        mView.success(list);
                    }

                }

                @Override
                public void onError(String errorMsg) {
                    mView.error(errorMsg);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or submitting the request are only printed, and
            // neither view callback is called for them.
            e.printStackTrace();
        }


    }




}
