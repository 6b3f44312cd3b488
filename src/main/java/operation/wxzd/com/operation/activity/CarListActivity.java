/*
 * Shows a paged, filterable list of vehicles fetched through a presenter, and lets the user open a
 * vehicle's detail, hand its coordinates back to the calling screen, or start Baidu route
 * navigation to it. Filter state lives in fields (licenseNum, carState, online, charging,
 * tmnlSocDown/Up) written by the search box and the drawer's radio groups and checkbox; getList
 * reads all of them together. initData requests the drawer's filter options through getType, which
 * arrive as radio buttons in getTypeSuccess, and also asks for the first page. Results come back
 * in success or error, which close the loading dialog and the refresh spinner; pageNum decides
 * whether the rows replace or extend the adapter data.
 */
package operation.wxzd.com.operation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.adapter.CarListAdapter;
import operation.wxzd.com.operation.common.BaiduNav;
import operation.wxzd.com.operation.dagger.component.DaggerCarListComponent;
import operation.wxzd.com.operation.dagger.module.CarListModule;
import operation.wxzd.com.operation.dagger.present.CarListPresent;
import operation.wxzd.com.operation.dagger.view.CarListView;
import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.model.CarListBean;
import operation.wxzd.com.operation.model.CarListConfig;
import operation.wxzd.com.operation.utils.SoftHideKeyBoardUtil;
import operation.wxzd.com.operation.utils.SystemUtils;
import operation.wxzd.com.operation.utils.ToastUtil;
import operation.wxzd.com.operation.widget.AutoRadioGroup;
import operation.wxzd.com.operation.widget.SuperEditText;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CarListActivity extends BaseActivity<CarListPresent> implements View.OnClickListener, CarListView, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener {

    private TextView mTvBarRight;
    private SuperEditText mEditSearch;
    private RecyclerView mRecyclerView;
    private NavigationView mNavView;
    private DrawerLayout mDrawerLayout;
    private SmartRefreshLayout mSwipeRefresh;
    /**
     * Zero-based page index sent with each request; 0 means the next result replaces the list, and
     * success raises it by one after every full page.
     */
    private int pageNum;

    //抽屉布局
    private EditText mEditCarNum;

    private AutoRadioGroup mCarStateGroup, mOnlineState; //车标车态,是否在线按钮
    private RadioButton mLessElectricity; //40%以下 40%~70% 70%~100%
    private RadioButton mMiddleElectricity;
    private RadioButton mMoreElectricity;
    private CheckBox mCharging; //是否充电中
    private TextView mReset;   //重置
    private TextView mSure;    //确定
    private AutoRadioGroup mCarElectricityGroup; //百分比选择组
    private CarListAdapter mAdapter;

    private String licenseNum; //车牌号
    private String carState; //车牌状态(在用,备用)
    /**
     * Battery percentage range from the electricity group; both stay 0 when no range is chosen.
     */
    private int tmnlSocDown, tmnlSocUp;
    /**
     * Tag of the checked online radio button, or null when none is checked.
     */
    private String online;
    /**
     * "02" after the charging box is checked, "00" after it is unchecked, "" after clearChoose,
     * and null before either happens.
     */
    private String charging;

    /**
     * Set by CarListActivity_MembersInjector from its provider during injectComponent.
     */
    @Inject
    CarListPresent carListPresent;
    private BaiduNav baiduNav;
    /**
     * Caller's position from the "lat"/"lon" intent extras; it is the navigation start point and
     * is forwarded to the detail screen.
     */
    private double currentLat;
    private double currentLon;

    @Override
    protected int bindLayout() {
        return R.layout.car_list_activity;
    }

    @Override
    protected void initView() {
        Sofia.with(this)
                .statusBarDarkFont()
                .statusBarBackground(getResColor(R.color.white))
                .navigationBarBackgroundAlpha(0);
        SoftHideKeyBoardUtil.assistActivity(this, true);
        initAppBar("车辆列表", R.color.white, true);
        mTvBarRight = findViewById(R.id.tv_bar_right);
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText("筛选");

        Drawable drawable = getResources().getDrawable(R.drawable.select);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_16), getResources().getDimensionPixelSize(R.dimen.dp_16));
        mTvBarRight.setCompoundDrawables(drawable, null, null, null);

        mEditSearch = findViewById(R.id.edit_search);

        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mNavView = findViewById(R.id.nav_view);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mSwipeRefresh = findViewById(R.id.swipeRefresh);
        initNavigationView();

        initAdapter();


    }

    /**
     * Looks up the drawer header widgets; setListener and clearChoose use these fields, so they
     * stay null until this has run.
     */
    private void initNavigationView() {
        //抽屉布局初始化
        View headerView = mNavView.getHeaderView(0);
        mEditCarNum = headerView.findViewById(R.id.edit_car_num);
        mLessElectricity = headerView.findViewById(R.id.less_electricity);
        mMiddleElectricity = headerView.findViewById(R.id.middle_electricity);
        mMoreElectricity = headerView.findViewById(R.id.more_electricity);
        mCharging = headerView.findViewById(R.id.charging);
        mReset = headerView.findViewById(R.id.reset);
        mSure = headerView.findViewById(R.id.sure);
        mCarStateGroup = headerView.findViewById(R.id.car_state_group);
        mOnlineState = headerView.findViewById(R.id.online_state);
        mCarElectricityGroup = headerView.findViewById(R.id.car_electricity_group);
        //抽屉布局高度设为屏幕高度减去状态栏高度
        View layout = headerView.findViewById(R.id.nav_layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // For example, a 1920 px screen with a 72 px status bar gives the drawer 1848 px.
        layoutParams.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight();
        layout.setLayoutParams(layoutParams);
    }

    private void initAdapter() {
        mAdapter = new CarListAdapter(R.layout.car_list_item, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both coordinates default to 0 when the caller passed no extra.
        currentLat = CarListActivity.this.getIntent().getDoubleExtra("lat", 0);
        currentLon = CarListActivity.this.getIntent().getDoubleExtra("lon", 0);
        // The filter options load on their own; the first page is asked for at once with every
        // filter unset and pageNum at 0.
        presenter.getType();
        showLoadingDialog();
        getList();
        // The permission results that BaiduNav receives are forwarded from
        // onRequestPermissionsResult.
        baiduNav = new BaiduNav(this);
        baiduNav.initNavi();
    }

    /**
     * 获取车辆列表
     */
    private void getList() {
        // Sends the current page and every filter field exactly as they stand, so callers set
        // pageNum and the filters first; unchosen filters go out as null, empty or 0.
        presenter.getList(pageNum, carState, licenseNum, getChargeState(), online, tmnlSocDown, tmnlSocUp);
    }

    private String getChargeState() {
        return charging;
    }

    @Override
    protected void injectComponent() {
        super.injectComponent();
        DaggerCarListComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .carListModule(new CarListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        mTvBarRight.setOnClickListener(this);
        mCarStateGroup.setOnCheckedChangeListener(this);
        mOnlineState.setOnCheckedChangeListener(this);
        mCarElectricityGroup.setOnCheckedChangeListener(this);
        mReset.setOnClickListener(this);
        mSure.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener(this);
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only requests when pageNum > 0, which success sets after a full page;
                // with no network it just stops the spinner.
                if (pageNum > 0) {
                    if (NetworkUtils.isConnected()) {
                        getList();
                    } else {
                        mSwipeRefresh.finishLoadMore();
                    }
                } else {
                    mSwipeRefresh.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh drops every filter and the typed plate before reloading.
                refreshData();
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor's default action handling still run after the
                // search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoadingDialog();
                    searchData();
                    SystemUtils.hideInputMethod(getApplicationContext(), v);
                }
                return false;
            }
        });
        mCharging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                charging = isChecked ? "02" : "00";
            }
        });
    }

    /**
     * Restarts at the first page with the drawer filters cleared, so only the plate typed in the
     * search box narrows the list.
     */
    private void searchData() {
        pageNum = 0;
        clearChoose();
        licenseNum = mEditSearch.getText().toString().trim();
        getList();
    }

    /**
     * Clears both the search box and the drawer filters, so a pull always reloads the unfiltered
     * first page.
     */
    private void refreshData() {
        pageNum = 0;
        mEditSearch.setText("");
        licenseNum = "";
        clearChoose();
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset only clears the drawer selections and sends no request; Sure replaces
            // licenseNum with the drawer's plate field and keeps the radio and checkbox choices.
            case R.id.tv_bar_right:
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.reset:
                clearChoose();
                break;
            case R.id.sure:
                mDrawerLayout.closeDrawer(Gravity.END);
                licenseNum = mEditCarNum.getText().toString().trim();
                pageNum = 0;
                showLoadingDialog();
                getList();
                break;
        }
    }

    @Override
    public void success(List<CarListBean> data) {
        dismissLoadingDialog();
        finishRefresh();
        showListEmpty();
        if (isrefresh()) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        //这是可以上拉加载
        if (data != null && data.size() >= Constants.PageSize) {
            mSwipeRefresh.setEnableLoadMore(true);
            pageNum++;
        } else {
            mSwipeRefresh.setEnableLoadMore(false);
        }

    }

    /**
     * The empty view is created once and kept; later calls leave it alone.
     */
    private void showListEmpty() {
        if (mAdapter.getEmptyView() == null) {
            View emptyView = showEmptyView(0, "暂无数据");
            mAdapter.setEmptyView(emptyView);
        }

    }


    /**
     * Stops whichever indicator is running; for a dialog-driven load (first load, search, Sure)
     * the state is not Refreshing, so finishLoadMore is called.
     */
    private void finishRefresh() {
        if (mSwipeRefresh.getState() == RefreshState.Refreshing) {
            mSwipeRefresh.finishRefresh();
        } else {
            mSwipeRefresh.finishLoadMore();
        }
    }

    /**
     * True while the pending request is for the first page.
     */
    private boolean isrefresh() {
        return pageNum == 0;
    }

    @Override
    public void error(String errorMsg) {
        dismissLoadingDialog();
        finishRefresh();
        showListEmpty();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getTypeSuccess(List<CarListConfig> listConfigs) {
        if (listConfigs != null) {
            mCarStateGroup.removeAllViews();
            mOnlineState.removeAllViews();
            for (int i = 0; i < listConfigs.size(); i++) {
                CarListConfig carListConfig = listConfigs.get(i);
                switch (carListConfig.getCodeType()) {
                    case "075": //车标状态
                        setConfig(carListConfig, mCarStateGroup, i);
                        break;
                    case "008": //是否在线
                        setConfig(carListConfig, mOnlineState, i);
                        break;
                }
            }
        }
    }

    private void setConfig(CarListConfig carListConfig, AutoRadioGroup group, int id) {
        // Inflating with the group as parent but not attached gives the button the group's layout
        // params; it is then added explicitly.
        RadioButton radioButton = (RadioButton) (getLayoutInflater()
                .inflate(R.layout.car_list_radio_button, group, false));
        radioButton.setText(carListConfig.getCodeName());
        radioButton.setTag(carListConfig.getCodeValue());
        radioButton.setId(id);
        group.addView(radioButton);
    }

    @Override
    public void getTypeError(String errorMsg) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.car_state_group:
                setCarStateValue(checkedId);
                break;
            case R.id.online_state:
                setOnlineValue(checkedId);
                break;
            case R.id.car_electricity_group:
                setCarElectricityValue(checkedId);
                break;
        }
    }

    /**
     * Resets every drawer choice and the drawer's plate field; licenseNum is left for the caller
     * to set.
     */
    private void clearChoose() {
        mCarStateGroup.clearCheck();
        mCarElectricityGroup.clearCheck();
        mOnlineState.clearCheck();
        tmnlSocDown = 0;
        tmnlSocUp = 0;
        online = null;
        carState = null;
        mEditCarNum.setText("");
        mCharging.setChecked(false);
        // After setChecked, whose listener would leave "00" (not charging) behind.
        charging = "";
    }

    //0-40  40-70 70-100
    private void setCarElectricityValue(int checkedId) {
        if (checkedId == -1) {
            tmnlSocDown = 0;
            tmnlSocUp = 0;
        } else {
            View radioButton = findViewById(checkedId);
            int type = Integer.valueOf((String) radioButton.getTag());
            switch (type) {
                case 1:
                    tmnlSocDown = 0;
                    tmnlSocUp = 40;
                    break;
                case 2:
                    tmnlSocDown = 40;
                    tmnlSocUp = 70;
                    break;
                case 3:
                    tmnlSocDown = 70;
                    tmnlSocUp = 100;
                    break;
            }
        }
    }

    /**
     * Stores the code value that setConfig put in the button's tag.
     */
    private void setOnlineValue(int checkedId) {
        if (checkedId == -1) {
            online = null;
        } else {
            View radioButton = findViewById(checkedId);
            online = (String) radioButton.getTag();
        }
    }

    /**
     * Stores the code value that setConfig put in the button's tag.
     */
    private void setCarStateValue(int checkedId) {
        if (checkedId == -1) {
            carState = null;
        } else {
            View radioButton = findViewById(checkedId);
            carState = (String) radioButton.getTag();
        }
    }

    /**
     * Permissions checked before starting navigation.
     */
    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Makes sure the permission dialog is shown at most once per activity instance.
     */
    private boolean hasRequestComAuth;

    /**
     * Returns false at the first permission that is not granted.
     */
    private boolean hasCompletePhoneAuth() {
        PackageManager pm = getPackageManager();
        for (String auth : authComArr) {
            int checkPermission = pm.checkPermission(auth, getPackageName());
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * On Android M and above without the phone-state permission, the first call only requests it
     * (request code 2) and returns; later calls show a toast and go on to plan the route anyway.
     * The start uses the caller's coordinates as BD09LL and the end uses the vehicle's coordinates
     * as WGS84.
     */
    private void routeplanToNavi(CarListBean carListBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCompletePhoneAuth()) {
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    this.requestPermissions(authComArr, 2);
                    return;
                } else {
                    Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        showLoadingDialog();
        BNRoutePlanNode sNode = new BNRoutePlanNode(currentLon, currentLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
        BNRoutePlanNode eNode = new BNRoutePlanNode(carListBean.getTmnlRealEntity().getTmnlLon(), carListBean.getTmnlRealEntity().getTmnlLat(), "", null, BNRoutePlanNode.CoordinateType.WGS84);
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<>();
            list.add(sNode);
            list.add(eNode);
            BaiduNaviManager.getInstance().launchNavigator(
                    this,
                    list,
                    1,
                    true,
                    new DemoRoutePlanListener(sNode),
                    eventListerner);
        }
    }

    /**
     * Navigation events are received and ignored.
     */
    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {

        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
        }
    };

    /**
     * Keeps the start node so a successful plan can open GuideActivity with it under the "route"
     * key; either outcome closes the loading dialog.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            Intent intent = new Intent(CarListActivity.this, GuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("route", mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
            dismissLoadingDialog();
        }

        @Override
        public void onRoutePlanFailed() {
            dismissLoadingDialog();
            ToastUtil.showToast("算路失败");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoadingDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.car_plate:
            case R.id.content_text:
                Bundle bundle = new Bundle();
                bundle.putString("autoId", mAdapter.getData().get(position).getAutoId());
                bundle.putDouble("lon", currentLon);
                bundle.putDouble("lat", currentLat);
                startActivity(CarDetailActivity.class, bundle);
                break;
            case R.id.show_map:
                //前往地图,带上车辆的经纬度
                CarListBean carListBean = mAdapter.getData().get(position);
                if ("02".equals(carListBean.getTmnlRealEntity().getIsOnline())) { //车辆不在线
                    ToastUtil.showToast("车辆不在线");
                } else if (!"01".equals(carListBean.getTmnlRealEntity().getTmnlStatus())) { //车辆非空闲
                    ToastUtil.showToast("车辆非空闲");
                } else if ("01".equals(carListBean.getTmnlRealEntity().getIsOnline()) && "01".equals(carListBean.getTmnlRealEntity().getTmnlStatus())) {
                    Intent intent = new Intent();
                    intent.putExtra("lon", carListBean.getTmnlRealEntity().getTmnlLon());
                    // The latitude goes out under the key "lan", so the receiving screen must read
                    // that key.
                    intent.putExtra("lan", carListBean.getTmnlRealEntity().getTmnlLat());
                    intent.putExtra("autoId", carListBean.getAutoId());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.navigation:
                //前往导航
                routeplanToNavi(mAdapter.getData().get(position));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        baiduNav.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    private XmlParserHandler handler;

    /**
     * Builds one CarListConfig for each "district" element and appends it to configList when that
     * element ends.
     */
    private class XmlParserHandler extends DefaultHandler {

        private List<CarListConfig> configList = new ArrayList<>();
        CarListConfig config = null;

        public XmlParserHandler() {
        }

        @Override
        public void startDocument() throws SAXException {

        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            // The name and value come from the first and second attributes by position, so
            // attribute order in the XML matters.
            if (qName.equals("district")) {
                config = new CarListConfig();
                config.setCodeName(attributes.getValue(0));
                config.setCodeValue(attributes.getValue(1));
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            if (qName.equals("district")) {
                configList.add(config);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
        }
    }
}
