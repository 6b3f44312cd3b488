/*
 * Supplies the app's shared objects and its HTTP stack from an application context. Each request
 * passes through the client's interceptors in the order they were added: the offline cache rule,
 * then the header and token step, then logging. The resulting client backs the Retrofit instance.
 * The login token sits in SPUtils preferences, written from responses and read into each request.
 * Context, Gson, Retrofit and HttpManager are singletons per owning component, while the base URL,
 * Cache, interceptors and client are unscoped and built each time they are requested.
 */
package operation.wxzd.com.operation.global;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import operation.wxzd.com.operation.BuildConfig;
import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.global.utils.NetworkUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide providers: the app context, Gson, the HTTP stack and the HttpManager.
 */
@Module
public class AppModule {

    /**
     * A system property that points the app at another server (the backend stand-in on this
     * machine); without it BuildConfig.baseUrl is used.
     */
    public static final String BASE_URL_PROPERTY = "operation.baseUrl";

    /**
     * Holds the application context rather than the one passed in, so a singleton built here never
     * keeps an Activity alive.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    String provideBaseUrl() {
        // Read on every call, but Retrofit is a singleton, so only the value at its first creation
        // matters; set the property before that. Retrofit rejects a base URL whose path does not
        // end in "/".
        return System.getProperty(BASE_URL_PROPERTY, BuildConfig.baseUrl);
    }

    @Provides
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs full headers and bodies in debug builds, token header included; release builds
        // log nothing.
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @Provides
    Cache provideCache() {
        // 10 * 1024 * 1024 = 10485760 bytes, stored under cacheDir/http; OkHttp evicts older
        // entries past that size.
        return new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024);
    }

    /**
     * Without a network the answer comes from the cache.
     */
    @Provides
    @Named("cache")
    Interceptor provideCacheInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, FORCE_CACHE serves a stored response; if none is stored, OkHttp answers
                // with a 504 instead of reaching the network.
                if (!NetworkUtils.isConnected(context)) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                return chain.proceed(request);
            }
        };
    }

    /**
     * Sends the stored token and the common values with each request, and keeps the token that
     * an answer (the login's) carries.
     */
    @Provides
    @Named("parameter")
    Interceptor provideParameterInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // header() replaces any value of the same name the caller already set, so these
                // three always win.
                Request request = chain.request().newBuilder()
                        .header(Constants.KEY_TOKEN, SPUtils.getInstance().getString(Constants.KEY_TOKEN))
                        .header("platform", Constants.PLATFORM)
                        .header("sysId", Constants.SYSID)
                        .build();
                okhttp3.Response response = chain.proceed(request);
                String token = response.header(Constants.KEY_TOKEN);
                // Only a non-empty token overwrites the stored one; a response without the header
                // leaves the saved token in place for later requests.
                if (token != null && !token.isEmpty()) {
                    SPUtils.getInstance().put(Constants.KEY_TOKEN, token);
                }
                return response;
            }
        };
    }

    @Provides
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor, Cache cache,
                                     @Named("cache") Interceptor cacheInterceptor,
                                     @Named("parameter") Interceptor parameterInterceptor) {
        // Application interceptors run before the cache, so the FORCE_CACHE flag takes effect, and
        // logging, added last, prints the request with the token and forced cache control.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(cacheInterceptor)
                .addInterceptor(parameterInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(String baseUrl, OkHttpClient client) {
        // GsonConverterFactory.create() parses with a default Gson of its own, not the one
        // provideGson supplies. The RxJava2 adapter lets RetrofitService methods return RxJava
        // types.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    HttpManager provideHttpHelper() {
        // Singleton: one HttpManager per owning component, reused by every request for it.
        return new HttpManager();
    }
}
