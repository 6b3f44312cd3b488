/*
 * Runs the operation-order flow on MainActivity's map. A scan result opens a car card dialog,
 * whose start_operation button starts an order and then opens the contents dialog that finishes
 * it. An open order can also be resumed by picking it in OrderListActivity. The Callable helpers
 * let waitFor poll dialog and view state that changes when server answers arrive. lastRequest
 * reads back what the app sent for one API path.
 */
package operation.wxzd.com.operation.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import operation.wxzd.com.operation.MainActivity;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;
import operation.wxzd.com.operation.activity.OrderListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OperationOrderTest extends ScreenTestBase {

    private MainActivity main;

    private View mapView(int id) {
        return main.findViewById(id);
    }

    /** Opens the car's card through the scan result path. */
    private Dialog scanCard(String autoNo) throws Exception {
        mapView(R.id.btn_scale).performClick();
        Intent scan = nextStarted(main);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://qr.example/car?y=" + autoNo));
        waitFor(cardShown());
        return ShadowDialog.getLatestDialog();
    }

    private Callable<Boolean> cardShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only the car card has start_operation, which tells it apart from other dialogs
                // that may be the latest one.
                return d != null && d.isShowing() && d.findViewById(R.id.start_operation) != null;
            }
        };
    }

    private Callable<Boolean> textIs(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    private Callable<Boolean> visibility(final int id, final int visibility) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mapView(id).getVisibility() == visibility;
            }
        };
    }

    /** On the card in operating mode the button opens the content dialog. */
    private Dialog openContents(TextView cardButton) {
        cardButton.performClick();
        Dialog contents = ShadowDialog.getLatestDialog();
        assertTrue(contents.isShowing());
        return contents;
    }

    /**
     * Searches newest first, so a path called more than once gives its latest request; null means
     * that path was never called.
     */
    private String lastRequest(String path) {
        List<String> requests = server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).contains(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    @Test
    public void startsAnOrderAndEndsItWithTheCheckedContents() throws Exception {
        signIn(MOBILE);
        main = launch(MainActivity.class, new Intent());
        Dialog card = scanCard("AUTO0002");
        TextView button = card.findViewById(R.id.start_operation);
        assertEquals("开始运维", button.getText().toString());
        // Before the start no order is open, so the entry to open orders is hidden.
        assertEquals(View.GONE, mapView(R.id.operation_item).getVisibility());

        button.performClick();
        waitFor(textIs(button, "结束运维"));
        String create = lastRequest("api/optorder/create");
        // The request text is the assertion message, so a failure prints what was actually sent.
        assertTrue(create, create.contains("\"mobile\":\"" + MOBILE + "\"") && create.contains("\"autoNo\":\"AUTO0002\""));
        assertEquals(View.VISIBLE, mapView(R.id.operation_item).getVisibility());
        assertTrue(card.isShowing());
        assertTrue(texts(card.findViewById(R.id.car_state_dialog)).contains("浙A·D0002"));

        // Nothing checked: the order is not finished.
        Dialog contents = openContents(button);
        // Opening the contents dialog closes the card.
        assertFalse(card.isShowing());
        contents.findViewById(R.id.end_operation).performClick();
        assertEquals("请选择运维内容", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("api/optorder/finish"));

        // Charge and repair, with a remark.
        ((CheckBox) contents.findViewById(R.id.in_charge)).setChecked(true);
        ((CheckBox) contents.findViewById(R.id.fix)).setChecked(true);
        ((EditText) contents.findViewById(R.id.remark)).setText("换左前轮");
        contents.findViewById(R.id.end_operation).performClick();
        waitForToast("操作成功");
        String finish = lastRequest("api/optorder/finish");
        // Charge and repair go out as "01;03", codes joined by semicolons; 5014 is the id of the
        // order just created.
        assertTrue(finish, finish.contains("\"orderId\":\"5014\"") && finish.contains("\"optContent\":\"01;03\"")
                && finish.contains("\"remark\":\"换左前轮\""));
        assertFalse(contents.isShowing());
        // The open-order state is read again: none is left.
        waitFor(visibility(R.id.operation_item, View.GONE));
        // After finishing, the operator's open order is asked for again.
        assertTrue(lastRequest("api/optorder/unsettle/" + MOBILE) != null);
    }

    @Test
    public void picksTheOpenOrderFromTheListAndEndsIt() throws Exception {
        // This operator already has an open order on another car.
        signIn("13800000002");
        main = launch(MainActivity.class, new Intent());
        // An open order is there: a second one cannot be started on another car.
        Dialog card = scanCard("AUTO0005");
        TextView button = card.findViewById(R.id.start_operation);
        button.performClick();
        waitForToast("运维失败");
        assertEquals("开始运维", button.getText().toString());
        assertTrue(lastRequest("api/optorder/create").contains("AUTO0005"));
        // Dismissed so that the latest dialog found later is a new card.
        card.dismiss();

        // The open-order state read at start shows the entry to the open orders.
        waitFor(visibility(R.id.operation_item, View.VISIBLE));
        mapView(R.id.operation_item).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OrderListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("checkBack", false));
        // A start for result made from a support Fragment carries the fragment's index in the
        // upper bits, so only the low 16 bits hold the code 101.
        assertEquals(101, pick.requestCode & 0xffff);

        final OrderListActivity list = launch(OrderListActivity.class, pick.intent);
        final RecyclerView rows = list.findViewById(R.id.recycle_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the adapter holds both orders and both rows are laid out, since rows
                // are clicked by view.
                return rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2;
            }
        });
        // 5013 (open) is the newest, 5012 (finished) below it; a finished order is no pick.
        assertTrue(texts(rows.getChildAt(1)).contains("浙A·D0012"));
        rows.getChildAt(1).performClick();
        // Clicking the finished order leaves the list open, with no result.
        assertFalse(list.isFinishing());
        assertTrue(texts(rows.getChildAt(0)).contains("浙A·D0008"));
        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // Hands the list's result intent back to MainActivity, which opens the card for the picked
        // order's car.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitFor(cardShown());
        card = ShadowDialog.getLatestDialog();
        button = card.findViewById(R.id.start_operation);
        // That car's order is already open, so the card offers to end it.
        assertEquals("结束运维", button.getText().toString());
        assertTrue(texts(card.findViewById(R.id.car_state_dialog)).contains("浙A·D0008"));
        // Each lookup sends its own fields only, none left from the calls before it.
        assertFalse(lastRequest("api/auto/findbyid").contains("autoNo"));
        card.dismiss();
        card = scanCard("AUTO0001");
        assertTrue(texts(card.findViewById(R.id.car_state_dialog)).contains("浙A·D0001"));
        assertFalse(lastRequest("api/auto/findonebyautono").contains("autoId"));
    }
}
