/*
 * Supplies Dagger with a CarDetailPresent built from the CarDetailView given to the constructor,
 * plus a RetrofitService and an HttpManager taken from the graph.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.Provides;

import operation.wxzd.com.operation.dagger.present.CarDetailPresent;
import operation.wxzd.com.operation.dagger.view.CarDetailView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.PerActivity;

import retrofit2.Retrofit;

@dagger.Module
public class CarDetailModule {
    /**
     * Set once in the constructor and passed to the presenter that this module builds.
     */
    private CarDetailView mView;

    public CarDetailModule(CarDetailView view) {
        this.mView = view;
    }

    @Provides
    @PerActivity
    CarDetailPresent provideCarDetailPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new CarDetailPresent(retrofitService, httpManager, mView);
    }

    /**
     * This method is unscoped, so each request calls retrofit.create again for a new
     * RetrofitService proxy.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}
