/*
 * Dagger module that supplies the recent-order presenter. It pairs the view given at construction
 * with a RetrofitService built from the graph's Retrofit instance, so Retrofit and HttpManager
 * must be bound elsewhere in the component.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.Module;
import dagger.Provides;

import operation.wxzd.com.operation.dagger.present.RecentOrderPresent;
import operation.wxzd.com.operation.dagger.view.RecentOrderView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.PerActivity;

import retrofit2.Retrofit;

@Module
public class RecentOrderModule {

    private RecentOrderView mView;

    public RecentOrderModule(RecentOrderView view) {
        mView = view;
    }


    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit){
        // Retrofit.create returns a generated implementation of the service interface; this
        // binding has no scope, so each request for it builds a new one.
        return retrofit.create(RetrofitService.class);
    }

    @Provides
    @PerActivity
    RecentOrderPresent provideRecentOrderPresent(RetrofitService mRetrofitService, HttpManager mHttpManager) {
        return new RecentOrderPresent(mRetrofitService, mHttpManager, mView);
    }
}
