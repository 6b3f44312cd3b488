/*
 * measure walks the visible children and starts a new row whenever the next child plus its margins
 * would pass the available width, then returns the group's size. layout repeats the same walk with
 * the measured sizes to place each child. Both walks skip GONE children and need
 * MarginLayoutParams. They must break rows at the same points, so a change to the wrap test in one
 * needs the same change in the other.
 */
package operation.wxzd.com.operation.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

/**
 * Lays a group's children out left to right and wraps them into new rows when a row is full;
 * AutoRadioGroup and AutoLinearLayout measure and lay out through it.
 */
final class RowWrap {

    private RowWrap() {
    }

    /**
     * Returns the measured width and height of the group.
     */
    static int[] measure(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = group.getPaddingLeft() + group.getPaddingRight();
        int verticalPadding = group.getPaddingTop() + group.getPaddingBottom();
        // With an UNSPECIFIED width nothing wraps, and all children share one row.
        int maxLineWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : View.MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(
                    ViewGroup.getChildMeasureSpec(widthMeasureSpec, horizontalPadding + lp.leftMargin + lp.rightMargin, lp.width),
                    ViewGroup.getChildMeasureSpec(heightMeasureSpec, verticalPadding + lp.topMargin + lp.bottomMargin, lp.height));
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check puts a child wider than the row on a row of its own and
            // never leaves an empty row before it. Example: with a limit of 300, children of 120,
            // 120 and 120 make rows of 240 and 120.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        width = Math.max(width, lineWidth) + horizontalPadding;
        height = height + lineHeight + verticalPadding;
        // resolveSize keeps the content size under AT_MOST when it fits and uses the spec size
        // under EXACTLY.
        return new int[]{View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec)};
    }

    static void layout(ViewGroup group, int l, int r) {
        // The limit is taken from the group's own width, because children are placed in the
        // group's coordinates.
        int right = r - l - group.getPaddingRight();
        int x = group.getPaddingLeft();
        int y = group.getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > group.getPaddingLeft() && x + childWidth > right) {
                x = group.getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
