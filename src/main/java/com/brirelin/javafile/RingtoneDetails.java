package com.brirelin.javafile;

/**
 * One row of the list: the song's title and the raw resource id of its tone.
 */
public class RingtoneDetails {

	int ringtoneid;
	String title;

	public RingtoneDetails(int ringtoneid, String title) {
		this.ringtoneid = ringtoneid;
		this.title = title;
	}

	public int getRingtoneid() {
		return ringtoneid;
	}

	public String getTitle() {
		return title;
	}

}
