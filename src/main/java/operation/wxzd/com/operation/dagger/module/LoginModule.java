/*
 * Supplies a LoginPresent to Dagger, combining the LoginView given at construction with a
 * RetrofitService and an HttpManager from the graph.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.Provides;

import operation.wxzd.com.operation.dagger.present.LoginPresent;
import operation.wxzd.com.operation.dagger.view.LoginView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.PerActivity;

import retrofit2.Retrofit;

@dagger.Module
public class LoginModule {


    /**
     * Stored once and used as the third argument of the presenter this module makes.
     */
    private LoginView mView;

    public LoginModule(LoginView view) {
        this.mView = view;
    }

    @Provides
    @PerActivity
    LoginPresent provideLoginPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new LoginPresent(retrofitService, httpManager, mView);
    }

    /**
     * This method is unscoped, so every request gets a freshly created RetrofitService proxy from
     * retrofit.create.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}
