package com.epam.deltix.containers.generated;

/**
 * One entry of a LongToIntHashMap, as its iterator hands it out: a long key and an int value.
 */
public class LongIntPair {

	private final long key;
	private final int value;

	public LongIntPair(long key, int value) {
		this.key = key;
		this.value = value;
	}

	public long getKey() {
		return key;
	}

	public int getValue() {
		return value;
	}
}
