/*
 * Describes one video list item by url, title and time, each kept as a plain string.
 */
package com.ralvolor.cn.entity;

public class ListVideoEntity {

	private String	time;
	private String	title;
	private String	url;

	public ListVideoEntity() {

	}

	/**
	 * Arguments come in the order url, title, time, which differs from the field declarations;
	 * swapping them silently mislabels the item.
	 */
	public ListVideoEntity(String url, String title, String time) {
		this.url = url;
		this.title = title;
		this.time = time;
	}

	public String getUrl() {
		return url;
	}

	public ListVideoEntity setUrl(String url) {
		this.url = url;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public ListVideoEntity setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getTime() {
		return time;
	}

	public ListVideoEntity setTime(String time) {
		this.time = time;
		return this;
	}
}
