/*
 * Drives the car list screen from a signed-in start at a fixed position. Setup waits for the first
 * page of ten plates and checks the config and first list requests. The tests then page, search
 * and pull to refresh; filter through the end drawer; and open rows into detail, map and
 * navigation. Progress is judged from the adapter's data, read through plates, and from the body
 * of the latest list POST, found by lastList; row lays the list out so that a holder exists for a
 * position.
 */
package operation.wxzd.com.operation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;
import operation.wxzd.com.operation.adapter.CarListAdapter;
import operation.wxzd.com.operation.model.CarListBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarListActivityTest extends ScreenTestBase {

    /**
     * The same point goes into the launch intent and is later expected back in the detail, guide
     * and result intents.
     */
    private static final double LAT = 30.2741, LON = 120.1551;
    private static final String[] FIRST_PAGE = {"浙A·D0001", "浙A·D0002", "浙A·D0003", "浙A·D0004", "浙A·D0005",
            "浙A·D0006", "浙A·D0007", "浙A·D0008", "浙A·D0009", "浙A·D0010"};

    private CarListActivity screen;

    @Before
    public void open() throws Exception {
        signIn(MOBILE);
        screen = launch(CarListActivity.class, new Intent().putExtra("lat", LAT).putExtra("lon", LON));
        // Waits on the adapter's data rather than on drawn rows, so it does not depend on how many
        // rows fit on screen.
        waitFor(plates(FIRST_PAGE));
        // The path, including its trailing slash, must match a recorded line exactly.
        assertTrue(server.requests().contains("GET /api/sysconfig/findbytype/075,008/"));
        assertTrue(lastList().contains("\"pageSize\":10,\"pageNum\":0"));
    }

    @Test
    public void pagesSearchesAndRefreshes() throws Exception {
        assertEquals(Arrays.asList("浙A·D0001", "车辆状态：空闲\n电池状态：88%\n业务类型：分时租赁\n所属网点：黄龙网点"),
                texts(row(0)).subList(0, 2));
        // A full page: dragging up at the end loads page 1 (the short last page of 3) and appends it.
        list().scrollToPosition(9);
        // Scrolling to row 9 first puts the list at its end; a drag from 500 to 200 is an upward
        // finger move, the load-more gesture.
        drag(screen.findViewById(R.id.swipeRefresh), 500, 200);
        List<String> all = new ArrayList<>(Arrays.asList(FIRST_PAGE));
        all.addAll(Arrays.asList("浙A·D0011", "浙A·D0012", "浙A·D0013"));
        // Thirteen plates in order means the second page was appended, not swapped in.
        waitFor(plates(all.toArray(new String[0])));
        assertTrue(lastList().contains("\"pageNum\":1"));
        // After the short page load more is off.
        int sent = server.requests().size();
        // The request count taken just before is compared after the drag and an idle; an unchanged
        // count shows that no request went out.
        list().scrollToPosition(12);
        drag(screen.findViewById(R.id.swipeRefresh), 500, 200);
        idle();
        assertEquals(sent, server.requests().size());

        // The search result replaces the list rather than being appended: four plates, from page
        // 0.
        search("D001");
        waitFor(plates("浙A·D0010", "浙A·D0011", "浙A·D0012", "浙A·D0013"));
        assertTrue(lastList().contains("\"pageNum\":0") && lastList().contains("\"licenseNo\":\"D001\""));
        // With no match the adapter ends up empty, and the list shows its "暂无数据" text.
        search("粤B");
        waitFor(plates());
        assertTrue(texts(list()).contains("暂无数据"));

        // Pull to refresh clears the search and loads the first page again.
        drag(screen.findViewById(R.id.swipeRefresh), 200, 500);
        // Dragging down from 200 to 500 is the refresh gesture; the emptied box and the missing
        // licenseNo show that the search was cleared.
        waitFor(plates(FIRST_PAGE));
        assertEquals("", text(R.id.edit_search));
        assertFalse(lastList().contains("licenseNo"));
    }

    @Test
    public void filtersFromTheDrawer() throws Exception {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // The bar's right button opens the drawer on the end side.
        screen.findViewById(R.id.tv_bar_right).performClick();
        // settle draws frames so the slide can reach its end before isDrawerOpen is checked.
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // The online group is polled rather than asserted at once, because its labels may be
        // filled after the drawer opens.
        waitFor(() -> texts(screen.findViewById(R.id.online_state)).equals(Arrays.asList("在线", "离线")));
        assertEquals(Arrays.asList("在用", "备用"), texts(screen.findViewById(R.id.car_state_group)));

        ((EditText) screen.findViewById(R.id.edit_car_num)).setText("D000");
        // choose clicks every child whose label matches, so a duplicated label would be clicked
        // twice.
        choose(R.id.car_state_group, "在用");
        choose(R.id.online_state, "在线");
        choose(R.id.car_electricity_group, "70%~100%");
        screen.findViewById(R.id.sure).performClick();
        waitFor(plates("浙A·D0001", "浙A·D0006", "浙A·D0008"));
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // The whole fragment must appear in this exact key order in the body; the assertion
        // message prints the body on failure.
        assertTrue(lastList(), lastList().contains("\"autoRentalStatus\":\"01\",\"isOnline\":\"01\",\"sysId\":\"A20180130\","
                + "\"tmnlSocDown\":70,\"tmnlSocUp\":100,\"licenseNo\":\"D000\""));

        // A search drops the drawer's filters.
        search("D001");
        waitFor(plates("浙A·D0010", "浙A·D0011", "浙A·D0012", "浙A·D0013"));
        // -1 is RadioGroup's value for no checked button.
        assertEquals(-1, ((RadioGroup) screen.findViewById(R.id.car_state_group)).getCheckedRadioButtonId());
        assertFalse(lastList().matches(".*(autoRentalStatus|isOnline|tmnlSoc).*"));

        // Reset clears every choice; then only "charging" is chosen.
        screen.findViewById(R.id.tv_bar_right).performClick();
        ((EditText) screen.findViewById(R.id.edit_car_num)).setText("D000");
        choose(R.id.car_state_group, "备用");
        // Reset is clicked after typing and choosing, so the empty field that follows shows reset
        // cleared it.
        screen.findViewById(R.id.reset).performClick();
        assertEquals("", text(R.id.edit_car_num));
        screen.findViewById(R.id.charging).performClick();
        screen.findViewById(R.id.sure).performClick();
        // Only the charging choice is left, so the three charging cars are the whole result.
        waitFor(plates("浙A·D0002", "浙A·D0007", "浙A·D0009"));
        assertTrue(lastList().contains("\"chargeStatus\":\"02\""));
        assertFalse(lastList().matches(".*(licenseNo|autoRentalStatus).*"));

        // Reset clears the charging choice too: every car comes back.
        screen.findViewById(R.id.reset).performClick();
        screen.findViewById(R.id.sure).performClick();
        // After reset, chargeStatus is still sent but empty; with no filter, the first page of ten
        // cars comes back.
        waitFor(() -> lastList().contains("\"chargeStatus\":\"\"") && ((CarListAdapter) list().getAdapter()).getData().size() == 10);
    }

    @Test
    public void rowsOpenDetailMapAndNavigation() throws Exception {
        // Clicks on a row's plate and on its content text both start the detail screen with that
        // row's car id.
        row(0).findViewById(R.id.car_plate).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("autoId"));
        // A delta of 1e-9 compares doubles that should pass through unchanged.
        assertEquals(LAT, detail.getDoubleExtra("lat", 0), 1e-9);
        row(1).findViewById(R.id.content_text).performClick();
        assertEquals("1002", nextStarted(screen).getStringExtra("autoId"));

        // Only an online, idle car can be shown on the map.
        row(2).findViewById(R.id.show_map).performClick();
        // Rows 2 and 3 give two different refusals, and the screen stays open after both.
        assertEquals("车辆不在线", ShadowToast.getTextOfLatestToast());
        row(3).findViewById(R.id.show_map).performClick();
        assertEquals("车辆非空闲", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        row(1).findViewById(R.id.navigation).performClick();
        // The guide screen is started later, so the test polls with peek, which does not consume
        // the intent, before taking it with nextStarted.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent guide = nextStarted(screen);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The route extra is a serialized BNRoutePlanNode; only its longitude is compared with the
        // launch position.
        assertEquals(LON, ((BNRoutePlanNode) guide.getSerializableExtra("route")).getLongitude(), 1e-9);

        // For an online, idle car the map button finishes the screen with a result instead of
        // starting anything; the latitude comes back under the key "lan".
        row(0).findViewById(R.id.show_map).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("1001", back.getStringExtra("autoId"));
        assertEquals(120.1551, back.getDoubleExtra("lon", 0), 1e-9);
        assertEquals(30.2741, back.getDoubleExtra("lan", 0), 1e-9);
        // null confirms that the map action started no activity.
        assertNull(nextStarted(screen));
    }

    /** Draws frames for a second, so the drawer's slide runs to its end. */
    private void settle() {
        // Drawing the decor view onto an off-screen canvas at each 20 ms step gives the drawer its
        // frames; 50 steps of 20 ms make one second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recycle_view);
    }

    private View row(int position) {
        RecyclerView list = list();
        // scrollToPosition only requests a layout. Measuring and laying out at the current size
        // creates the holder, which findViewHolderForAdapterPosition would otherwise not find.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Callable<Boolean> plates(String... expected) {
        // Compares the full ordered plate list, so extra, missing or reordered cars all keep
        // waitFor polling; with no arguments it waits for an empty adapter.
        return () -> {
            List<String> shown = new ArrayList<>();
            for (CarListBean car : ((CarListAdapter) list().getAdapter()).getData()) {
                shown.add(car.getLicenseNo());
            }
            return shown.equals(Arrays.asList(expected));
        };
    }

    private String lastList() {
        List<String> requests = server.requests();
        // Scans from the newest request so the latest list POST wins; returns an empty string when
        // none was sent, which makes any contains check fail.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).startsWith("POST /api/auto/list ")) {
                return requests.get(i);
            }
        }
        return "";
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void search(String plate) {
        EditText box = screen.findViewById(R.id.edit_search);
        box.setText(plate);
        // Calls onEditorAction directly with the search action, as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void choose(int group, String label) {
        ViewGroup buttons = screen.findViewById(group);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Every child of the group is cast to TextView, so each one must be a TextView.
            if (label.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

}
