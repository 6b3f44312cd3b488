/*
 * Shows the signed-in user's name and phone, and opens the order list or settings screen when
 * those rows are clicked. The person component is injected, then initData shows a loading dialog
 * and calls presenter.getUser(). The reply arrives through success or error, and both close that
 * dialog.
 */
package operation.wxzd.com.operation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.sofia.Sofia;

import javax.inject.Inject;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.dagger.component.DaggerPersonComponent;
import operation.wxzd.com.operation.dagger.module.PersonModule;
import operation.wxzd.com.operation.dagger.present.PersonPresent;
import operation.wxzd.com.operation.dagger.view.PersonView;
import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.model.UserBean;
import operation.wxzd.com.operation.utils.ToastUtil;

public class PersonActivity extends BaseActivity<PersonPresent> implements View.OnClickListener,PersonView{
    private ImageView mPersonIcon;
    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mOrderList;
    private TextView mLog;
    private TextView setting;
    @Inject
    PersonPresent personPresent;

    @Override
    protected int bindLayout() {
        return R.layout.persion_avtivity_layout;
    }

    @Override
    protected void initView() {
        // Content is drawn under the status bar, which is fully transparent with light text, and
        // the app bar view is padded so it stays clear of that bar.
        Sofia.with(this)
                .invasionStatusBar()
                .fitsSystemWindowView(R.id.rl_app_bar)
                .statusBarLightFont()
                .statusBarBackgroundAlpha(0);
        initAppBar("个人中心",R.color.transparent,false);
        mPersonIcon = findViewById(R.id.person_icon);
        mUserName = findViewById(R.id.user_name);
        mUserPhone = findViewById(R.id.user_phone);
        mOrderList = findViewById(R.id.order_list);
        mLog = findViewById(R.id.log);
        setting  = findViewById(R.id.setting);
    }

    @Override
    protected void setListener() {
            mOrderList.setOnClickListener(this);
            setting.setOnClickListener(this);
    }

    @Override
    protected void injectComponent() {
        super.injectComponent();
        // Builds the person component from the application-wide component and a module holding
        // this activity as the view, then injects personPresent.
        DaggerPersonComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .personModule(new PersonModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog();
        presenter.getUser();

    }

    @Override
    public void onClick(View v) {
        // Only the setting and order list rows are registered in setListener; any other id falls
        // through with no action.
        switch (v.getId()){
            case R.id.setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.order_list:
                startActivity(OrderListActivity.class);
                break;
        }
    }

    @Override
    public void error(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void success(UserBean userBean) {
        dismissLoadingDialog();
        if (userBean != null){
            mUserPhone.setText(userBean.getMobile());
            mUserName.setText(userBean.getEmployName());
        }
    }
}
