/*
 * Exercises LongToLongHashMap through each way of reaching its entries: key calls such as set,
 * trySet, setAndGet, get and remove, long handles from locate, getFirst and getNext, int slots
 * from the unsafe walk, and the LongLongPair iterator. Each test builds its own map with start
 * capacity 8 and a default for absent keys, so keys equal modulo 8 can be picked to collide. Most
 * stored values are offset by or multiplied by BIG, so they only match if all 64 bits survive. The
 * walks gather keys into a set or map, where a failing add or a non-null put shows an entry came
 * twice.
 */
package com.epam.deltix.containers.generated;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.Test;

/**
 * Tests of LongToLongHashMap: storing, handles, walks and iterator removal.
 */
public class LongToLongHashMapTest {

	/**
	 * Equals 2^32 + 1, whose low 32 bits equal 1; the asserts below require it to keep its own
	 * value apart from key 1.
	 */
	private static final long SHARED_LOW_BITS = (1L << 32) | 1;
	/**
	 * BIG is 1099511627776; even BIG * 17, used below, stays far under Long.MAX_VALUE.
	 */
	private static final long BIG = 1L << 40; // beyond the int range

	@Test
	public void storesChainsGrowsAndClears() {
		LongToLongHashMap map = new LongToLongHashMap(8, -1);
		assertTrue(map.isEmpty());
		// 1, 9 and SHARED_LOW_BITS share bucket 1; -7 folds into bucket 7
		map.set(1, BIG + 10);
		// trySet stores only a key not yet present: the second call returns false, and get(9)
		// below still gives BIG + 90.
		assertTrue(map.trySet(9, BIG + 90));
		assertFalse(map.trySet(9, 0));
		// setAndGet returns the value it replaces, or the default -1 when the key was absent.
		assertEquals(-1, map.setAndGet(-7, BIG + 70));
		assertEquals(BIG + 70, map.setAndGet(-7, BIG + 71));
		map.set(SHARED_LOW_BITS, BIG + 11);
		assertEquals(4, map.size());
		assertEquals(BIG + 90, map.get(9));
		assertEquals(BIG + 11, map.get(SHARED_LOW_BITS));
		// 17 also equals 1 modulo 8 but was never set, so the lookup must yield the default.
		assertEquals(-1, map.get(17));

		assertEquals(BIG + 90, map.remove(9));
		// Removing a key that is already gone returns the default instead of failing.
		assertEquals(-1, map.remove(9));
		assertTrue(map.tryRemove(SHARED_LOW_BITS));
		assertFalse(map.tryRemove(SHARED_LOW_BITS));
		assertFalse(map.containsKey(9));
		assertTrue(map.containsKey(1));
		assertEquals(2, map.size());

		// Ten more keys make 12 entries on a start capacity of 8; the map is expected to have
		// grown to 16.
		for (int key = 100; key < 110; key++)
			map.set(key, BIG + key);
		assertEquals(16, map.getCapacity());
		// Growing to 64 must keep every entry, the negative key -7 included.
		map.setCapacity(64);
		assertEquals(64, map.getCapacity());
		assertEquals(12, map.size());
		assertEquals(BIG + 10, map.get(1));
		assertEquals(BIG + 71, map.get(-7));
		for (int key = 100; key < 110; key++)
			assertEquals(BIG + key, map.get(key));

		map.clear();
		assertTrue(map.isEmpty());
		assertFalse(map.containsKey(1));
	}

	@Test
	public void handlesReserveWalkAndRemove() {
		LongToLongHashMap map = new LongToLongHashMap(8, -1);
		assertEquals(LongToLongHashMap.NO_ELEMENT, map.locate(5));
		// locateOrReserve returns a handle for the key, and setValueAt writes the value through
		// that handle.
		map.setValueAt(map.locateOrReserve(5), 50);
		assertEquals(50, map.get(5));
		// A second reserve before any set is expected to throw; after set(5, 51) the reserve for 6
		// succeeds.
		assertThrows(RuntimeException.class, () -> map.locateOrReserve(6));
		map.set(5, 51);
		map.setValueAt(map.locateOrReserve(6), 60);
		map.set(6, 60);
		for (long key : new long[] {1, 9, 17, 2})
			map.set(key, BIG * key);

		Set<Long> seen = new HashSet<>();
		for (long handle = map.getFirst(); handle != LongToLongHashMap.NO_ELEMENT; handle = map.getNext(handle))
			assertTrue(seen.add(map.getKeyAt(handle)));
		assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 5L, 6L, 9L, 17L)), seen);

		seen.clear();
		for (long handle = map.getFirst(); handle != LongToLongHashMap.NO_ELEMENT;) {
			long key = map.getKeyAt(handle);
			assertTrue(seen.add(key));
			// removeAt returns the handle that follows the removed entry, so the loop goes on from
			// it without getNext, and all six keys must still be seen once.
			handle = key == 17 || key == 2 ? map.removeAt(handle) : map.getNext(handle);
		}
		assertEquals(6, seen.size());
		assertEquals(4, map.size());
		assertFalse(map.containsKey(17));
		assertEquals(BIG * 9, map.get(9));
		assertThrows(NoSuchElementException.class, () -> map.removeAt(LongToLongHashMap.NO_ELEMENT));
	}

	@Test
	public void forEachAndSlotWalkGiveEachEntryOnce() {
		LongToLongHashMap map = new LongToLongHashMap(8, -1);
		for (long key : new long[] {0, 8, 16, 3, 4})
			map.set(key, BIG * key);
		// 0, 8 and 16 are equal modulo 8, so this removes one of three colliding keys and both
		// walks must still give the other two.
		map.remove(8);
		Map<Long, Long> expected = new HashMap<>();
		for (long key : new long[] {0, 16, 3, 4})
			expected.put(key, BIG * key);

		Map<Long, Long> seen = new HashMap<>();
		for (LongLongPair pair : map)
			assertNull(seen.put(pair.getKey(), pair.getValue()));
		assertEquals(expected, seen);

		seen.clear();
		// The slot walk uses plain int positions and ends on -1, not on NO_ELEMENT.
		for (int slot = map.getUnsafeFirst(); slot != -1; slot = map.getUnsafeNext(slot))
			assertNull(seen.put(map.getKeyByUnsafeIterator(slot), map.getValueByUnsafeIterator(slot)));
		assertEquals(expected, seen);
	}

	@Test
	public void iteratorRemoveGoesOnWithTheFollowingEntry() {
		// Default 0 and stored value 1 keep every present value apart from the default.
		LongToLongHashMap map = new LongToLongHashMap(8, 0);
		for (long key : new long[] {0, 8, 16, 3})
			map.set(key, 1);
		Set<Long> seen = new HashSet<>();
		for (Iterator<LongLongPair> it = map.iterator(); it.hasNext();) {
			long key = it.next().getKey();
			assertTrue(seen.add(key));
			// Removing the current entry must neither skip nor repeat the next one: all four keys
			// are seen and only 3 remains.
			if (key != 3)
				it.remove();
		}
		assertEquals(4, seen.size());
		assertEquals(1, map.size());
		assertTrue(map.containsKey(3));
	}
}
