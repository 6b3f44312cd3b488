/*
 * Carries one operation order as plain strings. These cover creation and modification fields, the
 * vehicle, the qc and hc address and outlet number pairs, operation times and content, and status
 * and type codes with their display names. Every field is public and also has a getter and setter,
 * so values can be changed either way. Only two getters transform data: one blanks an empty
 * content name and one parses the mileage to an int. The class is Serializable, so an instance can
 * be passed whole where Java serialization is used.
 */
package operation.wxzd.com.operation.model;

import java.io.Serializable;

import operation.wxzd.com.operation.utils.CommonUtil;

public class CreateOrderBean implements Serializable {

    /**
     * Public fields can be assigned directly, bypassing the setters, and the setters add no
     * validation or conversion either.
     */
    public String createdByName;
    public String createdWhen;
    public String lastModifiedByName;
    public String lastModifiedWhen;
    public String isDel;
    public String orderId;
    public String orderNo;
    public String corpNo;

    public String optId;
    public String autoId;
    public String licenseNo;
    public String qcAddr;
    public String qcRentalNo;
    public String hcAddr;
    public String hcRentalNo;
    /**
     * Begin and end times are held as raw strings, with no format check and no check of their
     * order.
     */
    public String optBeginDt;
    public String optEndDt;
    public String optContent;

    /**
     * Mileage arrives as text and is stored unparsed; getDriveMile converts it on each read.
     */
    public String driveMile;
    public String optContentName;
    public String remark;
    public String mobile;
    public String orderStatus;
    public String type;
    public String autoNo;
    public String optType;


    /**
     * Status and type names sit beside their codes orderStatus and optType, and setting one of a
     * pair does not change the other.
     */
    public String orderStatusName;

    public String optTypeName;

    public String sysId;

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getCreatedWhen() {
        return createdWhen;
    }

    public void setCreatedWhen(String createdWhen) {
        this.createdWhen = createdWhen;
    }

    public String getLastModifiedByName() {
        return lastModifiedByName;
    }

    public void setLastModifiedByName(String lastModifiedByName) {
        this.lastModifiedByName = lastModifiedByName;
    }

    public String getLastModifiedWhen() {
        return lastModifiedWhen;
    }

    public void setLastModifiedWhen(String lastModifiedWhen) {
        this.lastModifiedWhen = lastModifiedWhen;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getQcAddr() {
        return qcAddr;
    }

    public void setQcAddr(String qcAddr) {
        this.qcAddr = qcAddr;
    }

    public String getQcRentalNo() {
        return qcRentalNo;
    }

    public void setQcRentalNo(String qcRentalNo) {
        this.qcRentalNo = qcRentalNo;
    }

    public String getHcAddr() {
        return hcAddr;
    }

    public void setHcAddr(String hcAddr) {
        this.hcAddr = hcAddr;
    }

    public String getHcRentalNo() {
        return hcRentalNo;
    }

    public void setHcRentalNo(String hcRentalNo) {
        this.hcRentalNo = hcRentalNo;
    }

    public String getOptBeginDt() {
        return optBeginDt;
    }

    public void setOptBeginDt(String optBeginDt) {
        this.optBeginDt = optBeginDt;
    }

    public String getOptEndDt() {
        return optEndDt;
    }

    public void setOptEndDt(String optEndDt) {
        this.optEndDt = optEndDt;
    }

    public String getOptContent() {
        return optContent;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    /**
     * Returns an empty string instead of the stored value when CommonUtil.isEmptyString judges it
     * empty, so callers get "" for whatever that helper counts as empty.
     */
    public String getOptContentName() {
        return CommonUtil.isEmptyString(optContentName) ? "" : optContentName;
    }

    public void setOptContentName(String optContentName) {
        this.optContentName = optContentName;
    }

    /**
     * Parses the mileage as a whole number. Integer.parseInt throws NumberFormatException for
     * null, blank, decimal or out-of-range text, so 12.5 or null yields 0 after a printed stack
     * trace, while 120 yields 120.
     */
    public int getDriveMile() {
        int mile = 0;
        try {
            mile = Integer.parseInt(driveMile);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return mile;
    }

    /**
     * The setter takes text even though getDriveMile returns an int, so any string is accepted and
     * parsed only later, on read.
     */
    public void setDriveMile(String driveMile) {
        this.driveMile = driveMile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getOptTypeName() {
        return optTypeName;
    }

    public void setOptTypeName(String optTypeName) {
        this.optTypeName = optTypeName;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getAutoNo() {
        return autoNo;
    }

    public void setAutoNo(String autoNo) {
        this.autoNo = autoNo;
    }
}
