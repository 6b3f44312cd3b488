/*
 * Opens the car detail screen for a car id at a fixed position and checks the three-section list
 * it builds from the server's answer, along with the request it sent. The tall-screen qualifier
 * lets every row be laid out at once.
 */
package operation.wxzd.com.operation.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1400dp")
public class CarDetailActivityTest extends ScreenTestBase {

    private RecyclerView open(String autoId) {
        signIn(MOBILE);
        CarDetailActivity screen = launch(CarDetailActivity.class, new Intent()
                .putExtra("autoId", autoId).putExtra("lat", 30.2741).putExtra("lon", 120.1551));
        // Only the list is returned; the lat and lon extras are what the body check later finds in
        // the request.
        return screen.findViewById(R.id.recycle_view);
    }

    private static List<String> shown(RecyclerView list) {
        // Forcing measure and layout at the list's current size binds any rows added since the
        // last frame, so texts can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return texts(list);
    }

    @Test
    public void showsTheCarInThreeSections() throws Exception {
        final RecyclerView list = open("1001");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList(
                "车辆信息", "车牌号", "浙A·D0001", "车辆品牌", "北汽EU5", "在线状态", "在线", "当前状态", "空闲",
                "充电状态", "未充电", "剩余电量", "88%", "最后更新时间", "2018-08-20 09:00:00",
                "里程信息", "续航里程", "220", "总里程", "8000", "行车速度", "0", "所在位置", "浙江省杭州市西湖区文三路90号",
                "其他信息", "电瓶电压", "12.0", "总电压", "356.4", "总电流", "0.0"), shown(list));
        // The first recorded request is the detail fetch; the trailing space in the prefix pins
        // the exact path.
        String sent = server.requests().get(0);
        assertTrue(sent, sent.startsWith("POST /api/auto/findbyid ") && sent.contains("\"autoId\":\"1001\"")
                && sent.contains("\"lat\":30.2741"));
    }

    @Test
    public void anUnknownCarHasNoData() throws Exception {
        // For this id the test expects the "没有数据" toast and a list with no texts.
        RecyclerView list = open("9999");
        waitForToast("没有数据");
        assertTrue(shown(list).isEmpty());
    }
}
