/*
 * Binds car detail rows through bindRow, which uses one item layout for both kinds of row. It
 * shows either the header text or the name/value row and hides the other. OrderDetailAdapter calls
 * the same static method, so changing the layout ids or the type rule affects both lists.
 */
package operation.wxzd.com.operation.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.model.CarDetailAdapterItem;

/**
 * Car detail rows: type 1 shows the section header, type 2 a name/value row.
 */
public class CarDetailAdapter extends BaseQuickAdapter<CarDetailAdapterItem, BaseViewHolder> {

    public CarDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarDetailAdapterItem item) {
        bindRow(helper, item);
    }

    /**
     * Shared with OrderDetailAdapter, whose rows have the same layout.
     */
    static void bindRow(BaseViewHolder helper, CarDetailAdapterItem item) {
        // Only type 1 counts as a header; any other type, not just 2, is drawn as a name/value
        // row.
        boolean header = item.getType() == 1;
        // Both visibilities are set on every bind because holders are recycled. A holder last used
        // for a header must show its row again.
        helper.getView(R.id.tv_header).setVisibility(header ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_row).setVisibility(header ? View.GONE : View.VISIBLE);
        if (header) {
            helper.setText(R.id.tv_header, item.getName());
        } else {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_value, item.getValue());
        }
    }
}
