/*
 * Provides Dagger with a MainPresent assembled from the MainView handed to the constructor and a
 * RetrofitService and an HttpManager resolved from the graph.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.Provides;

import operation.wxzd.com.operation.dagger.present.MainPresent;
import operation.wxzd.com.operation.dagger.view.MainView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.PerActivity;

import retrofit2.Retrofit;

@dagger.Module
public class MainModule {

    /**
     * Kept from construction and passed to the presenter that this module creates.
     */
    private MainView mMainView;

    public MainModule(MainView view) {
        this.mMainView = view;
    }

    @Provides
    @PerActivity
    MainPresent provideMainPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new MainPresent(retrofitService, httpManager, mMainView);
    }

    /**
     * No scope is set, so each request produces a new RetrofitService proxy via retrofit.create.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}
