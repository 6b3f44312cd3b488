/*
 * Lists operation orders page by page, with pull-to-refresh, load-more, a license-number search
 * box and a filter drawer for type, license number and start and end dates. Every fetch goes
 * through getList, which reads the shared fields pageNum, operationType and licenseNum plus the
 * date texts, using the phone saved at login. success replaces or appends the list and advances
 * pageNum only after a full page. When launched with the checkBack extra, tapping an order returns
 * it to the caller instead of opening OrderDetailActivity.
 */
package operation.wxzd.com.operation.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.sofia.Sofia;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.adapter.OrderListAdapter;
import operation.wxzd.com.operation.dagger.component.DaggerOrderListComponent;
import operation.wxzd.com.operation.dagger.module.OrderListModule;
import operation.wxzd.com.operation.dagger.present.OrderListPresent;
import operation.wxzd.com.operation.dagger.view.OrderListView;
import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.model.OrderItemBean;
import operation.wxzd.com.operation.utils.SoftHideKeyBoardUtil;
import operation.wxzd.com.operation.utils.ToastUtil;
import operation.wxzd.com.operation.widget.AutoRadioGroup;
import operation.wxzd.com.operation.widget.SuperEditText;

public class OrderListActivity extends BaseActivity<OrderListPresent> implements OrderListView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {
    @Inject
    OrderListPresent orderListPresent;


    private RecyclerView mRecycleView;
    private SmartRefreshLayout mSwipeRefresh;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavView;
    private OrderListAdapter mAdapter;
    /**
     * When true, the screen was opened to pick an order, so row taps return the order to the
     * caller instead of showing its detail.
     */
    private boolean checkBack;


    private RadioButton mOperating;
    private RadioButton mOperated;
    private EditText mEditCarNum;
    private TextView mReset;
    private TextView mSure;
    private AutoRadioGroup mCarStateGroup;
    private TextView mChooseStart;
    private TextView mChooseEnd;
    private TextView mTvBarRight;
    private SuperEditText mEditSearch;


    //页码
    private int pageNum;
    //运维类型
    private String operationType;
    //车牌号
    private String licenseNum;
    //时间
    private boolean startOrEnd = true;
    /**
     * Holds the last date chosen in the picker, shared by the start and end fields; year 0 means
     * none was chosen yet, so showDatePicker seeds all three with today. month is zero-based, as
     * DatePicker reports it.
     */
    private int year;
    private int month;
    private int day;


    @Override
    protected int bindLayout() {
        return R.layout.activity_order_list;
    }


