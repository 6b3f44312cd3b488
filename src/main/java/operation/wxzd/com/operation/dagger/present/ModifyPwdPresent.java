/*
 * Sends a password-reset request whose body the caller has already built. It passes the raw
 * response to the view's resetPwdCallback, or the error message to its error method. Unlike the
 * other presenters, it keeps no HttpBody and adds no sysId itself.
 */
package operation.wxzd.com.operation.dagger.present;

import okhttp3.RequestBody;

import operation.wxzd.com.operation.dagger.view.ModifyPwdView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;

public class ModifyPwdPresent extends BasePresenter {

    private ModifyPwdView modifyPwdView;

    public ModifyPwdPresent(RetrofitService mRetrofitService, HttpManager mHttpManager, ModifyPwdView modifyPwdView) {
        super(mRetrofitService, mHttpManager);
        this.modifyPwdView = modifyPwdView;
        this.modifyPwdView.setPresenter(this);
    }

    /**
     * The body is forwarded unchanged, and the success payload reaches the view without parsing.
     */
    public void modifyPwd(RequestBody body){
        mHttpManager.request(mRetrofitService.resetPsw(body),mCompositeDisposable,modifyPwdView,new CallBackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                modifyPwdView.resetPwdCallback(data);
            }

            @Override
            public void onError(String errorMsg) {
                modifyPwdView.error(errorMsg);
            }
        });
    }
}
