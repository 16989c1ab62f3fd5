/*
 * Encodes a ComplianceInfo into a FieldSink as two fields. privacyContext is read through a
 * ComplianceInfoValue cast. productIdOrigin is always ProductIdOrigin.EVENT_OVERRIDE, whatever the
 * input holds.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder implements FieldObjectEncoder
{
    public static final EventEncoder INSTANCE;
    public static final FieldKey PRIVACY_CONTEXT_KEY;
    public static final FieldKey PRODUCT_ID_ORIGIN_KEY;
    
    static {
        INSTANCE = new EventEncoder();
        PRIVACY_CONTEXT_KEY = FieldKey.of("privacyContext");
        PRODUCT_ID_ORIGIN_KEY = FieldKey.of("productIdOrigin");
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final ComplianceInfo info = (ComplianceInfo)o;
        final FieldSink sink = (FieldSink)o2;
        sink.add(EventEncoder.PRIVACY_CONTEXT_KEY, ((ComplianceInfoValue)info).privacyContext);
        sink.add(EventEncoder.PRODUCT_ID_ORIGIN_KEY, ProductIdOrigin.EVENT_OVERRIDE);
    }
}
