/*
 * An EditText that shows a clear icon in the right compound slot while it holds text, and empties
 * the field when that icon is tapped. init places the icon from the starting length, and a
 * TextWatcher updates it after every change. onTouchEvent treats an ACTION_UP inside the right
 * padding band as a tap on the icon. The empty text then reaches the watcher, which removes the
 * icon again.
 */
package operation.wxzd.com.operation.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import operation.wxzd.com.operation.R;

/**
 * An EditText with a clear control on its right, shown while there is text. Tapping it empties the
 * field.
 */
public class SuperEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public SuperEditText(Context context) {
        super(context);
        init();
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearVisible(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearVisible(s.length() > 0);
            }
        });
    }

    private void setClearVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // A drawableStart from the layout may not be resolved to the left yet.
        Drawable left = drawables[0] != null ? drawables[0] : getCompoundDrawablesRelative()[0];
        // The left, top and bottom drawables are kept, so only the right slot changes.
        setCompoundDrawables(left, drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // The icon's area is the band between the total right padding and the plain right padding.
        // The slot-2 check ignores taps there while the icon is hidden. The super call runs first
        // so normal cursor handling still happens.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
        }
        return handled;
    }
}
