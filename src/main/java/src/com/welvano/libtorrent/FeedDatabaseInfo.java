/*
 * Mutable holder for a feed's name, URL, enabled flag, save path and filter.
 */
package com.welvano.libtorrent;

public class FeedDatabaseInfo {
	public String name;
	public String url;
	public boolean enabled;
	public String savePath;
	public String filter;
}
