/*
 * Represents one row of a recent order list, holding customer, phone, time, licence and order
 * identifiers as strings and building a four-line text summary for display.
 */
package operation.wxzd.com.operation.model;

import android.content.Context;

public class RecentOrderItem {

    private String custName;
    private String mobile;
    private String qcactTime;
    private String rentOrderId;
    private String licenseNo;
    private String orderNo;

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getQcactTime() {
        return qcactTime;
    }

    public void setQcactTime(String qcactTime) {
        this.qcactTime = qcactTime;
    }

    /**
     * Joins customer name, phone number, order time and order number into newline-separated
     * labelled lines, with no trailing newline after the last. Licence and rent order id are left
     * out, and a null field is appended as the text null, so a missing mobile prints its label
     * followed by null.
     */
    public String getContentString(Context mContext) {

        StringBuffer sb = new StringBuffer();
        sb.append("客户名称：").append(custName).append("\n");
        sb.append("手机号码：").append(mobile).append("\n");
        sb.append("订单时间：").append(qcactTime).append("\n");
        sb.append("订单编号：").append(orderNo);
        return sb.toString();
    }
}
