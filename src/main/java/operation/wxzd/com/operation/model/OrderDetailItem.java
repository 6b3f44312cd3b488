package operation.wxzd.com.operation.model;

/**
 * One row of the order detail list: type 1 is a section header (name only), type 2 a name/value row.
 */
public class OrderDetailItem {

    private String name;
    private String value;
    private int type;

    public OrderDetailItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public OrderDetailItem(String name, String value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
