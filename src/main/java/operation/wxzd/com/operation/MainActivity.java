/*
 * Main screen that keeps a map fragment and an order fragment in one container and switches
 * between them with two radio buttons. Each fragment is created and added on first use only, and
 * later switches just hide and show instances, so their state survives. QR scan results arrive
 * here and are handed to the map fragment. Back must be pressed twice within two seconds to close
 * the screen.
 */
package operation.wxzd.com.operation;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.google.zxing.integration.android.IntentIntegrator;
import com.yanzhenjie.sofia.Sofia;

import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.utils.SoftHideKeyBoardUtil;
import operation.wxzd.com.operation.utils.ToastUtil;
import operation.wxzd.com.operation.views.fragments.MapFragment;
import operation.wxzd.com.operation.views.fragments.OrderFragment;

public class MainActivity extends BaseActivity  implements View.OnClickListener {

    private RadioButton mRb_repair;
    private RadioButton mRb_order;
    private MapFragment mMapFragment;
    private OrderFragment mOrderFragment;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Makes the status and navigation bars fully transparent and lets the content draw under
        // the status bar.
        Sofia.with(this)
                .invasionStatusBar()
                .statusBarDarkFont()
                .statusBarBackgroundAlpha(0)
                .navigationBarBackgroundAlpha(0);

        SoftHideKeyBoardUtil.assistActivity(this, true);
        mRb_repair = findViewById(R.id.rb_repair);
        mRb_order = findViewById(R.id.rb_order);

        // The map is the first tab shown.
        showMapFrament();

    }


    /**
     * The add happens only on first creation so that the same instance is never added twice.
     * Hiding everything before showing the map leaves it as the only visible fragment.
     */
    private void showMapFrament() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mMapFragment == null) {
            mMapFragment = new MapFragment();
            transaction.add(R.id.fl_content, mMapFragment);
        }
        // This also hides a fragment that was just added, but the show on the next line undoes
        // that inside the same transaction.
        hideAllFragment(transaction);
        transaction.show(mMapFragment);
        transaction.commit();
    }

    /**
     * The null checks skip a fragment that has not been created yet, for example the order
     * fragment before its tab is first chosen.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (mMapFragment != null) {
            transaction.hide(mMapFragment);
        }
        if (mOrderFragment != null) {
            transaction.hide(mOrderFragment);
        }
    }

    @Override
    protected void setListener() {
        mRb_repair.setOnClickListener(this);
        mRb_order.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_repair:
                showMapFrament();
                break;
            case R.id.rb_order:
                showOrderFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Follows the same lazy add, hide all and show steps as the map tab.
     */
    private void showOrderFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mOrderFragment == null) {
            mOrderFragment = new OrderFragment();
            transaction.add(R.id.fl_content, mOrderFragment);
        }
        hideAllFragment(transaction);
        transaction.show(mOrderFragment);
        transaction.commit();
    }


    /**
     * The QR scan is started from this activity (IntentIntegrator needs one), so its result is
     * passed on to the map fragment, which handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE && mMapFragment != null) {
            mMapFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;

    @Override
    public void onBackPressed() {
        exit();
    }

    public void exit() {
        // Example: after a hint at time t, a press at t+1500 ms finishes the activity, while a
        // press at t+2500 ms shows the hint again and restarts the two-second window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showToast("再按一次退出" + getString(R.string.app_name));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
