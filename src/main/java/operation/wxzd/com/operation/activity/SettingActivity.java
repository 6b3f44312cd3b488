/*
 * Builds the settings screen through BaseActivity's hooks. bindLayout names the layout, initView
 * styles the bars and looks up the two text rows, and setListener makes this activity their click
 * handler. setListener needs the rows found in initView, so it must run after it. onClick routes
 * by view id: the password row opens ResetActivity, and the sign-out row runs logout.
 */
package operation.wxzd.com.operation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.yanzhenjie.sofia.Sofia;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.global.base.BaseActivity;

/**
 * Settings: change the password, or sign out (forgets the stored token and goes back to login).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView mModifyPwd;
    private TextView mLogout;

    @Override
    protected int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Dark status-bar icons on a white bar, matching the white app bar set on the next line.
        Sofia.with(this).statusBarDarkFont().statusBarBackground(getResColor(R.color.white));
        initAppBar("设置", R.color.white, true);
        mModifyPwd = findViewById(R.id.tv_modify_pwd);
        mLogout = findViewById(R.id.tv_logout);
    }

    @Override
    protected void setListener() {
        mModifyPwd.setOnClickListener(this);
        mLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two rows fall to default and are ignored.
        switch (v.getId()) {
            case R.id.tv_modify_pwd:
                startActivity(ResetActivity.class);
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        // Stores an empty string under "token" rather than removing the key, so code reading the
        // key afterwards gets an empty value, not its default.
        SPUtils.getInstance().put("token", "");
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the whole task before login starts, so back
        // from login cannot return to signed-in screens. finish also ends this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
