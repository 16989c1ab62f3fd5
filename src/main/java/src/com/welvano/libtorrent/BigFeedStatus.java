/*
 * Feed status that adds the feed's items to the name, enabled flag and update time.
 */
package com.welvano.libtorrent;

public class BigFeedStatus extends SmallFeedStatus {
	public FeedItem[] items;

	public BigFeedStatus(String name, boolean enabled, long lastUpdated, FeedItem[] items) {
		super(name, enabled, lastUpdated);
		this.items = items;
	}
}
