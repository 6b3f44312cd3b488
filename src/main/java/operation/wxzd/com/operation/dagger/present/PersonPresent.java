/*
 * Fetches the user record that matches the stored phone number and hands it to a PersonView.
 * getUser takes no arguments: the mobile and the system id come from the phone and key_sysid
 * preferences. The request runs through mHttpManager, and the untyped reply is read again with
 * Gson into UserBean.
 */
package operation.wxzd.com.operation.dagger.present;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import operation.wxzd.com.operation.dagger.view.PersonView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.BasePresenter;
import operation.wxzd.com.operation.global.base.CallBackListener;
import operation.wxzd.com.operation.model.UserBean;

public class PersonPresent extends BasePresenter {

    private PersonView mView;
    public PersonPresent(RetrofitService mRetrofitService,
                              HttpManager mHttpManager, PersonView mView) {
        super(mRetrofitService, mHttpManager);
        this.mView = mView;
        mView.setPresenter(this);

    }



    public void getUser() {
        try {
            // Both keys are read when getUser runs, so they must have been stored earlier. The
            // phone value is passed first and the system id second.
            mHttpManager.request(mRetrofitService.getUserByMobile(SPUtils.getInstance().getString("phone"),
                    SPUtils.getInstance().getString("key_sysid")), mCompositeDisposable,mView,new CallBackListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    Gson gson=new Gson();
                    String s = gson.toJson(data);
                    // There is no null check here, unlike the order presenters: a null payload
                    // parses to null and reaches success as null.
                    UserBean userBean = gson.fromJson(s, UserBean.class);
                    mView.success(userBean);
                }

                @Override
                public void onError(String errorMsg) {
                    mView.error(errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }




}
