/*
 * Click listener that passes a click on to onNoDoubleClick only when more than 5000 ms have passed
 * since the last click it passed on; each listener instance keeps its own timestamp.
 */
package operation.wxzd.com.operation.utils;

import android.view.View;

/**
 * @value 防止按钮多次点击产生的问题
 * 继承这个抽象类，对于点击事件，就只会取最开始点击的，之后的在五秒内会被过滤，直到过了五秒之后才会响应点击事件
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 5000;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes; a click 3000 ms after a passed one
        // is dropped and does not restart the wait.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
