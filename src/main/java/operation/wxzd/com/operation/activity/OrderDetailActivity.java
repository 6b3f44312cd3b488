/*
 * Shows the detail items of one order in a vertical list. The order id arrives as the "id" string
 * extra, read in initView before initData uses it to ask the presenter for the detail. The
 * presenter replies through success, which replaces the adapter data, or error, which shows a
 * toast. Both replies dismiss the loading dialog that initData opened.
 */
package operation.wxzd.com.operation.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import javax.inject.Inject;

import operation.wxzd.com.operation.MainActivity;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.adapter.OrderDetailAdapter;
import operation.wxzd.com.operation.dagger.component.DaggerOrderDetailComponent;
import operation.wxzd.com.operation.dagger.module.OrderDetailModule;
import operation.wxzd.com.operation.dagger.present.OrderDetailPresent;
import operation.wxzd.com.operation.dagger.view.OrderDetalView;
import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.model.OrderDetailItem;
import operation.wxzd.com.operation.utils.ToastUtil;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresent> implements OrderDetalView, View.OnClickListener {
    @Inject
    OrderDetailPresent orderDetailPresent;

    private RecyclerView mRecycleView;
    private OrderDetailAdapter mAdapter;
    private String id;

    @Override
    protected int bindLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        Sofia.with(this)
                .statusBarDarkFont()
                .statusBarBackground(getResColor(R.color.white));
        initAppBar("运维详情", R.color.white, true);
        // A missing extra leaves id null, and that null is passed to getDetail as is.
        id = getIntent().getStringExtra("id");
        mRecycleView = findViewById(R.id.recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new OrderDetailAdapter(R.layout.order_detail_adapter_item);
        mRecycleView.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog();
        presenter.getDetail(id);
    }

    @Override
    protected void injectComponent() {
        super.injectComponent();
        // Builds the component from the app-wide component and a module bound to this activity as
        // the view, then injects orderDetailPresent.
        DaggerOrderDetailComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .orderDetailModule(new OrderDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void success(List<OrderDetailItem> list) {
        dismissLoadingDialog();
        // setNewData replaces whatever the list showed before with the returned items.
        mAdapter.setNewData(list);
    }

    @Override
    public void error(String errorMsg) {
        dismissLoadingDialog();
        // An error leaves the list as it was and only reports the message.
        ToastUtil.showToast(errorMsg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_bar_right:
                startActivity(MainActivity.class);
                break;
        }
    }
}
