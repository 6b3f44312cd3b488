/*
 * Changes the user's password. It checks connectivity and the three password fields, encrypts the
 * old and new passwords with AesUtil, and sends them with the saved phone and system id through
 * presenter.modifyPwd. The reply arrives in resetPwdCallback or error, and each closes the loading
 * dialog. On success the new password, encrypted the same way, replaces the saved one and the
 * screen closes.
 */
package operation.wxzd.com.operation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.yanzhenjie.sofia.Sofia;

import javax.inject.Inject;

import okhttp3.RequestBody;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.dagger.component.DaggerModifyPwdComponent;
import operation.wxzd.com.operation.dagger.module.ModifyPwdModule;
import operation.wxzd.com.operation.dagger.present.ModifyPwdPresent;
import operation.wxzd.com.operation.dagger.view.ModifyPwdView;
import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.global.utils.NetworkUtils;
import operation.wxzd.com.operation.utils.AesUtil;
import operation.wxzd.com.operation.utils.HttpBody;
import operation.wxzd.com.operation.utils.ToastUtil;
import operation.wxzd.com.operation.widget.EyeOpen;
import operation.wxzd.com.operation.widget.PasswordEditText;

import org.json.JSONException;

public class ResetActivity extends BaseActivity<ModifyPwdPresent> implements View.OnClickListener, ModifyPwdView {

    private PasswordEditText se_old;
    private PasswordEditText se_new;
    private PasswordEditText se_new_again;
    private TextView btn_save;
    @Inject
    ModifyPwdPresent modifyPwdPresent;

    @Override
    protected int bindLayout() {
        return R.layout.activity_reset_psw;
    }

    @Override
    protected void initView() {
        Sofia.with(this).statusBarDarkFont().statusBarBackground(getResColor(R.color.white));
        initAppBar("修改密码", R.color.white, true);

        se_old = findViewById(R.id.et_pwd_old);
        se_new = findViewById(R.id.et_pwd_new);
        se_new_again = findViewById(R.id.et_pwd_new_again);
        btn_save = findViewById(R.id.tv_sure);
    }

    @Override
    protected void setListener() {
        btn_save.setOnClickListener(this);

        // Toggling visibility on the new-password field passes the same open state to the confirm
        // field, so the two show or hide together.
        se_new.setEyeOpen(new EyeOpen() {
            @Override
            public void open(boolean open) {
                se_new_again.setOpen(open);
            }
        });

    }

    @Override
    protected void injectComponent() {
        super.injectComponent();
        DaggerModifyPwdComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .modifyPwdModule(new ModifyPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:

                modifyPsw();

                break;
        }
    }

    // 修改密码
    private void modifyPsw() {

        // 1.验证网络是否连接
        if (!NetworkUtils.isConnected(this)) {
            ToastUtil.showToast("网络异常!");
            return;
        }

        // 2.验证旧密码不为空
        final String oldPwd = se_old.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast("请输入旧密码");
            return;
        }

        // 3.验证新密码不为空
        final String newPwd = se_new.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast("请输入新密码");
            return;
        }

        // 4.验证确认密码不为空
        final String newPwdAgain = se_new_again.getText().toString().trim();
        if (TextUtils.isEmpty(newPwdAgain)) {
            ToastUtil.showToast("请再次输入新密码");
            return;
        }

        // 5.验证新密码一致
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtil.showToast("两次输入密码不一致,请重新输入");
            // On a mismatch only the confirm field is cleared, so the user retypes just that one.
            se_new_again.setText("");
            return;
        }

        // Both passwords use the same key and IV as the value saved to preferences on success.
        String encryptOldPwd = AesUtil.encrypt(oldPwd,
                "YOUR_AES_KEY_16B",
                "YOUR_AES_IV_16BY");
        String encryptnewPwd = AesUtil.encrypt(newPwd,
                "YOUR_AES_KEY_16B",
                "YOUR_AES_IV_16BY");

        try {
            // The body carries opwd, npwd, mobile and sysId; mobile and sysId come from the
            // preferences keys phone and key_sysid.
            RequestBody body = new HttpBody()
                    .addParams("opwd", encryptOldPwd)
                    .addParams("npwd", encryptnewPwd)
                    .addParams("mobile", SPUtils.getInstance().getString("phone"))
                    .addParams("sysId", SPUtils.getInstance().getString("key_sysid"))
                    .toBody();

            showLoadingDialog();
            presenter.modifyPwd(body);
        } catch (JSONException e) {
            // If building the JSON body fails, nothing is sent and the loading dialog is never
            // shown.
            e.printStackTrace();
        }

    }


    @Override
    public void resetPwdCallback(Object object) {
        dismissLoadingDialog();

        // The reply may be numeric: a Double 1 prints as "1.0" and an Integer 1 as "1", so both
        // count as success. Anything else, including null, which prints as "null", counts as
        // failure.
        String result = String.valueOf(object);
        if (result.equals("1.0")||result.equals("1")) {
            ToastUtil.showToast("修改成功");


            // The new password is read again from the field, so the stored value matches what the
            // field holds when the reply arrives.
            SPUtils.getInstance().put("pwd", AesUtil.encrypt(se_new.getText().toString().trim(),
                    "YOUR_AES_KEY_16B",
                    "YOUR_AES_IV_16BY"));

            finish();
        } else {
            ToastUtil.showToast("修改失败");
        }

    }

    @Override
    public void error(String msg) {
        dismissLoadingDialog();
        // A null message falls back to the generic failure text.
        ToastUtil.showToast(msg == null ? "修改失败" : msg);
    }
}
