package com.welvano.libtorrent;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: the model needs none of the app's own.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BigTorrentStatusParcelTest {
    @Test
    public void comesBackEqualThroughItsCreator() {
        // Every field differs from its neighbours, so a read out of order or of the wrong type
        // changes the result.
        BigTorrentStatus status = new BigTorrentStatus("ubuntu.iso", true, false, (byte) 69, true,
                0.25f, 1000, 2000L, 3000L, false, "1447bb03de993e1ee7e430526ff1fbac0daf7b44", 12.5d,
                3, 1.5f, 4000, 16384, 120, 5, 6, 7, 8, 2.75f, 5000L, 30, 6000L, 7000L, 8000L, 9000L);
        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        BigTorrentStatus read = BigTorrentStatus.CREATOR.createFromParcel(parcel);

        assertEquals(status, read);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
