/*
 * Shows details of one vehicle as a list. It reads the vehicle id and coordinates from the
 * launching intent, asks the presenter for detail items and fills the adapter when they arrive, or
 * shows a toast with the error text. The loading dialog opens before the request, and both the
 * success and error callbacks close it.
 */
package operation.wxzd.com.operation.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import javax.inject.Inject;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.adapter.CarDetailAdapter;
import operation.wxzd.com.operation.dagger.component.DaggerCarDetailComponent;
import operation.wxzd.com.operation.dagger.module.CarDetailModule;
import operation.wxzd.com.operation.dagger.present.CarDetailPresent;
import operation.wxzd.com.operation.dagger.view.CarDetailView;
import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.model.CarDetailAdapterItem;
import operation.wxzd.com.operation.utils.ToastUtil;

public class CarDetailActivity extends BaseActivity<CarDetailPresent> implements CarDetailView {
    private RecyclerView mRecycleView;
    private CarDetailAdapter adapter;
    @Inject
    CarDetailPresent carDetailPresent;
    private String autoId;
    private double lon;
    private double lat;
    private TextView mTvBarRight;

    @Override
    protected int bindLayout() {
        return R.layout.car_detail_activity_layout;
    }

    @Override
    protected void initView() {
        Sofia.with(this)
                .statusBarDarkFont()
                .statusBarBackground(getResColor(R.color.white));
        initAppBar("车辆详情", R.color.white, true);
        autoId = getIntent().getStringExtra("autoId");
        // Missing coordinates fall back to 0.
        lon = getIntent().getDoubleExtra("lon", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        mTvBarRight = findViewById(R.id.tv_bar_right);
        mRecycleView = findViewById(R.id.recycle_view);
        adapter=new CarDetailAdapter(R.layout.car_detail_adapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // getDetail sends autoId, lon and lat, so it depends on initView having already read them
        // from the intent.
        getDetail();
    }

    private void getDetail() {
        // Every path that ends the request must close this dialog, which is why success and error
        // both dismiss it.
        showLoadingDialog();
        presenter.getDetail(autoId,lon,lat);
    }


    @Override
    protected void setListener() {

    }




    @Override
    protected void injectComponent() {
        super.injectComponent();
        DaggerCarDetailComponent.builder().appComponent(MyApplication.getAppComponent()).
                carDetailModule(new CarDetailModule(this)).
                build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void success(List<CarDetailAdapterItem> data) {
        dismissLoadingDialog();
        // addData appends rather than replaces, so each successful response adds to whatever the
        // list already holds.
        adapter.addData(data);
    }

    @Override
    public void error(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showToast(errorMsg);
    }
}
