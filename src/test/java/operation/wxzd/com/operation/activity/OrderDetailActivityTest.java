/*
 * Opens the order detail screen for an order id on a tall screen and checks its rows: order fields
 * first, then an operator section. rowsOf launches the screen and polls until the operator section
 * header is visible, which shows the answer has arrived, then returns the visible texts in order.
 */
package operation.wxzd.com.operation.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2400dp")
public class OrderDetailActivityTest extends ScreenTestBase {

    /** Opens the detail of that order as the order list does and waits for its rows. */
    private List<String> rowsOf(String id) throws Exception {
        // The id travels in the "id" extra, the same key the order list test finds in the intent
        // it starts.
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("id", id);
        final RecyclerView rows = launch(OrderDetailActivity.class, intent).findViewById(R.id.recycle_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(rows).contains("运维人员信息");
            }
        });
        return texts(rows);
    }

    @Test
    public void showsTheOrderAndItsOperator() throws Exception {
        signIn(MOBILE);
        List<String> rows = rowsOf("5003");
        // Exact equality: a GET with nothing after the id, and it is the first request the screen
        // sends.
        assertEquals("GET /api/optorder/findonebyid/5003", server.requests().get(0));
        assertEquals(Arrays.asList("订单信息", "订单号", "YW201808050003", "车牌号", "浙A·D0003", "运维状态", "已完成"),
                rows.subList(0, 7));
        assertTrue(rows.containsAll(Arrays.asList("运维内容", "维修,保养", "行驶里程", "5km")));
        // The operator section runs from its header to the end, so its labels are checked apart
        // from the order section's.
        List<String> operator = rows.subList(rows.indexOf("运维人员信息"), rows.size());
        assertTrue(operator.containsAll(Arrays.asList("ID", "9001", "姓名", "张三", "联系方式", "13800000001",
                "运维类型", "全职", "准驾级别", "C1", "备注", "白班")));
    }

    @Test
    public void saysSoWhenTheOrderIsUnknown() throws Exception {
        signIn(MOBILE);
        OrderDetailActivity detail = launch(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("id", "9999"));
        waitForToast("没有数据");
        // getChildCount counts attached row views, so zero means no row was bound.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycle_view)).getChildCount());
    }
}
