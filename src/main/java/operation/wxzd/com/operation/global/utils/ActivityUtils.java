/*
 * Static helpers that add a support-library fragment to a container view in one committed
 * transaction. They do nothing when the manager or fragment is missing or the fragment is already
 * added, and the private constructor keeps the class from being instantiated.
 */
package operation.wxzd.com.operation.global.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    private ActivityUtils() {
    }

    /**
     * The {@code fragment} is added to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        // Adding an instance that is already attached would make the transaction fail, so the call
        // returns early instead.
        if (fragmentManager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        transaction.commit();
    }

    public static void addFragmentToActivityWithTag(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        if (fragmentManager == null || fragment == null || tag == null|| fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        transaction.commit();
    }
}
