/*
 * Drives RecentOrderDetail, the screen for checking a rented car, against the app's server and
 * reads back what the app sent. open() launches the screen with an order id and an enable flag,
 * then waits until the order's data and the check items are on screen. Tests tick the item
 * CheckBoxes, attach a photo, add a remark and submit, then parse the JSON body of the submit
 * request. A done check is shown read-only, and the items still appear when the server refuses
 * every call.
 */
package operation.wxzd.com.operation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;
import operation.wxzd.com.operation.widget.PhotoDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecentOrderDetailTest extends ScreenTestBase {

    private RecentOrderDetail detail;
    /**
     * The check-item CheckBoxes are this group's children, in display order; open() sets it again
     * for each order.
     */
    private ViewGroup items;

    /**
     * Waits for the order number and for the first item's text, so both answers are on screen
     * before a test reads them. orderNo is "" when the order cannot be loaded.
     */
    private void open(String orderId, boolean enable, String orderNo, String firstItem) throws Exception {
        detail = launch(RecentOrderDetail.class, new Intent().putExtra("orderId", orderId).putExtra("enable", enable));
        items = detail.findViewById(R.id.car_state_radio_group);
        waitFor(() -> text(R.id.order_no).equals(orderNo) && items.getChildCount() > 0
                && item(0).getText().toString().equals(firstItem));
        // The two loads are requests 0 and 1, so a submit made afterwards is request 2.
        waitForRequests(2);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private CheckBox item(int i) {
        return (CheckBox) items.getChildAt(i);
    }

    /**
     * Takes every item's checked state in display order, so one assertArrayEquals checks the whole
     * group.
     */
    private boolean[] checked() {
        boolean[] checked = new boolean[items.getChildCount()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = item(i).isChecked();
        }
        return checked;
    }

    @Test
    public void checksTheCarWithAPhotoAndSubmits() throws Exception {
        signIn(MOBILE);
        open("7001", true, "ZL201808180001", "车况良好");
        assertEquals(6, items.getChildCount());
        assertEquals(Arrays.asList("黄龙网点", "武林网点"), Arrays.asList(text(R.id.recent_address), text(R.id.return_car)));

        detail.findViewById(R.id.end_operation).performClick();
        // Submitting with no item ticked is stopped with this toast, and the screen stays open.
        assertEquals("请选择当前车辆状态", ShadowToast.getTextOfLatestToast());

        // The first item ("all fine") and the others exclude each other.
        item(1).performClick();
        item(0).performClick();
        assertArrayEquals(new boolean[]{true, false, false, false, false, false}, checked());
        item(2).performClick();
        item(1).performClick();
        // Ticking item 1 and then item 0 left only item 0; ticking 2 and then 1 cleared item 0 and
        // kept both.
        assertArrayEquals(new boolean[]{false, true, true, false, false, false}, checked());

        // The picker hands over the newest picture; it is compressed and shown.
        File dir = new File(Constants.pictureFilePath);
        dir.mkdirs();
        // Gives Robolectric's StatFs figures for the external storage directory, so a free-space
        // query there does not report zero.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // A 3000×2000 PNG written to the picture directory is the newest picture the picker finds.
        Bitmap shot = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shot.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView photo = detail.findViewById(R.id.user_sent_image);
        photo.performClick();
        // The compressed copy is written to the same directory with a "luban_" prefix; exactly one
        // such file means the photo was compressed once.
        File[] compressed = dir.listFiles((d, name) -> name.startsWith("luban_"));
        assertEquals(1, compressed.length);
        // The 3000-pixel-wide shot is shown 1500 wide, which is half its width.
        assertEquals(1500, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        ((EditText) detail.findViewById(R.id.user_mark)).setText("后座有垃圾");
        detail.findViewById(R.id.end_operation).performClick();
        waitForToast("提交成功");
        assertTrue(detail.isFinishing());
        String sent = server.requests().get(2);
        assertTrue(sent.startsWith("POST /api/rentcheck/add {"));
        JsonObject body = JsonParser.parseString(sent.substring(sent.indexOf('{'))).getAsJsonObject();
        assertEquals("7001", body.get("rentOrderId").getAsString());
        // Items 1 and 2 were ticked and go out as "2,3": the same indexes counted from one, joined
        // by commas.
        assertEquals("2,3", body.get("checkItems").getAsString());
        assertEquals("后座有垃圾", body.get("checkDesc").getAsString());
        // imRfc2397 carries the compressed file Base64-encoded, so decoding it must give back
        // exactly that file's bytes.
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()),
                Base64.decode(body.get("imRfc2397").getAsString(), Base64.DEFAULT));
    }

    @Test
    public void showsADoneCheckReadOnly() throws Exception {
        signIn(MOBILE);
        open("7004", false, "ZL201808100004", "车况良好");
        // The saved check shows items 1 and 2 ticked, and both are disabled so they cannot be
        // changed.
        assertArrayEquals(new boolean[]{false, true, true, false, false, false}, checked());
        assertFalse(item(0).isEnabled() || item(1).isEnabled());
        EditText mark = detail.findViewById(R.id.user_mark);
        assertEquals("后门有划痕，座椅脏污", mark.getText().toString());
        assertFalse(mark.isEnabled());
        // With enable false the submit button is hidden, so nothing can be sent again.
        assertEquals(View.GONE, detail.findViewById(R.id.end_operation).getVisibility());

        ImageView photo = detail.findViewById(R.id.user_sent_image);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // The image shown is the one stored with the check, 8 pixels wide, not a file from the
        // picker.
        assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        photo.performClick();
        // In read-only mode a click on the photo opens it in a PhotoDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoDialog && ShadowDialog.getLatestDialog().isShowing());

        // A done check without a photo hides the picture.
        open("7005", false, "ZL201808120005", "车况良好");
        assertEquals(View.GONE, detail.findViewById(R.id.user_sent_image).getVisibility());
        // A check saved with no photo still shows its stored item, here the first one.
        assertTrue(item(0).isChecked());
    }

    @Test
    public void fallsBackToTheLocalItemsWhenTheServerRefuses() throws Exception {
        // Not signed in: the server refuses every call, the items come from assets/config.xml.
        open("7001", true, "", "车况良好");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(6, items.getChildCount());
        // The local list has the same six entries; the last one is "其他问题".
        assertEquals("其他问题", item(5).getText().toString());

        item(1).performClick();
        item(4).performClick();
        // Clears the load's toast, which has the same text, so the wait below only passes on a
        // toast raised by this submit.
        ShadowToast.reset();
        detail.findViewById(R.id.end_operation).performClick();
        waitForToast("登录已失效，请重新登录");
        // The submit is still sent; items 1 and 4 go out as "2,5".
        assertTrue(server.requests().get(2).contains("\"checkItems\":\"2,5\""));
        // A refused submit keeps the screen open, so the input is not lost.
        assertFalse(detail.isFinishing());
    }
}
