/*
 * Provides Dagger with a RecentDetailPresent assembled from the RecentDetailView handed to the
 * constructor, together with a RetrofitService and an HttpManager resolved from the graph.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.Provides;

import operation.wxzd.com.operation.dagger.present.RecentDetailPresent;
import operation.wxzd.com.operation.dagger.view.RecentDetailView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.PerActivity;

import retrofit2.Retrofit;

@dagger.Module
public class RecentDetailModule {

    /**
     * Assigned in the constructor and supplied as the view argument of the presenter built below.
     */
    private RecentDetailView mView;

    public RecentDetailModule(RecentDetailView view) {
        this.mView = view;
    }

    @Provides
    @PerActivity
    RecentDetailPresent provideRecentDetailPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new RecentDetailPresent(retrofitService, httpManager, mView);
    }

    /**
     * This method is unscoped, so every request runs retrofit.create and returns a newly built
     * RetrofitService proxy.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}
