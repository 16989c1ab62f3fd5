/*
 * A RelativeLayout section that inflates a header, an item TextView and a divider from one layout,
 * then configures them from XML attributes or through setters. The attribute constructors run
 * applyAttributes, which inflates first and then sets, in order, auto-linking, divider visibility,
 * alignment and texts. The context-only constructor only inflates. Every item-text path sets the
 * text inside a try that, on a NullPointerException, clears the auto-link mask and sets the text
 * again. The alignment field records 0 for start and 1 for end.
 */
package com.welvano.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvano.flud.R;

public final class OneSidedSectionView extends RelativeLayout {
    public TextView leftHeader;
    public TextView leftItem;
    public View nextDivider;
    public byte alignment;

    public OneSidedSectionView(Context context) {
        super(context);
        this.inflateViews(context);
    }

    public OneSidedSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(attrs);
    }

    public OneSidedSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyAttributes(attrs);
    }

    /*
     * Inflates the views in the layout.
     */
    public final void inflateViews(Context context) {
        // Passing this as root attaches the inflated children directly to this view, so
        // findViewById on the returned view finds them. The casts require leftHeader and leftItem
        // to be TextViews in the layout.
        View view = View.inflate(context, R.layout.one_sided_section_view, this);
        View vw_mvLeftHeader = view.findViewById(R.id.leftHeader);
        this.leftHeader = (TextView) vw_mvLeftHeader;
        View vw_mvLeftItem = view.findViewById(R.id.leftItem);
        this.leftItem = (TextView) vw_mvLeftItem;
        View vw_mvNextDivider = view.findViewById(R.id.nextDivider);
        this.nextDivider = vw_mvNextDivider;
    }

    /*
     * Applies the attributes from the XML markup
     */
    public final void applyAttributes(AttributeSet attrs) {
        Context context = (Context) this.getContext();
        this.inflateViews(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.OneSidedSectionView);
        String headerTextLeft;
        String itemTextLeft;
        TextView v;
        // The auto-link mask is set before any text, so the XML item text written below is
        // linkified.
        if (attributes.getBoolean(2, false)) {
            v = this.leftItem;
            v.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
        }
        headerTextLeft = attributes.getString(1);
        itemTextLeft = attributes.getString(4);
        boolean divider = attributes.getBoolean(3, false);
        // Unless attribute index 3 is true, nextDivider gets visibility 8, so the divider shows
        // only when asked for.
        if (!divider) {
            View vw = this.nextDivider;
            vw.setVisibility(8);
        }
        int alignment = attributes.getInt(0, 0);
        // Recycled before the views are touched; everything still needed has already been copied
        // into locals.
        attributes.recycle();
        // Any nonzero value moves both texts to the end: the header with END and TOP, the item
        // with END. On API 17 and above both also get text alignment 3.
        if (alignment != 0) {
            v = this.leftHeader;
            v.setGravity(8388661); // END | TOP
            if (Build.VERSION.SDK_INT >= 17) {
                v = this.leftHeader;
                v.setTextAlignment(3);
            }
            v = this.leftItem;
            v.setGravity(8388613);
            if (Build.VERSION.SDK_INT >= 17) {
                v = this.leftItem;
                v.setTextAlignment(3);
            }
            this.alignment = (byte) 1;
        }

        v = this.leftHeader;
        String text;
        // A missing header attribute passes null to setText. Given text is upper-cased, for
        // example "contact" shows as "CONTACT".
        if (headerTextLeft != null) {
            text = headerTextLeft.toUpperCase();
        } else {
            text = null;
        }
        v.setText(text);
        // Without item text, the item gets visibility 8; either setText overload later sets it
        // back to 0 before writing.
        if (itemTextLeft != null) {
            // Only a NullPointerException is caught here; any other exception from setText
            // propagates out of the constructor.
            try {
                v = this.leftItem;
                v.setText(itemTextLeft);
            } catch (NullPointerException nullPointerException) {
                // Retry without auto-links
                v = this.leftItem;
                v.setAutoLinkMask(0);
                v = this.leftItem;
                v.setText(itemTextLeft);
            }
        } else {
            v = this.leftItem;
            v.setVisibility(8);
        }
    }

    public final void setOnItemClickListener(OnClickListener itemClickListener) {
        TextView v = this.leftItem;
        v.setOnClickListener(itemClickListener);
    }

    public final void setOnItemLongClickListener(OnLongClickListener longItemClickListener) {
        TextView v = this.leftItem;
        v.setOnLongClickListener(longItemClickListener);
    }

    public final void setHeaderTypeface(Typeface textType) {
        TextView v = this.leftHeader;
        v.setTypeface(textType, 0);
    }

    public final void setTextTypeface(Typeface textType) {
        TextView v = this.leftItem;
        v.setTypeface(textType, 0);
    }

    public final void setText(String leftItemText) {
        TextView v = this.leftItem;
        // Resetting visibility to 0 first undoes the 8 that applyAttributes sets when the XML gave
        // no item text.
        v.setVisibility(0);

        try {
            v = this.leftItem;
            v.setText(leftItemText);
        } catch (NullPointerException nullPointerException) {
            // Retry without auto-links
            v = this.leftItem;
            v.setAutoLinkMask(0);
            v = this.leftItem;
            v.setText(leftItemText);
        }
    }

    /**
     * Takes a string resource id, which TextView.setText(int) resolves, with the same visibility
     * reset and retry as the String overload.
     */
    public final void setText(int leftItemText) {
        TextView v = this.leftItem;
        v.setVisibility(0);

        try {
            v = this.leftItem;
            v.setText(leftItemText);
        } catch (NullPointerException nullPointerException) {
            // Retry without auto-links
            v = this.leftItem;
            v.setAutoLinkMask(0);
            v = this.leftItem;
            v.setText(leftItemText);
        }

    }

    public final void setLeftTitle(String leftTitle) {
        TextView v = this.leftHeader;
        v.setText(leftTitle);
    }

    /**
     * Any nonzero value means end. On API 17+ start also sets text alignment back to
     * TEXT_ALIGNMENT_GRAVITY (1), so an end text alignment set from XML no longer wins.
     * 8388611 is Gravity.START, 8388613 is Gravity.END.
     */
    public final void setAlignment(int newAlignment) {
        if (newAlignment == 0) {
            TextView v = this.leftHeader;
            v.setGravity(8388611);
            v = this.leftItem;
            v.setGravity(8388611);
            if (Build.VERSION.SDK_INT >= 17) {
                v = this.leftHeader;
                v.setTextAlignment(1);
                v = this.leftItem;
                v.setTextAlignment(1);
            }
            this.alignment = (byte) 0;
        } else {
            // Unlike the XML path, the header gets END without TOP here, and text alignment is
            // left as it was.
            TextView v = this.leftHeader;
            v.setGravity(8388613);
            v = this.leftItem;
            v.setGravity(8388613);
            this.alignment = (byte) 1;
        }
    }

    public final String getText() {
        TextView v = this.leftItem;
        // Converts whatever CharSequence the item holds, including any link spans, into a plain
        // String.
        return v.getText().toString();
    }

    public final int getAlignment() {
        return this.alignment;
    }
}
