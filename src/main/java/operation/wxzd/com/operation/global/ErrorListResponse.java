/*
 * Holds a status code and a list of error entries, each carrying message text, level, path and
 * exception details as plain public fields.
 */
package operation.wxzd.com.operation.global;

import java.util.List;

public class ErrorListResponse {


    public int status;
    public List<ErrorBean> messageList;

    public static class ErrorBean {

        public String messageId;
        public String messageBody;
        public String messageLevel;
        public String path;
        public String messageForDeveloper;
        public String exceptionClass;
        public String messageSubject;
        public String messageInstanceId;
    }
}
