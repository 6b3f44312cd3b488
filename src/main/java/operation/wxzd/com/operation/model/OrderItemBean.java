/*
 * Models one page of the order list answer: content holds the orders, each a CreateOrderBean plus
 * the operator's details. The classes expose getters only, and the operator block is Serializable
 * so it can travel in an Intent or Bundle.
 */
package operation.wxzd.com.operation.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of api/optorder/list; its orders are in content.
 */
public class OrderItemBean {

    /**
     * Stays null if nothing filled it, so callers should check before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * An operation order, with the operator who runs it.
     */
    public static class ContentBean extends CreateOrderBean {

        /**
         * The operator working the order; null when the answer carried none.
         */
        private OperationEntityBean operationEntity;

        /**
         * Appends the unit to the mileage inherited from CreateOrderBean, e.g. a mileage of 12
         * shows as 12km.
         */
        public String getDriveMileString() {
            return getDriveMile() + "km";
        }

        public OperationEntityBean getOperationEntity() {
            return operationEntity;
        }

        /**
         * Every field is a display string, so screens can show them directly.
         */
        public static class OperationEntityBean implements Serializable {

            private String employName;
            private String mobile;
            private String optStatusName;
            private String optTypeName;
            private String driveNo;
            private String driveModName;
            private String address;
            private String certNo;
            private String remark;

            public String getEmployName() {
                return employName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOptStatusName() {
                return optStatusName;
            }

            public String getOptTypeName() {
                return optTypeName;
            }

            public String getDriveNo() {
                return driveNo;
            }

            public String getDriveModName() {
                return driveModName;
            }

            public String getAddress() {
                return address;
            }

            public String getCertNo() {
                return certNo;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
