package operation.wxzd.com.operation.model;

/**
 * The signed-in operator as api/operation/findbymobile sends it.
 */
public class UserBean {

    private String employName;
    private String mobile;

    public String getEmployName() {
        return employName;
    }

    public String getMobile() {
        return mobile;
    }
}
