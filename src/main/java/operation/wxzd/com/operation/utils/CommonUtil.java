package operation.wxzd.com.operation.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CommonUtil {

    /**
     * null, blank text and the text "null" (what a missing value becomes after string
     * concatenation) count as empty.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 去掉数字的小数部分: "80.0" 得 "80", "35.7" 得 "35"; 不是数字的文本原样返回
     */
    public static String getNoPointString(String str) {
        if (str == null) {
            return "";
        }
        try {
            return new BigDecimal(str.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
