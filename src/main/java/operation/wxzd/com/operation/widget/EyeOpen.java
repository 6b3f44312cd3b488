package operation.wxzd.com.operation.widget;

/**
 * Told when the user shows (true) or hides (false) the text of a PasswordEditText.
 */
public interface EyeOpen {

    void open(boolean open);
}
