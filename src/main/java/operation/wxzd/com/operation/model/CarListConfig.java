package operation.wxzd.com.operation.model;

/**
 * A config code from sysconfig: its type (e.g. "075", "008"), the name shown and the value sent back.
 */
public class CarListConfig {

    private String codeType;
    private String codeName;
    private String codeValue;

    public String getCodeType() {
        return codeType;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }
}
