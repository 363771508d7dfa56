package com.epam.deltix.containers.generated;

/**
 * One entry of a LongToLongHashMap, as its iterator hands it out: a long key and a long value.
 */
public class LongLongPair {

	private final long key;
	private final long value;

	public LongLongPair(long key, long value) {
		this.key = key;
		this.value = value;
	}

	public long getKey() {
		return key;
	}

	public long getValue() {
		return value;
	}
}
