/*
 * Supplies Dagger with an OrderDetailPresent built from the OrderDetalView passed to the
 * constructor, plus a RetrofitService and an HttpManager obtained from the graph.
 */
package operation.wxzd.com.operation.dagger.module;

import dagger.Provides;

import operation.wxzd.com.operation.dagger.present.OrderDetailPresent;
import operation.wxzd.com.operation.dagger.view.OrderDetalView;
import operation.wxzd.com.operation.global.HttpManager;
import operation.wxzd.com.operation.global.RetrofitService;
import operation.wxzd.com.operation.global.base.PerActivity;

import retrofit2.Retrofit;

@dagger.Module
public class OrderDetailModule {

    /**
     * Set once at construction and passed as the view argument when the presenter is built.
     */
    private OrderDetalView mView;

    public OrderDetailModule(OrderDetalView view) {
        this.mView = view;
    }

    @Provides
    @PerActivity
    OrderDetailPresent provideOrderDetailPresent(RetrofitService retrofitService, HttpManager httpManager) {
        return new OrderDetailPresent(retrofitService, httpManager, mView);
    }

    /**
     * Without a scope, every request invokes retrofit.create again and receives a new
     * RetrofitService proxy.
     */
    @Provides
    RetrofitService provideRetrofitService(Retrofit retrofit) {
        return retrofit.create(RetrofitService.class);
    }
}
