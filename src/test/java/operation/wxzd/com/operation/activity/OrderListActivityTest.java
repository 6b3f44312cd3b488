/*
 * Drives the order list screen for a signed-in operator on a tall screen, so ten rows fit and
 * plates can be read from attached row views. open signs in, launches and waits for the first
 * request; waitForRows polls the plate count; lastRequest reads the newest recorded request. The
 * tests page with load more, filter by status, dates and plate from the navigation drawer's
 * header, search from the bar box, refresh, and open an order's detail.
 */
package operation.wxzd.com.operation.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2400dp")
public class OrderListActivityTest extends ScreenTestBase {

    private OrderListActivity list;
    private RecyclerView rows;

    private void open(String mobile, Intent intent) throws Exception {
        signIn(mobile);
        list = launch(OrderListActivity.class, intent);
        rows = list.findViewById(R.id.recycle_view);
        // Waits only for the first request; rows are awaited separately with waitForRows.
        waitForRequests(1);
    }

    /** The plates of the rows on screen, top to bottom. */
    private List<String> plates() {
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Children without an order_plate view are skipped, so only order rows count.
            TextView plate = rows.getChildAt(i).findViewById(R.id.order_plate);
            if (plate != null) {
                plates.add(plate.getText().toString());
            }
        }
        return plates;
    }

    private void waitForRows(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return plates().size() == count;
            }
        });
    }

    private String lastRequest() {
        List<String> requests = server.requests();
        // With no recorded request the index is -1 and get throws, so callers use this only after
        // a request has been awaited.
        return requests.get(requests.size() - 1);
    }


    private View drawer(int id) {
        // The drawer's controls live in the first header view of the NavigationView.
        return ((NavigationView) list.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    /**
     * month is zero-based, as in DatePickerDialog: 7 gives August, matching the "2018-8-5" label.
     */
    private void pickDate(int field, int year, int month, int day) {
        drawer(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Confirming through the positive button hands the date to the screen; idle runs what that
        // posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pagesFiltersAndOpensAnOrder() throws Exception {
        open(MOBILE, new Intent());
        waitForRows(10);
        assertEquals("浙A·D0011", plates().get(0));
        assertTrue(texts(rows).contains("已完成"));
        assertTrue(lastRequest().contains("\"mobile\":\"" + MOBILE + "\""));

        // Load more: the 11th order; that page is short, so a further drag loads nothing.
        drag(list.findViewById(R.id.swipeRefresh), 500, 200);
        waitForRows(11);
        assertTrue(lastRequest().contains("\"pageNum\":1"));
        assertEquals("浙A·D0001", plates().get(10));
        // This drag should send nothing; the count of 3 checked after filtering is the first page,
        // page 1 and the filtered list.
        drag(list.findViewById(R.id.swipeRefresh), 500, 200);

        // Drawer: finished orders begun 2018-8-5 .. 2018-8-9.
        list.findViewById(R.id.tv_bar_right).performClick();
        // Selecting this option is what puts orderStatus "02" into the filtered request.
        drawer(R.id.operated).performClick();
        pickDate(R.id.choose_start, 2018, 7, 5);
        pickDate(R.id.choose_end, 2018, 7, 9);
        assertEquals("2018-8-5", ((TextView) drawer(R.id.choose_start)).getText().toString());
        drawer(R.id.sure).performClick();
        waitForRows(3);
        assertEquals("no load more after a short page", 3, server.requests().size());
        assertEquals(Arrays.asList("浙A·D0005", "浙A·D0004", "浙A·D0003"), plates());
        assertTrue(lastRequest().contains("\"orderStatus\":\"02\""));
        // Both dates are sent with a midnight time and unpadded, as the label shows them.
        assertTrue(lastRequest().contains("\"optBeginDtOne\":\"2018-8-5 00:00:00\",\"optBeginDtTwo\":\"2018-8-9 00:00:00\""));

        // ... and one plate among them.
        ((EditText) drawer(R.id.edit_car_num)).setText("D0004");
        // The plate is sent while the drawer's status and dates are still set, narrowing three
        // orders to one.
        drawer(R.id.sure).performClick();
        waitForRows(1);
        assertTrue(lastRequest().contains("\"licenseNo\":\"D0004\""));

        // A row and its "查看详情" open the order's detail.
        rows.getChildAt(0).performClick();
        // A row click and its order_detail button both start the detail with id 5004, the order
        // shown for plate D0004.
        Intent detail = nextStarted(list);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5004", detail.getStringExtra("id"));
        rows.getChildAt(0).findViewById(R.id.order_detail).performClick();
        assertEquals("5004", nextStarted(list).getStringExtra("id"));
    }

    @Test
    public void searchesByPlateAndRefreshes() throws Exception {
        open(MOBILE, new Intent());
        waitForRows(10);
        // A status is chosen before searching so the test can show that the search drops it.
        drawer(R.id.operating).performClick();

        EditText search = list.findViewById(R.id.edit_search);
        search.setText("D0008");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(1);
        assertEquals("浙A·D0008", plates().get(0));
        assertTrue(lastRequest().contains("\"licenseNo\":\"D0008\""));
        assertFalse("a search drops the status filter", lastRequest().contains("orderStatus"));

        search.setText("D0099");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A plate with no orders gives no plates to count, so the wait looks for the empty-state
        // text instead.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(rows).contains("暂无数据");
            }
        });

        // Pull to refresh: the whole first page again, the search cleared.
        drag(list.findViewById(R.id.swipeRefresh), 200, 500);
        // The drag from 200 down to 500 refreshes; ten rows and an empty box show that the page
        // and the search were both reset.
        waitForRows(10);
        assertEquals("", search.getText().toString());
        assertFalse(lastRequest().contains("D0099"));
    }
}
