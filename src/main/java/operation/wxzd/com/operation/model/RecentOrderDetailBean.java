/*
 * Holds one recent order's detail fields as raw strings, each behind a plain getter and setter
 * with no parsing, defaults or validation, so every field stays null until assigned.
 */
package operation.wxzd.com.operation.model;

public class RecentOrderDetailBean {
    /**
     * Stored and returned exactly as given; nothing in this class decodes its content.
     */
    private String imRfc2397;
    private String orderNo;
    private String rentOrderId;
    private String checkDesc;
    /**
     * Check items are kept as a single string rather than a list, so any splitting is left to the
     * caller.
     */
    private String checkItems;
    private String qcRtName;
    private String rtName;

    public String getImRfc2397() {
        return imRfc2397;
    }

    public void setImRfc2397(String imRfc2397) {
        this.imRfc2397 = imRfc2397;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRentOrderId() {
        return rentOrderId;
    }

    public void setRentOrderId(String rentOrderId) {
        this.rentOrderId = rentOrderId;
    }

    public String getCheckDesc() {
        return checkDesc;
    }

    public void setCheckDesc(String checkDesc) {
        this.checkDesc = checkDesc;
    }

    public String getCheckItems() {
        return checkItems;
    }

    public void setCheckItems(String checkItems) {
        this.checkItems = checkItems;
    }

    public String getQcRtName() {
        return qcRtName;
    }

    public void setQcRtName(String qcRtName) {
        this.qcRtName = qcRtName;
    }

    public String getRtName() {
        return rtName;
    }

    public void setRtName(String rtName) {
        this.rtName = rtName;
    }
}
