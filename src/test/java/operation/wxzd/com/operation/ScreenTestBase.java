/*
 * Gives each screen test a fresh FleetServer on a system-chosen port, points the app at it through
 * a system property, and grants runtime permissions before any screen is launched. Subclasses call
 * signIn before launch when a screen needs a stored token. They then drive the UI and poll with
 * waitFor, which alternates short sleeps with draining the main looper so that answers from
 * background threads get delivered. The server's recorded request lines and the latest toast are
 * the shared state that the assertions and the timeout message read.
 */
package operation.wxzd.com.operation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.FleetServer;
import operation.wxzd.com.operation.global.AppModule;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * Credentials the server is expected to accept; tests use MOBILE both to sign in and to check
     * request bodies.
     */
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "Abc12345";

    protected FleetServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so the base URL is read back from the server;
        // the property is set before anything in the test launches a screen.
        server = FleetServer.start(0);
        System.setProperty(AppModule.BASE_URL_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // What the operator has allowed on the phone.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        // A new server starts before each test, so recorded requests never carry over from one
        // test to the next.
        server.stop();
    }

    /** Signs the operator in as the login would leave it: a token and the phone are stored. */
    protected void signIn(String mobile) {
        // The token is issued by this test's server for the given mobile, so requests that carry
        // it match that server.
        SPUtils.getInstance().put("token", server.issueToken(mobile));
        SPUtils.getInstance().put("phone", mobile);
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then runs
        // whatever those callbacks posted to the main looper before the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    protected void idle() {
        // The paused main looper runs only when told to; this runs every task queued so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background calls answer on the main thread until the condition holds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second budget. The condition is checked right after the first idle, so a condition
        // that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                // fail throws and ends the loop; the message lists every request seen and the last
                // toast, to show where the flow stopped.
                fail("timed out; requests: " + server.requests() + ", last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The sleep lets network threads finish and post their results; the next idle delivers
            // them.
            Thread.sleep(10);
            idle();
        }
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until every request sent so far has been answered on the main thread. */
    protected void waitForRequests(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses >= so that requests beyond the count still satisfy the wait.
                return server.requests().size() >= count;
            }
        });
        // Reaching the count only means the server saw the requests; the short sleep and idle give
        // the answers time to come back and run on the main thread.
        Thread.sleep(50);
        idle();
    }

    /** A finger drag on a pull-to-refresh layout: down refreshes, up loads more. */
    protected void drag(View layout, float fromY, float toY) {
        idle();
        // Every event shares t as its down time, and the moves are spaced 10 ms apart.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced moves: for 500 to 200, y runs 440, 380, 320, 260, 200, and UP
            // follows at 200 at t+60.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    protected Intent nextStarted(Activity activity) {
        // Pops the intent, so a second call returns the next started one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The visible texts of a view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible skips its whole subtree, because its children are never
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank fields do not appear in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, with children in index order, so texts come out in the tree's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
