/*
 * Pairs a statistic type with a stream id, both strings, with chained setters.
 */
package com.ralvolor.cn.entity;

public class LiveStatisticEntity {

	private String streamId;
	private String type;

	public LiveStatisticEntity() {
	}

	/**
	 * Takes type first, then streamId, the reverse of the field order.
	 */
	public LiveStatisticEntity(String type, String streamId) {
		this.type = type;
		this.streamId = streamId;
	}

	public String getType() {
		return type;
	}

	public LiveStatisticEntity setType(String type) {
		this.type = type;
		return this;
	}

	public String getStreamId() {
		return streamId;
	}

	public LiveStatisticEntity setStreamId(String streamId) {
		this.streamId = streamId;
		return this;
	}


}
