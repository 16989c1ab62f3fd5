package com.welvano.libtorrent;

/**
 * One item of a feed, as BigFeedStatus carries them. Fields start as null until assigned.
 */
public class FeedItem {
	public String title;
	public String link;
}
