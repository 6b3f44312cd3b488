package operation.wxzd.com.operation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import operation.wxzd.com.operation.model.OrderDetailItem;

/**
 * Order detail rows: type 1 shows the section header, type 2 a name/value row.
 */
public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailItem, BaseViewHolder> {

    public OrderDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailItem item) {
        CarDetailAdapter.bindRow(helper, item);
    }
}