    @Override
    protected void initView() {
        Sofia.with(this)
                .statusBarDarkFont()
                .statusBarBackground(getResColor(R.color.white))
                .navigationBarBackgroundAlpha(0);
        SoftHideKeyBoardUtil.assistActivity(this, true);
        initAppBar("运维订单", R.color.white, true);
        mTvBarRight = findViewById(R.id.tv_bar_right);
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText("筛选");
        // The filter icon is sized to a dp_16 square before being placed left of the text, because
        // setCompoundDrawables uses the drawable's bounds as given.
        Drawable drawable = getResources().getDrawable(R.drawable.select);
        drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_16),
                getResources().getDimensionPixelSize(R.dimen.dp_16));
        mTvBarRight.setCompoundDrawables(drawable, null, null, null);
        //editText
        mEditSearch = findViewById(R.id.edit_search);
        mRecycleView = findViewById(R.id.recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSwipeRefresh = findViewById(R.id.swipeRefresh);
        mNavView = findViewById(R.id.nav_view);
        mDrawerLayout = findViewById(R.id.drawer_layout);


        checkBack = getIntent().getBooleanExtra("checkBack", false);
        initAdapter();

        initNavigationView();
    }

    private void initAdapter() {
        mAdapter = new OrderListAdapter(R.layout.order_item_layout, this);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // In pick mode only orders with status "01" are returned; taps on other orders do
                // nothing.
                OrderItemBean.ContentBean orderItemBean = mAdapter.getData().get(position);
                if (checkBack) {
                    if ("01".equals(orderItemBean.getOrderStatus())) {
                        Intent intent = new Intent();
                        // The whole bean is put in the result intent, so ContentBean must be
                        // Parcelable or Serializable.
                        intent.putExtra("order", orderItemBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    goToDetail(orderItemBean.getOrderId());
                }
            }
        });
    }

    private void initNavigationView() {
        View headerView = mNavView.getHeaderView(0);
        mNavView.setVerticalScrollBarEnabled(false);
        mEditCarNum = headerView.findViewById(R.id.edit_car_num);
        mOperating = headerView.findViewById(R.id.operating);
        mOperated = headerView.findViewById(R.id.operated);
        mReset = headerView.findViewById(R.id.reset);
        mSure = headerView.findViewById(R.id.sure);
        mCarStateGroup = headerView.findViewById(R.id.car_state_group);
        mChooseStart = headerView.findViewById(R.id.choose_start);
        mChooseEnd = headerView.findViewById(R.id.choose_end);
        View layout = headerView.findViewById(R.id.nav_layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Makes the drawer header as tall as the screen minus the status bar, so its content fills
        // the drawer.
        layoutParams.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight();
        layout.setLayoutParams(layoutParams);
    }

    @Override
    protected void setListener() {
        mTvBarRight.setOnClickListener(this);
        mChooseStart.setOnClickListener(this);
        mChooseEnd.setOnClickListener(this);
        mReset.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mCarStateGroup.setOnCheckedChangeListener(this);
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum above 0 means at least one full page has loaded, so the next page is
                // fetched; when offline or before that point, the load-more spinner is simply
                // stopped.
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
                // Pull-to-refresh clears the search text and every filter, so it always reloads
                // page 0 unfiltered.
                refreshData();
            }
        });

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Runs for any editor action, not only search; returning false leaves the event
                // unconsumed so the default handling also happens.
                showLoadingDialog();
                searchData();
                return false;
            }
        });
    }

    private void searchData() {
        // Starts over at page 0 and clears the drawer filters, so only the typed license number
        // narrows the search.
        pageNum = 0;
        clearChoose();
        licenseNum = mEditSearch.getText().toString().trim();
        getList();
    }

    private void refreshData() {
        pageNum = 0;
        mEditSearch.setText("");
        licenseNum = "";
        clearChoose();
        getList();
    }

    @Override
    protected void injectComponent() {
        super.injectComponent();
        DaggerOrderListComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .orderListModule(new OrderListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog();
        getList();
    }

    private void getList() {
        // An empty date text becomes null, so no bound is sent for it; a picked day text d is sent
        // as d followed by " 00:00:00", which makes both bounds the start of their day.
        String orderTimeStart = mChooseStart.getText().toString().trim();
        String orderTimeEnd = mChooseEnd.getText().toString().trim();
        if (TextUtils.isEmpty(orderTimeStart)){
            orderTimeStart = null;
        }else {
            orderTimeStart = orderTimeStart+" 00:00:00";
        }
        if (TextUtils.isEmpty(orderTimeEnd)){
            orderTimeEnd = null;
        }else {
            orderTimeEnd = orderTimeEnd+" 00:00:00";
        }
        // The phone stored by LoginActivity on a successful login selects whose orders are
        // fetched, and pageNum 0 requests the first page.
        presenter.getList(SPUtils.getInstance().getString("phone"), pageNum, operationType, orderTimeStart, orderTimeEnd,licenseNum);
    }

    @Override
    public void success(List<OrderItemBean.ContentBean> content) {
        dismissLoadingDialog();
        // pageNum is still the page just requested, because only setData advances it, so 0 means a
        // fresh list.
        setData(pageNum == 0, content);
    }


    private void showListEmpty() {
        // The empty view is attached once and reused; the adapter shows it whenever it has no
        // items.
        if (mAdapter.getEmptyView() == null) {
            View emptyView = showEmptyView(0, "暂无数据");
            mAdapter.setEmptyView(emptyView);
        }
    }

    private void finishRefresh() {
        // Stops whichever indicator is active; any state other than refreshing, including a first
        // load or a search, is treated as load-more.
        if (mSwipeRefresh.getState() == RefreshState.Refreshing) {
            mSwipeRefresh.finishRefresh();
        } else {
            mSwipeRefresh.finishLoadMore();
        }
    }

    private void setData(boolean isRefresh, List<OrderItemBean.ContentBean> contentBeanList) {
        finishRefresh();
        showListEmpty();
        if (isRefresh) {
            mAdapter.setNewData(contentBeanList);
        } else {
            mAdapter.addData(contentBeanList);
        }
        // A page as large as Constants.PageSize suggests more exist, so load-more is enabled and
        // pageNum moves to the next page; a short, empty or null page disables load-more. For
        // example, after a full first page pageNum becomes 1, so the next load-more requests page
        // 1 and appends it.
        if (contentBeanList != null && contentBeanList.size() >= Constants.PageSize) {
            mSwipeRefresh.setEnableLoadMore(true);
            pageNum++;
        } else {
            mSwipeRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void error(String errorMsg) {
        dismissLoadingDialog();
        // pageNum is left unchanged, so a later load-more asks for the same page again.
        finishRefresh();
        showListEmpty();
        ToastUtil.showToast(errorMsg);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Child clicks in a row open the detail even in pick mode, unlike row taps.
        goToDetail(((OrderItemBean.ContentBean) baseQuickAdapter.getItem(position)).getOrderId());
    }

    private void goToDetail(String orderId) {
        // The order id is put under "id", the key OrderDetailActivity reads.
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_bar_right:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.reset:
                // Reset only clears the drawer fields and the operation type; the list is not
                // reloaded until sure is tapped.
                clearChoose();
                break;
            case R.id.sure:
                mDrawerLayout.closeDrawer(GravityCompat.END);
                // Sure restarts at page 0 with the drawer's license number as the license filter,
                // replacing any search-box text, and keeps the chosen type and dates.
                pageNum = 0;
                licenseNum = mEditCarNum.getText().toString().trim();
                showLoadingDialog();
                getList();
                break;
            case R.id.choose_start:
                // startOrEnd tells onDateSet which field receives the date, so it must be set
                // before the dialog opens.
                startOrEnd = true;
                showDatePicker();
                break;
            case R.id.choose_end:
                startOrEnd = false;
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The dialog opens on the last chosen date, whichever field that date went to.
        if (year == 0) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, month, day);
        datePickerDialog.show();
    }

    private void clearChoose() {
        mCarStateGroup.clearCheck();
        mEditCarNum.setText("");
        mChooseStart.setText("");
        // Clearing both date texts makes getList send null bounds.
        mChooseEnd.setText("");
        operationType = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // -1 means no button is checked, which drops the type filter; otherwise the checked
        // button's tag string becomes the type sent to the presenter.
        if (checkedId == -1) {
            operationType = null;
        } else {
            operationType = ((String) findViewById(checkedId).getTag());
        }

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        StringBuffer stringBuffer = new StringBuffer();
        // DatePicker months are zero-based, hence month + 1; the parts are not zero-padded, so
        // month index 2 and day 5 give "-3-5" after the year.
        stringBuffer.append(year).append("-").append(month + 1).append("-").append(dayOfMonth);
        if (startOrEnd) {
            mChooseStart.setText(stringBuffer);
        } else {
            mChooseEnd.setText(stringBuffer);
        }
    }

}
