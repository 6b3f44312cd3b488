package operation.wxzd.com.operation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.model.OrderItemBean;

/**
 * Operation order rows: plate, status (open orders, "01", in the primary colour), start time and
 * content. The "详情" view reaches the screen as a child click.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderItemBean.ContentBean, BaseViewHolder> {

    private Context context;

    public OrderListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemBean.ContentBean item) {
        helper.setText(R.id.order_plate, item.getLicenseNo())
                .setText(R.id.order_status, item.getOrderStatusName())
                .setTextColor(R.id.order_status, ContextCompat.getColor(context,
                        "01".equals(item.getOrderStatus()) ? R.color.primary : R.color.text_gray))
                .setText(R.id.order_content, "开始时间：" + item.getOptBeginDt() + "\n"
                        + "运维内容：" + item.getOptContentName())
                .addOnClickListener(R.id.order_detail);
    }
}
