package operation.wxzd.com.operation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.model.CarListBean;

/**
 * Car list rows: plate, state text, and the "show on map" and "navigation" actions. Plate, text
 * and both actions reach the screen as child clicks.
 */
public class CarListAdapter extends BaseQuickAdapter<CarListBean, BaseViewHolder> {

    private Context context;

    public CarListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean item) {
        helper.setText(R.id.car_plate, item.getLicenseNo())
                .setText(R.id.content_text, item.getContentString(context))
                .addOnClickListener(R.id.car_plate, R.id.content_text, R.id.show_map, R.id.navigation);
    }
}
