/*
 * A RelativeLayout section with two columns, each a header over an item TextView, filled from XML
 * attributes or setters. The attribute constructors inflate and apply attributes only when an
 * AttributeSet is given, and the context-only constructor just inflates. If no inflation happens,
 * the four view fields stay null, and every setter checks each field for null so it then does
 * nothing. Headers from XML are upper-cased, while item texts go through the item setters, which
 * retry without auto-links after a NullPointerException.
 */
package com.welvano.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvano.flud.R;

public final class TwoSidedSectionView extends RelativeLayout {
    public TextView leftHeader;
    public TextView rightHeader;
    public TextView leftItem;
    public TextView rightItem;

    public TwoSidedSectionView(Context context) {
        super(context);
        this.inflateViews(context);
    }

    public TwoSidedSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null AttributeSet also skips inflateViews, because here it is only reached through
        // applyAttributes.
        if (attrs != null) {
            this.applyAttributes(attrs);
        }
    }

    public TwoSidedSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            this.applyAttributes(attrs);
        }
    }

    /*
     * Inflates the views in the layout.
     */
    public final void inflateViews(Context context) {
        // Passing this as root attaches the children. A missing id leaves its field null, which
        // the setters' null checks tolerate.
        View view = View.inflate(context, R.layout.tow_sided_section_view, this);
        this.leftHeader = (TextView)view.findViewById(R.id.leftHeader);
        this.rightHeader = (TextView)view.findViewById(R.id.rightHeader);
        this.leftItem = (TextView)view.findViewById(R.id.leftItem);
        this.rightItem = (TextView)view.findViewById(R.id.rightItem);
    }

    /*
     * Applies the attributes from the XML markups
     */
    public final void applyAttributes(AttributeSet attrs) {
        Context context = (Context)this.getContext();
        this.inflateViews(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TwoSidedSectionView);
        // Attribute index 2 turns on e-mail and web auto-linking for both items before any text is
        // set, so the XML item texts get linkified.
        if (attributes.getBoolean(2, false)) {
            TextView textView = this.leftItem;
            textView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
            textView = this.rightItem;
            textView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
        }
        // Indices 1 and 4 are the left and right headers, and 0 and 3 the left and right items.
        // All are read before recycle, after which the array must not be used.
        String headerTextLeft = attributes.getString(1);
        String headerTextRight = attributes.getString(4);
        String itemTextLeft = attributes.getString(0);
        String itemTextRight = attributes.getString(3);
        attributes.recycle();

        if (headerTextLeft != null) {
            TextView textView = this.leftHeader;
            if (textView != null)
                textView.setText(headerTextLeft.toUpperCase());
        }
        if (headerTextRight != null) {
            TextView textView = this.rightHeader;
            if (textView != null)
                textView.setText(headerTextRight.toUpperCase());
        }
        // Routed through the setters, so the auto-link retry also covers item text that comes from
        // XML.
        if (itemTextLeft != null)
            this.setLeftItemText(itemTextLeft);
        if (itemTextRight != null)
            this.setRightItemText(itemTextRight);
    }

    /**
     * Applies one typeface with NORMAL style to both headers and skips whichever header is null.
     */
    public final void setHeaderTypeface(Typeface textType) {
        TextView textView = this.leftHeader;
        if (textView != null)
            textView.setTypeface(textType, Typeface.NORMAL);

        textView = this.rightHeader;
        if (textView != null)
            textView.setTypeface(textType, Typeface.NORMAL);
    }

    public final void setTextTypeface(Typeface textType) {
        TextView textView = this.leftItem;
        if (textView != null)
            textView.setTypeface(textType, Typeface.NORMAL);

        textView = this.rightItem;
        if (textView != null)
            textView.setTypeface(textType, Typeface.NORMAL);
    }

    /**
     * Exceptions other than NullPointerException propagate, and so does a second failure inside
     * the catch.
     */
    public final void setLeftItemText(String leftItemText) {
        try {
            TextView textView = this.leftItem;
            if (textView != null)
                textView.setText(leftItemText);
        } catch (NullPointerException e) {
            // Retry without auto-links
            TextView textView = this.leftItem;
            if (textView != null)
                textView.setAutoLinkMask(0);
            textView = this.leftItem;
            if (textView != null)
                textView.setText(leftItemText);
        }
    }

    /**
     * Resource-id overload: TextView.setText(int) looks up the string, with the same retry as the
     * String form.
     */
    public final void setLeftItemText(int leftItemText) {
        try {
            TextView textView = this.leftItem;
            if (textView != null)
                textView.setText(leftItemText);
        } catch (NullPointerException e) {
            // Retry without auto-links
            TextView textView = this.leftItem;
            if (textView != null)
                textView.setAutoLinkMask(0);
            textView = this.leftItem;
            if (textView != null)
                textView.setText(leftItemText);
        }
    }

    public final void setRightItemText(String rightItemText) {
        try {
            TextView textView = this.rightItem;
            if (textView != null)
                textView.setText(rightItemText);
        } catch (NullPointerException e) {
            // Retry without auto-links
            TextView textView = this.rightItem;
            if (textView != null)
                textView.setAutoLinkMask(0);
            textView = this.rightItem;
            if (textView != null)
                textView.setText(rightItemText);
        }
    }

    public final void setRightItemText(int rightItemText) {
        try {
            TextView textView = this.rightItem;
            if (textView != null)
                textView.setText(rightItemText);
        } catch (NullPointerException e) {
            // Retry without auto-links
            TextView textView = this.rightItem;
            if (textView != null)
                textView.setAutoLinkMask(0);
            textView = this.rightItem;
            if (textView != null)
                textView.setText(rightItemText);
        }
    }

    /**
     * Sets the header exactly as given, without the upper-casing applied to XML header text;
     * setRightTitle does the same for the right column.
     */
    public final void setLeftTitle(String leftTitle) {
        TextView textView = this.leftHeader;
        if (textView != null)
            textView.setText(leftTitle);
    }

    public final void setRightTitle(String rightTitle) {
        TextView textView = this.rightHeader;
        if (textView != null)
            textView.setText(rightTitle);
    }
}
