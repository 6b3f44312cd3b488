package operation.wxzd.com.operation.model;

/**
 * One row of the order detail list: type 1 is a section header (name only), type 2 a name/value row.
 */
public class OrderDetailItem extends CarDetailAdapterItem {

    public OrderDetailItem(String name, int type) {
        super(name, type);
    }

    public OrderDetailItem(String name, String value, int type) {
        super(name, value, type);
    }
}
