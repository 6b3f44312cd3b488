/*
 * Fragment that only inflates order_on_fragement; its injection, data and view hooks are empty,
 * and it extends BaseFragment with no presenter type argument.
 */
package operation.wxzd.com.operation.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.global.base.BaseFragment;

public class OrderOnFragement extends BaseFragment{

    @Override
    protected void injectComponent() {

    }


    @Override
    protected void iniData() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.order_on_fragement;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {

    }
}
