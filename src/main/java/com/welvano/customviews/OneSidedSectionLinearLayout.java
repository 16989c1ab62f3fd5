/*
 * A LinearLayout that puts an inflated header TextView in front of its other children. The
 * header's text and start/end gravity can be set from XML attributes or at run time. Each
 * constructor inflates the header without attaching it, and the XML constructors also read the
 * styled attributes. The header is added at index 0 in onFinishInflate, or right away by the
 * context-only constructor.
 */
package com.welvano.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvano.flud.R;

public final class OneSidedSectionLinearLayout extends LinearLayout {
    public TextView leftHeader;
    /**
     * Holds 0 while the header is at the start and 1 after any end alignment. getAlignment returns
     * it widened to int.
     */
    public byte alignment;

    public OneSidedSectionLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public OneSidedSectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public OneSidedSectionLinearLayout(Context context) {
        super(context);
        inflateLeftHeader();
        addView(leftHeader, 0);
    }

    /*
     * Inflates the header view from its layout.
     */
    public final void inflateLeftHeader() {
        final Context context = getContext();
        if (context != null) {
            // Inflated with attachToRoot false, so the header is not yet a child; onFinishInflate
            // or the context-only constructor adds it.
            View v = LayoutInflater.from(context).inflate(R.layout.one_sided_section_header, this, false);
            TextView leftHeaderTextView = (TextView)v.findViewById(R.id.leftHeader);
            // Fails fast with a message naming the id when the header layout has no leftHeader
            // view, rather than leaving the field unset.
            if (leftHeaderTextView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("leftHeader"));
            }
            leftHeader = leftHeaderTextView;
        }
    }

    /*
     * Applies the attributes from the XML markup
     */
    public final void applyAttributes(AttributeSet attrs) {
        final Context context = getContext();
        if (context != null) {
            // Must come first, because the gravity and text calls below all target the freshly
            // inflated header.
            this.inflateLeftHeader();

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OneSidedSectionLinearLayout);
            try {
                String headerTextLeft = ta.getString(1);
                int alignment = ta.getInt(0, 0); // 0 is Left
                // Any nonzero value selects the end, so 1 and 2 both give Gravity.END and
                // alignment 1. A value of 0 leaves the header gravity and the field untouched.
                if (alignment != 0) {
                    leftHeader.setGravity(Gravity.END);
                    this.alignment = 1;
                }
                if (headerTextLeft != null)
                    leftHeader.setText(headerTextLeft.toUpperCase());
            }
            finally {
                ta.recycle();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children have been added, so index 0 puts the header ahead of them.
        // It is not called for the context-only constructor, which adds the header itself.
        addView(leftHeader, 0);
    }

    public final void setLeftTitle(String leftTitle) {
        // Unlike header text from XML, this text is not upper-cased.
        leftHeader.setText(leftTitle);
    }

    public final void setAlignment(int newAlignment) {
        // Only 0 means start; any other value, such as 2, is stored as 1 with end gravity.
        if (newAlignment == 0) {
            leftHeader.setGravity(Gravity.START);
            this.alignment = 0;
        }
        else {
            leftHeader.setGravity(Gravity.END);
            this.alignment = 1;
        }
    }

    public final int getAlignment() {
        return this.alignment;
    }
}
