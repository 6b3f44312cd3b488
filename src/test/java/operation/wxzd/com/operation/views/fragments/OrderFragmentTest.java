/*
 * Tests the rent-check list tab in MainActivity on a taller screen. The @Before opens the tab and
 * waits for the first page; tests then switch tabs, search by plate, pull down to reload and pull
 * up to load more. They read the checklist requests the app sent. seen counts checklist requests
 * already accounted for, so waitForList only passes on a newer request whose rows show exactly the
 * given plates.
 */
package operation.wxzd.com.operation.views.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import operation.wxzd.com.operation.MainActivity;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;
import operation.wxzd.com.operation.activity.RecentOrderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A common phone screen (the default one shows fewer than three rows). */
@Config(qualifiers = "w360dp-h780dp")
public class OrderFragmentTest extends ScreenTestBase {

    private MainActivity main;
    private RecyclerView rows;
    /**
     * How many checklist requests have been accounted for; waitForList raises it, and the tests
     * compare against it.
     */
    private int seen;

    @Before
    public void openOrderTab() throws Exception {
        signIn(MOBILE);
        main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_order).performClick();
        idle();
        rows = main.findViewById(R.id.rcy_order);
        waitForList("浙A·D0008", "浙A·D0005", "浙A·D0001");
        // Opening the tab reloads more than once (onResume and onHiddenChanged): let all answer.
        waitForRequests(server.requests().size());
        // Set only once every opening request has been answered, so the counts in the tests are
        // their own requests.
        seen = checklists().size();
    }

    /** Waits for a new checklist request and the list showing these plates; returns that request. */
    private String waitForList(String... plates) throws Exception {
        // Both conditions must hold together: a new request alone may still show old rows, and
        // matching rows alone may come from an earlier answer.
        waitFor(() -> checklists().size() > seen && plates().equals(Arrays.asList(plates)));
        List<String> sent = checklists();
        seen = sent.size();
        return sent.get(seen - 1);
    }

    private List<String> checklists() {
        return server.requests().stream().filter(r -> r.startsWith("POST /api/rentcheck/checklist"))
                .collect(Collectors.toList());
    }

    private List<String> plates() {
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first text in each row is its plate; a no-data row gives its message here
            // instead.
            plates.add(texts(rows.getChildAt(i)).get(0));
        }
        return plates;
    }

    private TabLayout.Tab tab(int i) {
        return ((TabLayout) main.findViewById(R.id.tab)).getTabAt(i);
    }

    @Test
    public void showsBothTabsAndOpensAChecksDetail() throws Exception {
        // The first tab asks for pending checks ("0") of the signed-in operator only.
        assertTrue(checklists().get(0).contains("\"isCheck\":\"0\""));
        assertTrue(checklists().get(0).contains("\"optMobile\":\"" + MOBILE + "\""));
        // The second text in a row is its status and the third holds the name.
        assertEquals("待处理", texts(rows.getChildAt(0)).get(1));

        tab(1).select();
        assertTrue(waitForList("浙A·D0006", "浙A·D0003").contains("\"isCheck\":\"1\""));
        assertEquals("已完成", texts(rows.getChildAt(1)).get(1));
        assertTrue(texts(rows.getChildAt(1)).get(2).contains("周九"));
        rows.getChildAt(1).performClick();
        Intent detail = nextStarted(main);
        assertEquals(RecentOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("7004", detail.getStringExtra("orderId"));
        // A done check opens the detail with enable false, so it is read-only; a pending one gets
        // true below.
        assertFalse(detail.getBooleanExtra("enable", true));

        tab(0).select();
        waitForList("浙A·D0008", "浙A·D0005", "浙A·D0001");
        rows.getChildAt(1).performClick();
        detail = nextStarted(main);
        assertEquals("7002", detail.getStringExtra("orderId"));
        assertTrue(detail.getBooleanExtra("enable", false));
    }

    @Test
    public void searchesByPlateAndShowsNoDataForAnUnknownOne() throws Exception {
        EditText search = main.findViewById(R.id.et_serach);
        search.setText("d0005");
        main.findViewById(R.id.iv_search).performClick();
        // The search text is sent as typed, in lowercase, in licenseNo.
        assertTrue(waitForList("浙A·D0005").contains("\"licenseNo\":\"d0005\""));

        search.setText("D0099");
        // The keyboard's search action starts the same search as the icon.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown plate leaves a single row with the no-data text.
        waitForList("暂无数据");
    }

    @Test
    public void loadMoreAfterAShortPageAsksNothingButPullDownReloads() throws Exception {
        int before = seen;
        SmartRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        // Scrolled to the end of the list, a pull up asks for more.
        rows.scrollBy(0, 5000);
        // A drag from y 300 to 100 is a pull up; from 100 to 300 it is a pull down.
        drag(swipe, 300, 100);
        // No full page yet: no load-more, no request; the list's own fling settles.
        assertEquals(RefreshState.None, swipe.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        rows.scrollBy(0, -5000);
        drag(swipe, 100, 300);
        // A pull down reloads from pageNum 0.
        assertTrue(waitForList("浙A·D0008", "浙A·D0005", "浙A·D0001").contains("\"pageNum\":0"));
        // The rows were already there: the refresh ends when its answer arrives.
        waitFor(() -> swipe.getState() == RefreshState.None);
        waitForRequests(server.requests().size());
        // Exactly one request was added across both drags, which shows the pull up sent nothing.
        assertEquals(before + 1, checklists().size());
    }

    @Test
    public void loadMoreAfterTheLastPageAsksNothingMore() throws Exception {
        // Signs in as another operator, whose done checks fill more than one page; selecting the
        // tab then reloads.
        signIn("13800000003");
        tab(1).select();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        rows.scrollBy(0, 5000);
        drag(swipe, 300, 100);
        // Page 1 adds one row to the ten of page 0; a page that short is the last one.
        waitFor(() -> rows.getAdapter().getItemCount() == 11 && swipe.getState() == RefreshState.None);
        assertTrue(checklists().get(checklists().size() - 1).contains("\"pageNum\":1"));

        // That short page was the last one: pulling up again asks for nothing and adds no row.
        int asked = server.requests().size();
        rows.scrollBy(0, 5000);
        drag(swipe, 300, 100);
        // Sleeps and then idles, so a request that a pull up might start would be recorded before
        // the count is compared.
        Thread.sleep(300);
        idle();
        assertEquals(asked, server.requests().size());
        assertEquals(11, rows.getAdapter().getItemCount());
    }

}
