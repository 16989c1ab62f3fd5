/*
 * Draws the AM or the PM label as a three-argument composable callback, chosen by the variant
 * byte. It asks TimeFormats.isPm about the wrapped ClockState and gives the emphasis weight to
 * whichever label matches the current half of the day.
 */
package unnamed;

import com.welvano.flud.R;

public final class AmPmLabel implements ComposeFunction3 {
    public final byte variant;
    public final ClockState wrapped;
    public final d66 style;

    public AmPmLabel(ClockState clockState, d66 textStyle, byte b) {
        this.variant = b;
        this.wrapped = clockState;
        this.style = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variant 0 draws the AM string and any other byte draws the PM string, so one ClockState
        // always gives exactly one emphasized label of the pair.
        switch (this.variant) {
            case 0: {
                yg2 composer = (yg2) obj2;
                int changed = (Integer) obj3;
                // When composer.S returns false, composer.V is called and nothing is drawn, but
                // tl6.a is still returned.
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                    return tl6.a;
                }
                boolean isPm = TimeFormats.isPm(this.wrapped);
                // Emphasis is inverted here: AM gets the copy built from this.style with
                // LabelWeights.EMPHASIS only while isPm is false, and otherwise keeps the plain
                // style.
                d66 textStyle = !isPm ? d66.a(this.style, 0L, 0L, LabelWeights.EMPHASIS, null, 0L, 0, 0L, null, 16777211) : this.style;
                TimeLabelText.Text(ComposeResources.getString(R.string.m3c_time_picker_am, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, textStyle, composer, 0, 0, 131070);
                return tl6.a;
            }
            default: {
                yg2 composer = (yg2) obj2;
                int changed = (Integer) obj3;
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                    return tl6.a;
                }
                boolean isPm = TimeFormats.isPm(this.wrapped);
                d66 textStyle = isPm ? d66.a(this.style, 0L, 0L, LabelWeights.EMPHASIS, null, 0L, 0, 0L, null, 16777211) : this.style;
                TimeLabelText.Text(ComposeResources.getString(R.string.m3c_time_picker_pm, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, textStyle, composer, 0, 0, 131070);
                return tl6.a;
            }
        }
    }
}
