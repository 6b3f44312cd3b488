package operation.wxzd.com.operation.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import operation.wxzd.com.operation.R;

/**
 * A password field with an eye control on its right. Tapping the eye shows or hides the text and
 * tells the EyeOpen set with setEyeOpen; setOpen sets the state without telling it. Starts hidden.
 */
public class PasswordEditText extends AppCompatEditText {

    private Drawable mEyeDrawable;
    private boolean open;
    private EyeOpen eyeOpen;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mEyeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_eye).mutate();
        mEyeDrawable.setBounds(0, 0, mEyeDrawable.getIntrinsicWidth(), mEyeDrawable.getIntrinsicHeight());
        Drawable[] drawables = getCompoundDrawables();
        // A drawableStart from the layout may not be resolved to the left yet.
        Drawable left = drawables[0] != null ? drawables[0] : getCompoundDrawablesRelative()[0];
        setCompoundDrawables(left, drawables[1], mEyeDrawable, drawables[3]);
        setOpen(false);
    }

    public void setEyeOpen(EyeOpen eyeOpen) {
        this.eyeOpen = eyeOpen;
    }

    public void setOpen(boolean open) {
        this.open = open;
        setTransformationMethod(open ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // A dimmed eye means the text is hidden.
        mEyeDrawable.setAlpha(open ? 255 : 96);
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setOpen(!open);
            if (eyeOpen != null) {
                eyeOpen.open(open);
            }
        }
        return handled;
    }
}
