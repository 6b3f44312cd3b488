/*
 * Shows the user's orders in two tabs, pending (0) and completed (1), in a paged pull-to-refresh
 * list. Resume, hide/show, search, tab change and pull-down all go through refreshData, which
 * resets the selected tab's page counter and asks the presenter for a page with the search text
 * and tab index. The presenter answers through success or error. success fills the per-tab list
 * named by isCheck, replacing it when that tab's counter is 0 and appending otherwise, then
 * advances the counter only after a full page. Pull-up asks for the page the counter points to.
 */
package operation.wxzd.com.operation.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.activity.RecentOrderDetail;
import operation.wxzd.com.operation.adapter.RecentOrderAdapter;
import operation.wxzd.com.operation.dagger.component.DaggerRecentOrderComponent;
import operation.wxzd.com.operation.dagger.module.RecentOrderModule;
import operation.wxzd.com.operation.dagger.present.RecentOrderPresent;
import operation.wxzd.com.operation.dagger.view.RecentOrderView;
import operation.wxzd.com.operation.global.base.BaseFragment;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.model.RecentOrderItem;
import operation.wxzd.com.operation.utils.SystemUtils;
import operation.wxzd.com.operation.utils.ToastUtil;

/**
 *
 * 订单
 */

public class OrderFragment extends BaseFragment<RecentOrderPresent> implements  View.OnClickListener,
        RecentOrderView{

   private ImageView mIv_search;
   private EditText mEt_serach;
   private TabLayout mTab;
   private RecyclerView mRcy_order;
    @Inject
    RecentOrderPresent recentOrderPresent;
   private SmartRefreshLayout mSwipeRefresh;
    /**
     * One adapter serves both tabs; setData rebinds it to the list of the tab on screen.
     */
    private RecentOrderAdapter mAdapter;

    @Override
    protected void injectComponent() {

        // The module is given this fragment as its RecentOrderView, then the @Inject fields are
        // filled.
        DaggerRecentOrderComponent.builder().appComponent(MyApplication.getAppComponent())
                .recentOrderModule(new RecentOrderModule(this)).build().inject(this);

    }

    @Override
    protected void iniData() {



    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, e.g. after returning from
        // RecentOrderDetail.
        refreshData();
    }

    private void getList() {
        // The tab index goes as a string; setData later compares isCheck with this same string
        // form.
        presenter.getList(mEt_serach.getText().toString(),getPageNum(),""+mTab.getSelectedTabPosition());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so a request is made in either case.
        refreshData();
    }

    /**
     * Page counters per tab: pendingPageNum for tab 0, donePageNum for tab 1. At 0 the next
     * response replaces the list instead of appending.
     */
    private int pendingPageNum;//待处理 行程单
    private int donePageNum;//已处理行程单
    /**
     * Rows are kept per tab so loading one tab leaves the other's rows intact.
     */
    private List<RecentOrderItem> pendingList =new ArrayList<>();
    private List<RecentOrderItem> doneList =new ArrayList<>();

    /**
     * Uses the selected tab; the overload below picks by the tab a response belongs to.
     */
    private int getPageNum() {
        int num;
        if(mTab.getSelectedTabPosition()==0){
            num = pendingPageNum;
        }else {
            num = donePageNum;
        }
        return num;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
      mIv_search =  view.findViewById(R.id.iv_search);
      mEt_serach = view.findViewById(R.id.et_serach);
      mTab =  view.findViewById(R.id.tab);
      mRcy_order = view.findViewById(R.id.rcy_order);
      mRcy_order.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
              false));
      mSwipeRefresh = view.findViewById(R.id.swipeRefresh);

      // initListener dereferences mAdapter, so it relies on this setup having run first.
      initTab();
      initAdapter();

    }

    private void initAdapter() {
        mAdapter = new RecentOrderAdapter();
        mRcy_order.setAdapter(mAdapter);
    }

    private void showListEmpty() {
        // Created on the first response or error only; later calls keep that view.
        if(mAdapter.getEmptyView() == null){
            View emptyView = showEmptyView(0,"暂无数据");

            mAdapter.setEmptyView(emptyView);
        }

    }

    private void finishRefresh() {

        // Any state but Refreshing counts as load-more, so an onResume or tab-change response also
        // calls finishLoadMore.
        if(mSwipeRefresh.getState()== RefreshState.Refreshing){
            mSwipeRefresh.finishRefresh();
        }else {
            mSwipeRefresh.finishLoadMore();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIv_search.setOnClickListener(this);
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Counter 0 means no full page has arrived since the last reset, so there is no
                // next page; after one full page the counter is 1 and page 1 is requested.
                if(getPageNum()>0){
                    if(NetworkUtils.isConnected()){
                        getList();
                    }else {
                        // Without a connection the footer is closed at once instead of waiting for
                        // a response.
                        mSwipeRefresh.finishLoadMore();
                    }
                }else {
                    mSwipeRefresh.finishLoadMore();
                }
            }

            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refreshData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(),RecentOrderDetail.class);
                // Reads from the adapter's current data, the list of whichever tab was last bound.
                intent.putExtra("orderId", ((RecentOrderItem)baseQuickAdapter.getData().get(position)).getRentOrderId());
                // Only pending orders open the detail with "enable" set to true.
                intent.putExtra("enable",mTab.getSelectedTabPosition()==0?true:false);
                startActivity(intent);


            }
        });
        mEt_serach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps default editor handling.
                if(EditorInfo.IME_ACTION_SEARCH == actionId){

                    refreshData();
                    SystemUtils.hideInputMethod(getContext(), v);

                }
                return false;
            }
        });

    }

    private void refreshData() {
        // Only the selected tab is reset; the other tab's counter and rows stay as they were.
        if(mTab.getSelectedTabPosition()==0){
            pendingPageNum = 0;
        }else {
            donePageNum = 0;
        }
        getList();
    }

    private void initTab() {

        mTab.setTabMode(TabLayout.MODE_FIXED);
        mTab.setTabGravity(TabLayout.GRAVITY_FILL);

        mTab.addTab(mTab.newTab().setText("待处理"));
        mTab.addTab(mTab.newTab().setText("已完成"));
        // The listener is added after both tabs, so adding them triggers no load; the first load
        // comes from onResume.
        mTab.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The adapter type is switched before the request so rows render for the
                        // new tab.
                        mAdapter.setType(tab.getPosition());
                        switch (tab.getPosition()) {
                            case 0:
                            case 1:
                                refreshData();
                                break;
                            default:

                                break;
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

    }






    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
               refreshData();
                break;

        }
    }





    @Override
    public void success(String isCheck,List<RecentOrderItem> recentOrderItem) {
        finishRefresh();
        showListEmpty();
        mAdapter.loadMoreComplete();
        // Any value other than "0" is routed to the completed list.
        if(isCheck.equals("0")){
            setData(pendingList,recentOrderItem,isCheck);
        }else {
            setData(doneList,recentOrderItem,isCheck);
        }
        // The counter advances only on a page of at least 10 rows; it is checked after setData,
        // which still sees the old counter. A shorter page is the last one: load-more stops.
        if (recentOrderItem != null && recentOrderItem.size()>= Constants.PageSize){
            mSwipeRefresh.setEnableLoadMore(true);
            setpageNum(isCheck);
        }else {
            mSwipeRefresh.setEnableLoadMore(false);
        }

    }

    private void setData(List<RecentOrderItem> list, List<RecentOrderItem> recentOrderItem,
            String isCheck) {
        if(recentOrderItem!=null){
            // A response for the tab on screen rebinds the adapter to that tab's list; one for the
            // other tab only updates that tab's own list.
            if (isCheck.equals(""+mTab.getSelectedTabPosition())) {
                mAdapter.setNewData(list);
            }
            // Counter 0 marks a fresh load: search results replace the old rows and the view
            // scrolls to the top; at counter 1 or more the page is appended.
            if(isrefresh(isCheck)){
                list.clear();
                list.addAll(recentOrderItem);
                mRcy_order.scrollToPosition(0);
            }else {
                list.addAll(recentOrderItem);
            }
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Advances the counter of the tab named in the response, which may differ from the selected
     * tab.
     */
    private void setpageNum( String isCheck) {
        if(isCheck.equals("0")){
            pendingPageNum++;
        }else {
            donePageNum++;
        }
    }

    private boolean isrefresh(String isCheck) {
        return getPageNum( isCheck)==0;
    }

    private int getPageNum( String isCheck) {
        return isCheck.equals("0")?pendingPageNum:donePageNum;
    }

    @Override
    public void error(String errorMsg) {
        // Counters and lists stay unchanged, so the next pull-up asks for the same page again.
        finishRefresh();
        showListEmpty();
        // An empty message shows nothing, since ToastUtil ignores empty text.
        ToastUtil.showToast(errorMsg);
    }
}
