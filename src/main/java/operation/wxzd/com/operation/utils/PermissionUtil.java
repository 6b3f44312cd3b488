/*
 * Shows an alert explaining a missing permission, with caller-supplied title, message and button
 * texts. One button only closes the dialog; the other opens this app's page in the system
 * settings, where the user can grant the permission.
 */
package operation.wxzd.com.operation.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class PermissionUtil {

    /**
     * 缺少权限时的提示框: 取消, 或者去应用的设置页面打开权限
     */
    public static void showMissingPermissionDialog(final Activity activity, String title, String content,
                                                   String cancel, String goSetting) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(goSetting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings action needs a package: URI naming the app, built here from
                        // the activity's own package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        // Opens the settings page from the activity; nothing here checks the
                        // permission again after the user comes back.
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
