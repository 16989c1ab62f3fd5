/*
 * Defers one of two static callbacks on a com.inmobi.media.no target until run, passing it the ad
 * metadata stored at construction.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;

public final class AdEventRunnable3 implements Runnable {
    public final byte action;
    public final com.inmobi.media.no target;
    public final AdMetaInfo adMetaInfo;

    public AdEventRunnable3(com.inmobi.media.no target, AdMetaInfo adMetaInfo, byte b2) {
        this.action = b2;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        byte b2 = this.action;
        AdMetaInfo adMetaInfo = this.adMetaInfo;
        com.inmobi.media.no target = this.target;
        // Action 0 calls a; every other byte value, not only 1, falls through to b.
        switch (b2) {
            case 0:
                com.inmobi.media.no.a(target, adMetaInfo);
                return;
            default:
                com.inmobi.media.no.b(target, adMetaInfo);
                return;
        }
    }
}
