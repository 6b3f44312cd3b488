/*
 * Gives every screen a fixed onCreate order: layout, injection, views, listeners, then data. Views
 * therefore exist before listeners are attached, and the presenter can be used in initView once
 * injectComponent has set it. The loading dialog and the empty view go through one ScreenHelper
 * per activity. On destroy the activity dismisses the dialog and, when the presenter is a
 * BasePresenter, clears its pending calls.
 */
package operation.wxzd.com.operation.global.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import operation.wxzd.com.operation.R;

/**
 * Template of every screen: layout, injection (the presenter sets itself here), views,
 * listeners, data.
 */
public abstract class BaseActivity<T> extends AppCompatActivity {

    protected T presenter;
    private ScreenHelper screenHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any hook runs, so each step, including initData, may show the loading
        // dialog.
        screenHelper = new ScreenHelper(this);
        setContentView(bindLayout());
        // Placed after setContentView and before initView, so view setup can already reach the
        // presenter.
        injectComponent();
        initView();
        setListener();
        initData();
    }

    protected abstract int bindLayout();

    protected abstract void initView();

    protected abstract void setListener();

    protected void injectComponent() {
    }

    protected void initData() {
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public int getResColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * Fills the shared app bar (layout app_bar): its colour, the title and a back button.
     */
    protected void initAppBar(String title, int colorRes, boolean back) {
        // These ids must be in the current layout; otherwise findViewById returns null and this
        // line throws, so only screens that include the app bar may call it.
        findViewById(R.id.rl_app_bar).setBackgroundColor(getResColor(colorRes));
        ((TextView) findViewById(R.id.tv_bar_title)).setText(title);
        View backView = findViewById(R.id.iv_bar_back);
        backView.setVisibility(back ? View.VISIBLE : View.GONE);
        // The click listener is set either way, but a GONE view receives no clicks, so back only
        // works when it is shown.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a window that is
        // going away.
        dismissLoadingDialog();
        // Only a presenter extending BasePresenter has its subscriptions cleared; any other
        // presenter type is left as it is.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onDestroy();
        }
        super.onDestroy();
    }
}
