/*
 * Binds rent check rows. The state text comes from the adapter-wide type, not from the item, so
 * every row in one list shows the same state.
 */
package operation.wxzd.com.operation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.model.RecentOrderItem;

/**
 * Rent check rows: plate, the tab's state (type 0 "待处理", otherwise "已完成") and the order text.
 */
public class RecentOrderAdapter extends BaseQuickAdapter<RecentOrderItem, BaseViewHolder> {

    /**
     * 0 selects "待处理"; any other value selects "已完成".
     */
    private int type;

    public RecentOrderAdapter() {
        super(R.layout.recent_order_item);
    }

    /**
     * Affects only rows bound after the call. Rows already on screen keep their old state text
     * until they are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentOrderItem item) {
        helper.setText(R.id.recent_plate, item.getLicenseNo())
                .setText(R.id.recent_state, type == 0 ? "待处理" : "已完成")
                .setText(R.id.recent_content, item.getContentString(helper.itemView.getContext()));
    }
}
