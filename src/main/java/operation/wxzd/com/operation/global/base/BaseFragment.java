/*
 * Runs each tab's setup inside onCreateView: inflate the layout, inject, set up views, listeners,
 * then data. The host activity is captured in onAttach, which Android calls before onCreateView,
 * so navigation, colours and ScreenHelper all use it. On destroy the fragment dismisses the dialog
 * and clears a BasePresenter's pending calls.
 */
package operation.wxzd.com.operation.global.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Template of the main screen's tabs: layout, injection (the presenter sets itself here), views,
 * listeners, data.
 */
public abstract class BaseFragment<T> extends Fragment {

    protected T presenter;
    protected Activity mHostActivity;
    private ScreenHelper screenHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the fragment is attached to an Activity; any other Context throws
        // ClassCastException here.
        mHostActivity = (Activity) context;
        screenHelper = new ScreenHelper(mHostActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        // Runs on every onCreateView, so a fragment whose view is recreated is injected and set up
        // again.
        injectComponent();
        initViews(view, savedInstanceState);
        initListener();
        iniData();
        return view;
    }

    protected abstract void injectComponent();

    protected abstract int getLayoutResID();

    protected abstract void initViews(View view, @Nullable Bundle savedInstanceState);

    protected abstract void iniData();

    protected void initVariables() {
    }

    protected void initListener() {
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mHostActivity, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mHostActivity, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public int getResColor(int colorRes) {
        return ContextCompat.getColor(mHostActivity, colorRes);
    }

    public void showLoadingDialog() {
        screenHelper.showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        screenHelper.dismissLoadingDialog();
    }

    public View showEmptyView(int imageRes, String text) {
        return screenHelper.showEmptyView(text);
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        // Only a presenter extending BasePresenter has its subscriptions cleared; any other
        // presenter type is left untouched.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onDestroy();
        }
        super.onDestroy();
    }
}
