/*
 * Boots the app from its launcher intent under Robolectric against a FleetServer and prints the
 * visible texts of the screen it lands on. The server's base URL goes in through a system property
 * before any activity starts, and the server is stopped in finally. If the launcher activity
 * finishes and starts another, that one activity is built and printed instead. print walks the
 * decor view depth-first and prints each visible TextView's text, or its hint when the text is
 * empty.
 */
package operation.wxzd.com.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FleetServer;
import operation.wxzd.com.operation.global.AppModule;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the launcher activity as the host (Robolectric) runs it, against the backend
 * stand-in on a loopback port, and prints the texts of the screen it reaches.
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FleetServer server = FleetServer.start(0);
        // This must be set before the launch so that the app's calls reach this server.
        System.setProperty(AppModule.BASE_URL_PROPERTY, server.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (activity.isFinishing() && next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Runs the queued main-looper tasks so that work posted during setup has shown its
            // results before printing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree, so neither it nor its children are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = TextUtils.isEmpty(textView.getText()) ? textView.getHint() : textView.getText();
            if (!TextUtils.isEmpty(text)) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
