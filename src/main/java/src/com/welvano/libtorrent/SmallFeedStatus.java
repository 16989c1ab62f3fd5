/*
 * Read-only feed summary of a name (checked with Validation.checkNotNull), an enabled flag and a
 * last update time.
 */
package com.welvano.libtorrent;

import com.welvano.util.Validation;

import java.util.Date;

public class SmallFeedStatus {
	private boolean enabled;
	private Date lastUpdated;
	private String name;

	public SmallFeedStatus(String name, boolean enabled, long lastUpdated) {
		super();
		Validation.checkNotNull(name);
		this.name = name;
		this.enabled = enabled;
		// A timestamp of 0 gives a null date. Other values are seconds converted to milliseconds,
		// so 1500 gives a Date 1,500,000 ms after the epoch.
		if (lastUpdated == 0) {
			this.lastUpdated = null;
		} else {
			// timestamp is given in seconds
			this.lastUpdated = new Date(lastUpdated * 1000);
		}
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
