/*
 * Keeps the activity's content above the soft keyboard by resizing it by hand. assistActivity
 * registers a global-layout listener on the first child of android.R.id.content, and on each
 * layout pass the visible window frame is compared with the root view's height. When the frame is
 * more than a quarter shorter, the child's layout height becomes the visible height; otherwise it
 * goes back to the height recorded on the first pass. The instance is referenced only by that
 * listener.
 */
package operation.wxzd.com.operation.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把内容区的高度调整为可见区域的高度, 使输入框不被键盘挡住
 * (沉浸式状态栏下 adjustResize 不起作用)
 */
public class SoftHideKeyBoardUtil {

    /**
     * Call after setContentView. isFullScreen: the content is laid out under the status bar, so the
     * visible frame is measured from the top of the screen.
     */
    public static void assistActivity(Activity activity, boolean isFullScreen) {
        new SoftHideKeyBoardUtil(activity, isFullScreen);
    }

    private View mChildOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible frame applies a height.
     */
    private int usableHeightPrevious;
    private int contentHeight;
    private boolean isFirst = true;
    private boolean isFullScreen;

    private SoftHideKeyBoardUtil(Activity activity, boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height before any keyboard is shown is the one restored when it hides.
                if (isFirst) {
                    contentHeight = mChildOfContent.getHeight();
                    isFirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: a root of 1920 and a visible height of 1100 differ by 820, above 480, so
            // the keyboard counts as shown; a 75 px status bar stays under the threshold.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightNow;
            } else {
                // 键盘收起
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // In full screen the bottom of the frame is the height from the screen top; otherwise the
        // area above r.top is taken off.
        return isFullScreen ? r.bottom : (r.bottom - r.top);
    }
}
