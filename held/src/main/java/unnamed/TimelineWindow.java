/*
 * Mutable record of one window of a media timeline: its uid, timeline, media item, time bounds,
 * flags and period range. The static block builds one shared placeholder TimelineHolder that fresh
 * windows point at. setWindow refills every field in one call and leaves the uid, the three start
 * and duration fields, the period fields and isPrepared at fixed values. equals and hashCode cover
 * the same fourteen fields.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class TimelineWindow {

    /**
     * Identity-only marker: a plain Object, so it equals nothing but itself.
     */
    public static final Object PLACEHOLDER_UID = new Object();

    public static final TimelineHolder PLACEHOLDER_TIMELINE;

    public Object uid = PLACEHOLDER_UID;
    public TimelineHolder timeline = PLACEHOLDER_TIMELINE;
    /**
     * Null until setWindow supplies one; hasMediaItem tests exactly this.
     */
    public MediaItemHolder mediaItem;
    public long presentationStartTimeUs;
    public long windowStartTimeUs;
    public long windowDurationUs;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isPrepared;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;

    static {
        qo configBuilder = new qo();
        new gb1();
        List emptyList = Collections.EMPTY_LIST;
        uv4 extras = uv4.e;
        dr3 itemBuilder = new dr3();
        gr3 metadata = gr3.a;
        Uri placeholderUri = Uri.EMPTY;
        // Uri.EMPTY is never null, so the fr3 item is always built and the null branch is not
        // taken.
        fr3 localItem = placeholderUri != null
                ? new fr3(placeholderUri, null, null, emptyList, null, extras, -9223372036854775807L)
                : null;
        PLACEHOLDER_TIMELINE = new TimelineHolder("androidx.media3.common.Timeline", new cr3(configBuilder), localItem,
                new MediaItemHolder(itemBuilder), lr3.y, metadata);
    }

    public final boolean hasMediaItem() {
        return this.mediaItem != null;
    }

    /**
     * Reinitializes the window for reuse. The two booleans become isSeekable and isDynamic, j and
     * j2 become defaultPositionUs and durationUs, and a null timeline falls back to the
     * placeholder. The three time fields get the same constant as fr3 in the static block, and the
     * uid is reset as well, so no earlier uid survives.
     */
    public final void setWindow(TimelineHolder timelineHolder, boolean z, boolean z2, MediaItemHolder mediaItemHolder, long j, long j2) {
        this.uid = PLACEHOLDER_UID;
        if (timelineHolder == null) {
            timelineHolder = PLACEHOLDER_TIMELINE;
        }
        this.timeline = timelineHolder;
        this.presentationStartTimeUs = -9223372036854775807L;
        this.windowStartTimeUs = -9223372036854775807L;
        this.windowDurationUs = -9223372036854775807L;
        this.isSeekable = z;
        this.isDynamic = z2;
        this.mediaItem = mediaItemHolder;
        this.defaultPositionUs = j;
        this.durationUs = j2;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.positionInFirstPeriodUs = 0L;
        this.isPrepared = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class must match exactly; because the class is final, this amounts to a null check
        // plus an instanceof test.
        if (obj == null || TimelineWindow.class != obj.getClass()) {
            return false;
        }
        TimelineWindow timelineWindow = (TimelineWindow) obj;
        return ActionIds.a(this.uid, timelineWindow.uid) && ActionIds.a(this.timeline, timelineWindow.timeline) && ActionIds.a(this.mediaItem, timelineWindow.mediaItem) && this.presentationStartTimeUs == timelineWindow.presentationStartTimeUs && this.windowStartTimeUs == timelineWindow.windowStartTimeUs && this.windowDurationUs == timelineWindow.windowDurationUs && this.isSeekable == timelineWindow.isSeekable && this.isDynamic == timelineWindow.isDynamic && this.isPrepared == timelineWindow.isPrepared && this.defaultPositionUs == timelineWindow.defaultPositionUs && this.durationUs == timelineWindow.durationUs && this.firstPeriodIndex == timelineWindow.firstPeriodIndex && this.lastPeriodIndex == timelineWindow.lastPeriodIndex && this.positionInFirstPeriodUs == timelineWindow.positionInFirstPeriodUs;
    }

    @Override
    public final int hashCode() {
        // 217 is 7 times 31, the usual seed; 961 is 31 squared, so the timeline step carries one
        // extra zero-valued term before mediaItem.
        int hashCode = (this.uid.hashCode() + 217) * 31;
        int hashCode2 = (this.timeline.hashCode() + hashCode) * 961;
        MediaItemHolder mediaItem = this.mediaItem;
        int hashCode3 = (hashCode2 + (mediaItem == null ? 0 : mediaItem.hashCode())) * 31;
        long j = this.presentationStartTimeUs;
        // Each long folds its high half into its low half, as Long.hashCode does; for example 1L
        // << 32 contributes 1.
        int i = (hashCode3 + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.windowStartTimeUs;
        int i2 = (i + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        long j3 = this.windowDurationUs;
        int i3 = (((((((i2 + ((int) (j3 ^ (j3 >>> 32)))) * 31) + (this.isSeekable ? 1 : 0)) * 31) + (this.isDynamic ? 1 : 0)) * 31) + (this.isPrepared ? 1 : 0)) * 31;
        long j4 = this.defaultPositionUs;
        int i4 = (i3 + ((int) (j4 ^ (j4 >>> 32)))) * 31;
        long j5 = this.durationUs;
        int i5 = (((((i4 + ((int) (j5 ^ (j5 >>> 32)))) * 31) + this.firstPeriodIndex) * 31) + this.lastPeriodIndex) * 31;
        long j6 = this.positionInFirstPeriodUs;
        return i5 + ((int) (j6 ^ (j6 >>> 32)));
    }
}
