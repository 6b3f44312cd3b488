/*
 * Drives the phone-and-password login screen. On start it skips straight to MainActivity when a
 * token is already stored. Otherwise it fills the form from the phone and AES-encrypted password
 * kept in SPUtils, and starts BaiduNav setup. Tapping login validates the fields and hands the
 * phone and encrypted password to the presenter, which answers through success or error. On
 * success the phone is saved, the password is saved encrypted only when the remember box is
 * checked, and MainActivity replaces this screen.
 */
package operation.wxzd.com.operation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.yanzhenjie.sofia.Sofia;

import javax.inject.Inject;

import operation.wxzd.com.operation.MainActivity;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.common.BaiduNav;
import operation.wxzd.com.operation.dagger.component.DaggerLoginComponent;
import operation.wxzd.com.operation.dagger.module.LoginModule;
import operation.wxzd.com.operation.dagger.present.LoginPresent;
import operation.wxzd.com.operation.dagger.view.LoginView;
import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.utils.AesUtil;
import operation.wxzd.com.operation.utils.ToastUtil;

public class LoginActivity extends BaseActivity<LoginPresent> implements View.OnClickListener, LoginView {

    private EditText mEtAccount;
    private EditText mEtPwd;

    private TextView mTvLogin;
    private ImageView mLoginBack;
    @Inject
    LoginPresent loginPresent;


    private CheckBox mCbRemember;
    private BaiduNav baiduNav;

    @Override
    protected int bindLayout() {
        // A non-empty stored token means a session exists, so MainActivity is opened and this
        // activity finished; the layout id is still returned because the method must return one.
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            startActivity(MainActivity.class);
            finish();
        }
        return R.layout.login_activity_layout;
    }


    @Override
    protected void initView() {
        Sofia.with(this).invasionStatusBar()
                .statusBarDarkFont().statusBarBackgroundAlpha(0);
        mLoginBack = findViewById(R.id.login_back);
        mEtAccount = findViewById(R.id.et_account);
        mEtPwd = findViewById(R.id.et_pwd);
        mTvLogin = findViewById(R.id.tv_login);
        mCbRemember = findViewById(R.id.cb_remember);
    }

    @Override
    protected void setListener() {
        mLoginBack.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mEtAccount.setText(SPUtils.getInstance().getString("phone", ""));
        // An empty pwd entry means no password was remembered (success stores an empty string when
        // the box is unchecked), so decryption is skipped; otherwise the stored value is decrypted
        // with the same fixed key and IV used when saving.
        String psw = SPUtils.getInstance().getString("pwd", "");
        mEtPwd.setText(TextUtils.isEmpty(psw) ? "" : AesUtil.decrypt(psw, "PLACEHOLDER_KEY0", "PLACEHOLDER_IV00"));
        baiduNav = new BaiduNav(this);
        baiduNav.initNavi();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to the BaiduNav created in initData.
        baiduNav.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void injectComponent() {
        super.injectComponent();
        // Builds the component from the app-wide component and a module bound to this activity as
        // the view, then injects loginPresent.
        DaggerLoginComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.tv_login:
                toLogin();
                break;
        }
    }

    private void toLogin() {
        String phone = mEtAccount.getText().toString().trim();
        String password = mEtPwd.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty phone, then a phone that is not
        // an exact mobile number, then an empty password; each failure only shows a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.not_null, getString(R.string.phone_num)));
        } else if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.showToast(getString(R.string.tips_for_account));
        } else {
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(getString(R.string.not_null, getString(R.string.password)));
            } else {
                showLoadingDialog();
                // Only the AES-encrypted password is sent, and the loading dialog stays up until
                // success or error dismisses it.
                presenter.login(phone, AesUtil.encrypt(password, "PLACEHOLDER_KEY0", "PLACEHOLDER_IV00"));
            }
        }

    }

    @Override
    public void success(String result) {
        dismissLoadingDialog();
        SPUtils.getInstance().put("phone", mEtAccount.getText().toString().trim());
        ToastUtil.showToast(result);
        // With the box unchecked an empty string is stored, which erases any previously remembered
        // password.
        SPUtils.getInstance().put("pwd", mCbRemember.isChecked() ? AesUtil.encrypt(mEtPwd.getText().toString().trim(), "PLACEHOLDER_KEY0", "PLACEHOLDER_IV00") : "");
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void error(String error) {
        dismissLoadingDialog();
        ToastUtil.showToast(error);
    }
}
