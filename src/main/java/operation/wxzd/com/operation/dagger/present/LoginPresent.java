/*
 * Sends a login request with the phone number, the password as given and details of the app and
 * device. It passes the server's string result or error message to the login view. The constructor
 * links the presenter and view and creates the body builder.
 */
package operation.wxzd.com.operation.dagger.present;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;

import okhttp3.RequestBody;

import operation.wxzd.com.operation.dagger.view.LoginView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.utils.HttpBody;

import org.json.JSONException;

public class LoginPresent extends BasePresenter {

    private LoginView mView;
    /**
     * Protected, so subclasses can build bodies with the same builder.
     */
    protected HttpBody httpBody;

    public LoginPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, LoginView view) {
        super(mRetrofitService, mHttpManager);
        this.mView = view;
        mView.setPresenter(this);
        httpBody = new HttpBody();
    }

    /**
     * phone and encryptPwd are sent unchanged. appVersion comes from the installed app,
     * phoneDevice and phoneVersion from Build, deviceNo from the stored "uuid" preference, and ip
     * is the device's IPv4 address. If the body cannot be built, the JSONException is printed and
     * no request goes out.
     */
    public void login(String phone,String encryptPwd){
        try {
            RequestBody body = httpBody
                    .addParams("mobile",phone)
                    .addParams("password",encryptPwd)
                    .addParams("appVersion", AppUtils.getAppVersionName())
                    .addParams("appDevice","04")
                    .addParams("phoneDevice",Build.MODEL)
                    .addParams("phoneVersion",Build.VERSION.RELEASE)
                    .addParams("deviceNo",SPUtils.getInstance().getString("uuid"))
                    .addParams("ip", NetworkUtils.getIPAddress(true))
                    .addParams("sysId", SPUtils.getInstance().getString("key_sysid"))
                    .toBody();
            // The callback is typed String, so the success value reaches the view without parsing.
            mHttpManager.request(mRetrofitService.login(body),mCompositeDisposable,mView,new CallBackListener<String>() {
                @Override
                public void onSuccess(String data) {
                    mView.success(data);
                }

                @Override
                public void onError(String errorMsg) {
                    mView.error(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
