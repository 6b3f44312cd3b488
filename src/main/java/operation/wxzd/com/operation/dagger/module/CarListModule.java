/*
 * Gives Dagger a CarListPresent made from the CarListView passed in here, along with a
 * RetrofitService and an HttpManager resolved from the graph.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.Provides;

import operation.wxzd.com.operation.dagger.present.CarListPresent;
import operation.wxzd.com.operation.dagger.view.CarListView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.PerActivity;

import retrofit2.Retrofit;

@dagger.Module
public class CarListModule {
    /**
     * Captured by the constructor and handed to the presenter built below.
     */
    private CarListView mView;

    public CarListModule(CarListView view) {
        this.mView = view;
    }

    @Provides
    @PerActivity
    CarListPresent provideCarListPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new CarListPresent(retrofitService, httpManager, mView);
    }

    /**
     * Having no scope, this makes retrofit.create build a new RetrofitService proxy on every
     * request.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }

}
