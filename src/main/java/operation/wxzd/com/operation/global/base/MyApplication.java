/*
 * Builds the app-wide Dagger component once at process start and exposes it through a static
 * getter. It also stores a system id and a per-install UUID through SPUtils.
 */
package operation.wxzd.com.operation.global.base;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.util.UUID;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.global.AppComponent;
import operation.wxzd.com.operation.global.AppModule;
import operation.wxzd.com.operation.global.DaggerAppComponent;

public class MyApplication extends Application {

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils.init must come before the SPUtils calls below, which rely on it.
        Utils.init(this);
        // getAppComponent returns null until this line has run.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        SPUtils.getInstance().put(Constants.KEY_SYSID, Constants.SYSID);
        // A new UUID is made only when none is stored, so later launches keep the first one.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constants.KEY_UUID))) {
            SPUtils.getInstance().put(Constants.KEY_UUID, UUID.randomUUID().toString());
        }
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
