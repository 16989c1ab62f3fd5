/*
 * Holds one torrent's metadata and passes it between components as a Parcelable. The static
 * helpers turn byte counts, rates and second counts into short display strings. They divide step
 * by step by 1024, or by time units, until the value fits under the next unit. They use only their
 * arguments and string resources from the given Context, never instance fields.
 */
package com.welvano.libtorrent;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvano.flud.R;

import java.text.NumberFormat;

import unnamed.MultiParcelableCreator;

public class TorrentInfo implements Parcelable {
    /**
     * The creator must read fields back in exactly the order writeToParcel writes them; reordering
     * either side shifts every later field.
     */
    public static final Parcelable.Creator<TorrentInfo> CREATOR = new MultiParcelableCreator((byte) 24);
    public String comment;
    public long creationDate;
    public TorrentDataFile[] files;
    public TorrentHashes hashes;
    public String magnetLink;
    public String name;
    public int pieceLength;
    public String savePath;
    public byte state;
    public long totalSize;

    /**
     * magnetLink and state are not set here, so they stay null and 0 until assigned directly.
     */
    public TorrentInfo(String str, long j, int i, TorrentHashes torrentHashes, String str2, TorrentDataFile[] torrentDataFileArr, long j2, String str3) {
        this.name = str;
        this.totalSize = j;
        this.pieceLength = i;
        this.hashes = torrentHashes;
        this.savePath = str2;
        this.files = torrentDataFileArr;
        this.creationDate = j2;
        this.comment = str3;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order is the parcel layout: name, size, piece length, magnet link, hashes,
        // state, save path, files, creation date, comment.
        parcel.writeString(this.name);
        parcel.writeLong(this.totalSize);
        parcel.writeInt(this.pieceLength);
        parcel.writeString(this.magnetLink);
        parcel.writeParcelable(this.hashes, 0);
        parcel.writeByte(this.state);
        parcel.writeString(this.savePath);
        parcel.writeTypedArray(this.files, i);
        parcel.writeLong(this.creationDate);
        parcel.writeString(this.comment);
    }

    /**
     * Takes bytes and divides by 1024 per step, stopping at the first unit below 1024 with one
     * decimal. For example, 1536 gives 1.5 KB and 5,242,880 gives 5.0 MB. Values under 1024 bytes,
     * including 0 and negatives, still show in KB, so 512 gives 0.5 KB. Long.MAX_VALUE reaches the
     * last branch as 8.0 EB. The decimal separator follows the default locale.
     */
    public static String formatSize(Context context, long j) {
        double d = j / 1024.0d;
        if (d < 1024.0d) {
            String valueOf = String.valueOf(String.format("%.1f ", Double.valueOf(d)));
            return valueOf.concat(String.valueOf(context.getString(R.string.kb)));
        }
        double d2 = d / 1024.0d;
        if (d2 < 1024.0d) {
            String valueOf2 = String.valueOf(String.format("%.1f ", Double.valueOf(d2)));
            return valueOf2.concat(String.valueOf(context.getString(R.string.mb)));
        }
        double d3 = d2 / 1024.0d;
        if (d3 < 1024.0d) {
            String valueOf3 = String.valueOf(String.format("%.1f ", Double.valueOf(d3)));
            return valueOf3.concat(String.valueOf(context.getString(R.string.gb)));
        }
        double d4 = d3 / 1024.0d;
        if (d4 < 1024.0d) {
            String valueOf4 = String.valueOf(String.format("%.1f ", Double.valueOf(d4)));
            return valueOf4.concat(String.valueOf(context.getString(R.string.tb)));
        }
        double d5 = d4 / 1024.0d;
        if (d5 < 1024.0d) {
            String valueOf5 = String.valueOf(String.format("%.1f ", Double.valueOf(d5)));
            return valueOf5.concat(String.valueOf(context.getString(R.string.pb)));
        }
        String valueOf6 = String.valueOf(String.format("%.1f ", Double.valueOf(d5 / 1024.0d)));
        return valueOf6.concat(String.valueOf(context.getString(R.string.eb)));
    }

