/*
 * Dagger component interface that exposes the app-wide Context, Gson, Retrofit and HttpManager,
 * built from AppModule and scoped as a singleton.
 */
package operation.wxzd.com.operation.global;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Context getContext();    // 提供 Context

    Gson getGson();          // 提供 Gson 对象

    Retrofit getRetrofit();

    HttpManager getHttpHelper();
}