    /**
     * Uses the same 1024 ladder as formatSize, but with per-second unit strings followed by a
     * space and an arrow: down when z is true, up otherwise. For example, 2048 with z true gives
     * 2.0, the KB/s string, then the down arrow.
     */
    public static String formatSpeed(Context context, long j, boolean z) {
        double d = j / 1024.0d;
        String valueOf = String.valueOf(z ? "↓" : "↑");
        String concat = " ".concat(valueOf);
        if (d < 1024.0d) {
            String valueOf2 = String.valueOf(String.format("%.1f ", Double.valueOf(d)));
            String valueOf3 = String.valueOf(context.getString(R.string.kbps));
            return valueOf2 + valueOf3 + concat;
        }
        double d2 = d / 1024.0d;
        if (d2 < 1024.0d) {
            String valueOf4 = String.valueOf(String.format("%.1f ", Double.valueOf(d2)));
            String valueOf5 = String.valueOf(context.getString(R.string.mbps));
            return valueOf4 + valueOf5 + concat;
        }
        double d3 = d2 / 1024.0d;
        if (d3 < 1024.0d) {
            String valueOf6 = String.valueOf(String.format("%.1f ", Double.valueOf(d3)));
            String valueOf7 = String.valueOf(context.getString(R.string.gbps));
            return valueOf6 + valueOf7 + concat;
        }
        double d4 = d3 / 1024.0d;
        if (d4 < 1024.0d) {
            String valueOf8 = String.valueOf(String.format("%.1f ", Double.valueOf(d4)));
            String valueOf9 = String.valueOf(context.getString(R.string.tbps));
            return valueOf8 + valueOf9 + concat;
        }
        double d5 = d4 / 1024.0d;
        if (d5 < 1024.0d) {
            String valueOf10 = String.valueOf(String.format("%.1f ", Double.valueOf(d5)));
            String valueOf11 = String.valueOf(context.getString(R.string.pbps));
            return valueOf10 + valueOf11 + concat;
        }
        String valueOf12 = String.valueOf(String.format("%.1f ", Double.valueOf(d5 / 1024.0d)));
        String valueOf13 = String.valueOf(context.getString(R.string.ebps));
        return valueOf12 + valueOf13 + concat;
    }

    /**
     * Takes seconds and shows the two largest whole units, truncating each. For example, 90 gives
     * 1 minute 30 seconds, and 3725 gives 1 hour 2 minutes with the seconds dropped. A week is 7
     * days and a year is 52 weeks, so 400 days gives 1 year 5 weeks. Any negative input returns
     * the infinity sign.
     */
    public static String formatDuration(Context context, double d) {
        if (d < 0.0d) {
            return "∞";
        }
        if (d < 60.0d) {
            return String.format("%d %s", Integer.valueOf((int) d), context.getString(R.string.second_literal));
        }
        double d2 = d / 60.0d;
        if (d2 < 60.0d) {
            return String.format("%d %s %d %s", Integer.valueOf((int) d2), context.getString(R.string.minute_literal), Integer.valueOf((int) d % 60), context.getString(R.string.second_literal));
        }
        double d3 = d2 / 60.0d;
        if (d3 < 24.0d) {
            return String.format("%d %s %d %s", Integer.valueOf((int) d3), context.getString(R.string.hour_literal), Integer.valueOf((int) d2 % 60), context.getString(R.string.minute_literal));
        }
        double d4 = d3 / 24.0d;
        if (d4 < 7.0d) {
            return String.format("%d %s %d %s", Integer.valueOf((int) d4), context.getString(R.string.day_literal), Integer.valueOf((int) d3 % 24), context.getString(R.string.hour_literal));
        }
        double d5 = d4 / 7.0d;
        return d5 < 52.0d ? String.format("%d %s %d %s", Integer.valueOf((int) d5), context.getString(R.string.week_literal), Integer.valueOf((int) d4 % 7), context.getString(R.string.day_literal)) : String.format("%d %s %d %s", Integer.valueOf((int) (d5 / 52.0d)), context.getString(R.string.year_literal), Integer.valueOf((int) d5 % 52), context.getString(R.string.week_literal));
    }

    /**
     * A zero or negative value is shown as infinity with the direction arrow instead of being
     * formatted as a speed.
     */
    public static String formatRate(Context context, long j, boolean z) {
        if (j <= 0) {
            String valueOf = String.valueOf(z ? "↓" : "↑");
            return "∞".concat(" ".concat(valueOf));
        }
        return formatSpeed(context, j, z);
    }

    /**
     * A second value of -1 means absent; otherwise it is appended in parentheses, so 5 and 12 give
     * "5 (12)".
     */
    public static String formatNumberPair(NumberFormat numberFormat, int i, int i2) {
        if (i2 == -1) {
            return numberFormat.format(i);
        }
        return numberFormat.format(i) + " (" + numberFormat.format(i2) + ")";
    }

    /**
     * Adds formatSpeed's direction suffix to a plain size; 1536 with z true gives 1.5 KB, a space
     * and the down arrow.
     */
    public static String formatSizeWithDirection(Context context, long j, boolean z) {
        String valueOf = String.valueOf(z ? "↓" : "↑");
        String concat = " ".concat(valueOf);
        String formatSize = formatSize(context, j);
        return formatSize.concat(String.valueOf(concat));
    }

    /**
     * Leaves every field at its Java default: null references and zero numbers.
     */
    public TorrentInfo() {
    }
}
