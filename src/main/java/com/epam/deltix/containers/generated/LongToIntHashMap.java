/*
 * Maps long keys to int values with chained buckets kept in parallel arrays. keys and values hold
 * entries by slot, and first holds each bucket's head slot. next links occupied slots within a
 * bucket and links free slots into a free list. An insert takes the slot at head and pushes it
 * onto the front of its bucket; a removal unlinks the slot and pushes it back onto the free list.
 * A full table doubles through rebuild, which reinserts the survivors. Positions are handed out as
 * long iterators that pack the bucket and the slot; locate, getFirst/getNext, removeAt and the *At
 * accessors use them, while locateOrReserve links a key without a value and blocks further
 * reservations until that slot is filled or removed.
 */
package com.epam.deltix.containers.generated;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class LongToIntHashMap implements Iterable<LongIntPair> {

	/**
	 * Cast to long this is all ones, which no real iterator can equal, because real ones have a
	 * non-negative slot and bucket.
	 */
	public static final int NO_ELEMENT = -1; // if no element was found or deleted
	/**
	 * This is Integer.MIN_VALUE, so chain loops that test current >= 0 stop on it, yet it stays
	 * apart from the free-list codes; that is how occupied slots are recognised.
	 */
	private static final int NON_EMPTY_FLAG = 0x80000000;

	int defaultValue;
	long[] keys;
	int[] values;

	/*
	 * first[h] - index of the first element in bucket h, or -1 if the bucket is empty
	 */
	int[] first;

	/*
	 * for an occupied element - index of the next element in the same bucket, or NON_EMPTY_FLAG if it's the last one;
	 * for a free element - -(index of the next free element)-1
	 */
	int[] next;
	/**
	 * Goes false only when locateOrReserve creates a slot. set, setAndGet, remove or tryRemove on
	 * that slot's key, removeAt or setKeyAt with its iterator, or clear make it true again.
	 */
	boolean allocedPlaceWasFilled = true;
	/**
	 * The free list always ends at the value capacity, which is why every insert path grows the
	 * table first when count == capacity.
	 */
	int head; // first free element
	int capacity;
	/**
	 * Counts occupied slots, including one that locateOrReserve linked but left without a value.
	 */
	int count = 0;
	/**
	 * Packed iterator of the slot made by the last locateOrReserve, or NO_ELEMENT after that call
	 * found an existing key.
	 */
	long reservedSpace = NO_ELEMENT;

	public long getReservedSpace() {
		return reservedSpace;
	}

	/**
	 * Only the low 32 bits of the key count; for example, key -13 with capacity 8 gives abs(-13 %
	 * 8) = abs(-5) = 5, always in [0, capacity).
	 */
	int hashFunction(long value) {
		return Math.abs(((int)value) % capacity);
	}

	public int size() {
		return count;
	}

	public int getCapacity() {
		return capacity;
	}

	/**
	 * Only grows the table; rebuild moves entries to new slots, so iterators taken earlier no
	 * longer refer to the same entries.
	 */
	public void setCapacity(int newCapacity) {
		if (capacity >= newCapacity)
			return;
		rebuild(newCapacity);
	}

	/**
	 * startCapacity must be positive, since hashFunction takes a remainder by capacity and growth
	 * doubles it; next[i] = -i-2 chains free slot i to i+1, e.g. next[0] = -2 decodes to 1.
	 */
	public LongToIntHashMap(int startCapacity, int defaultValue) {
		this.defaultValue = defaultValue;
		keys = new long[startCapacity];
		values = new int[startCapacity];
		first = new int[startCapacity];
		next = new int[startCapacity];
		for (int i = 0; i < startCapacity; i++)
			next[i] = -i - 2;
		for (int i = 0; i < startCapacity; i++)
			first[i] = -1;
		capacity = startCapacity;		
	}

	public LongToIntHashMap(int defaultValue) {
		this(8, defaultValue);
	}

	/**
	 * Buckets depend on capacity, so every occupied slot is rehashed; survivors end up packed into
	 * slots 0..count-1.
	 */
	void rebuild(int newCapacity) {
		int oldCapacity = capacity;
		int[] oldNext = next;
		capacity = newCapacity;
		// copyOf keeps old keys and values at their old indices so that the loop below can read
		// them after the links are reset.
		values = Arrays.copyOf(values, capacity);
		keys = Arrays.copyOf(keys, capacity);
		first = Arrays.copyOf(first, capacity);
		next = Arrays.copyOf(next, capacity);
		for (int i = 0; i < capacity; i++)
			next[i] = -i - 2;
		for (int i = 0; i < capacity; i++)
			first[i] = -1;
		head = 0;
		count = 0;

		// reinsert only the occupied elements
		for (int i = 0; i < oldCapacity; i++) {
			// Ascending order matters: the k-th survivor found at slot i is placed in slot k <= i,
			// so no slot is overwritten before it has been read.
			if (oldNext[i] >= 0 || oldNext[i] == NON_EMPTY_FLAG)
				set(keys[i], values[i]);
		}
	}

	/**
	 * Overwrites the value of an existing key, or else inserts; growth runs first so that head is
	 * a real free slot.
	 */
	public void set(long key, int value) {

		if (count == capacity)
			rebuild(capacity << 1);
		
		int hash = hashFunction(key);
		for (int current = first[hash]; current >= 0; current = next[current]) {
			if (keys[current] == key) {
				// With reservedSpace at NO_ELEMENT, getPlace gives -1, which never matches a slot.
				if(current == getPlace(reservedSpace)){
					allocedPlaceWasFilled = true;
				}
				values[current] = value;
				return;
			}
		}
		
		int last = head;
		keys[last] = key;
		values[last] = value;
		
		// Pops the free list: a free slot stores -(next free)-1, so -4 sends head to 3.
		head = - (next[last] + 1);
		// The new slot goes to the front of its bucket; a former empty mark of -1 becomes
		// NON_EMPTY_FLAG so that the slot reads as occupied.
		next[last] = first[hash];
		if(next[last] < 0)
			next[last] = NON_EMPTY_FLAG;
		first[hash] = last;
		count++;

	}
	
	/**
	 * Inserts only when the key is absent and returns false without touching an existing value; it
	 * does not clear a pending reservation.
	 */
	public boolean trySet(long key, int value) {

		if (count == capacity)
			rebuild(capacity << 1);
		
		int hash = hashFunction(key);
		for (int current = first[hash]; current >= 0; current = next[current])
			if (keys[current] == key)
				return false;
		
		int last = head;
		keys[last] = key;
		values[last] = value;
		
		head = - (next[last] + 1);
		next[last] = first[hash];
		if(next[last] < 0)
			next[last] = NON_EMPTY_FLAG;
		first[hash] = last;
		count++;
		return true;
	}
	
	/**
	 * Returns the previous value, or defaultValue when the key was newly inserted.
	 */
	public int setAndGet(long key, int value) {

		if (count == capacity)
			rebuild(capacity << 1);
		
		int hash = hashFunction(key);
		for (int current = first[hash]; current >= 0; current = next[current]) {
			if (keys[current] == key) {
				if(current == getPlace(reservedSpace))
					allocedPlaceWasFilled = true;
				int oldValue = values[current];
				values[current] = value;
				return oldValue;
			}
		}
		
		int last = head;
		keys[last] = key;
		values[last] = value;
		head = -(next[last] + 1);
		next[last] = first[hash];
		if(next[last] < 0)
			next[last] = NON_EMPTY_FLAG;
		first[hash] = last;
		count++;
		return defaultValue;

	}

	/**
	 * Returns defaultValue for an absent key, so a stored value equal to it looks the same;
	 * containsKey tells the two apart.
	 */
	public int get(long key) {

		int hash = hashFunction(key);
		for (int current = first[hash]; current >= 0; current = next[current])
			if (keys[current] == key)
				return values[current];

		return defaultValue;
	}

	/**
	 * Unlinks the matching slot from its bucket and pushes it onto the free list, so the next
	 * insert reuses it.
	 */
	public boolean tryRemove(long key) {
		int hash = hashFunction(key);
		int current = first[hash];
		int previous = -1;
		while(current >= 0){
			if (keys[current] == key) {
				if(current == getPlace(reservedSpace)){
					allocedPlaceWasFilled = true;
				}
				int last = head;
				head = current;
				if (current == first[hash])
					first[hash] = next[current];
				else
					next[previous] = next[current];

				// For example, freeing slot 2 while head was 5 stores -6, which later decodes back
				// to 5.
				next[head] = -last - 1;
				count--;
				return true;
			}
			previous = current;
			current = next[current];
		}
		
		return false;
	}
	
	/**
	 * Reading values[current] after freeing is fine, because the free-list push only rewrites
	 * next.
	 */
	public int remove(long key) {
		int hash = hashFunction(key);
		int current = first[hash];
		int previous = -1;
		while(current >= 0){
			if (keys[current] == key) {
				if(current == getPlace(reservedSpace)){
					allocedPlaceWasFilled = true;
				}
				int last = head;
				head = current;
				if (current == first[hash])
					first[hash] = next[current];
				else
					next[previous] = next[current];

				next[head] = -last - 1;
				count--;
				return values[current];
			}
			previous = current;
			current = next[current];
		}
		
		return defaultValue;
	}

	/**
	 * Only the links are reset; keys and values stay in the arrays but can no longer be reached.
	 */
	public void clear(){
		count = 0;
		allocedPlaceWasFilled = true;
		head = 0;
		for(int i = 0; i < next.length; ++i)
			next[i] = -i - 2;
		for(int i = 0; i < first.length; ++i)
			first[i] = -1;
	}
	
	/**
	 * Bucket in the low 32 bits, slot in the high 32: bucket 3, slot 5 gives 0x0000000500000003.
	 */
	private long getIterator(int hash, int place){
		return hash | (((long)place) << 32);
	}

	/**
	 * The arithmetic shift maps NO_ELEMENT to -1.
	 */
	private int getPlace(long iterator){
		return (int) (iterator >> 32);
	}
	
	private int getHash(long iterator){
		return (int) (iterator & (0x00000000ffffffffL));
	}
	public boolean containsKey(long key) {
		return locate(key) != NO_ELEMENT;
	}
	
	public long locate(long key) {

		int hash = hashFunction(key);
		for (int current = first[hash]; current >= 0; current = next[current])
			if (keys[current] == key)
				return getIterator(hash, current);
		return NO_ELEMENT;
	}
	
	/**
	 * Returns an existing key's iterator, or links a new slot holding only the key; the value slot
	 * keeps whatever an earlier occupant left, so the caller writes it, e.g. through setValueAt.
	 */
	public long locateOrReserve(long key) {
		
		if(!allocedPlaceWasFilled)
			throw new RuntimeException("You try to allocate new empty space before filling old empty space");

		if (count == capacity)
			rebuild(capacity << 1);

		int hash = hashFunction(key);

		for (int current = first[hash]; current >= 0; current = next[current])
			if (keys[current] == key){
				reservedSpace = NO_ELEMENT;
				return getIterator(hash, current);
			}

		// The slot is linked before the key is written, so the reserved slot counts as occupied at
		// once.
		int last = head;
		head = -(next[last] + 1);
		next[last] = first[hash];
		if(next[last] < 0)
			next[last] = NON_EMPTY_FLAG;
		first[hash] = last;
		keys[last] = key;

		count++;
		
		allocedPlaceWasFilled = false;
		reservedSpace = getIterator(hash, last);
		
		return reservedSpace;
	}
	
	/**
	 * Scans buckets in ascending order, costing up to capacity steps even on a sparse table.
	 */
	public long getFirst(){
		for (int i = 0; i < capacity; i++) {
			if (first[i] >= 0)
				return getIterator(i, first[i]);
		}
		return NO_ELEMENT;
	}
	
	/**
	 * Follows the chain inside the bucket; after a bucket's last slot it jumps to the head of the
	 * next non-empty bucket, or returns NO_ELEMENT past the end.
	 */
	public long getNext(long iterator){
		int place = getPlace(iterator);
		int hash = getHash(iterator);
		// last element of its bucket: move on to the next non-empty bucket
		if(next[place] < 0){
			for(hash++;hash < capacity && first[hash] < 0; ++hash)
				;
			if(hash == capacity)
				return NO_ELEMENT;
			return getIterator(hash, first[hash]);
		}
		
		return getIterator(hash, next[place]);
	}
	
	/**
	 * Removes the entry at a packed iterator and returns the iterator of the entry after it, so a
	 * walk can continue.
	 */
	public long removeAt(long iterator) throws NoSuchElementException{
		if(iterator == NO_ELEMENT)
			throw new NoSuchElementException("You try to delete element by incorrect iterator");
		
		if(iterator == reservedSpace)
			allocedPlaceWasFilled = true;
		
		int previous = -1;
		// Taken before unlinking, because the free-list push rewrites next[place].
		long nxt = getNext(iterator);
		int hash = getHash(iterator);
		int current = first[hash];
		int itPlace = getPlace(iterator);
		// Walks from the bucket head to the target slot, tracking the predecessor whose link must
		// skip it.
		while(next[current] >= 0 && current != itPlace) {
			previous = current;
			current = next[current];
		}
		
		int last = head;
		head = current;
		if (itPlace == first[hash])
			first[hash] = next[current];
		else
			next[previous] = next[current];

		next[current] = -last - 1;
		count--;
		return nxt;
	}
	
	/**
	 * The *At accessors index the slot directly and do not check that it is still occupied.
	 */
	public long getKeyAt(long iterator){
		int place = getPlace(iterator);
		return keys[place];
	}
	
	public int getValueAt(long iterator){
		int place = getPlace(iterator);
		return values[place];		
	}
	
	public void setValueAt(long iterator, int value){
		int place = getPlace(iterator);
		values[place] = value;		
	}
	
	/**
	 * Writes the key in place without moving the slot; get and locate find it only if the new key
	 * hashes to the same bucket.
	 */
	public void setKeyAt(long iterator, long value){
		if(iterator == reservedSpace)
			allocedPlaceWasFilled = true;

		int place = getPlace(iterator);
		keys[place] = value;
	}

	/**
	 * Walks slots in index order, ignoring buckets, and returns a plain slot index rather than a
	 * packed iterator; -1 means none.
	 */
	public int getUnsafeFirst(){
		for (int i = 0; i < keys.length; i++) {
			if (next[i] >= 0 || next[i] == NON_EMPTY_FLAG)
				return i;
		}
		return -1;
	}
	
	/**
	 * Continues the slot-order scan after the given index, returning -1 once the arrays are
	 * exhausted.
	 */
	public int getUnsafeNext(int unsafeIterator){
		for (int i = unsafeIterator + 1; i < keys.length; i++) {
			if (next[i] >= 0 || next[i] == NON_EMPTY_FLAG)
				return i;
		}
		return -1;		
	}
	
	/**
	 * Reads by a plain slot index from getUnsafeFirst/getUnsafeNext.
	 */
	public long getKeyByUnsafeIterator(int unsafeIterator){
		return keys[unsafeIterator];
	}
		
	public int getValueByUnsafeIterator(int unsafeIterator){
		return values[unsafeIterator];
	}
	
	public boolean isEmpty() {
		return count == 0;
	}

	@Override
	public Iterator<LongIntPair> iterator() {
		// key holds the packed position of the last entry returned, and NO_ELEMENT before the
		// first call.
		return new Iterator<LongIntPair>() {
			
			long key = NO_ELEMENT;
			// set by remove(), which leaves key on the entry that followed the removed one
			boolean removed = false;
			
			@Override
			public boolean hasNext() {
				// After remove(), key already points at the following entry, so next() returns it
				// without advancing.
				if(removed)
					return key >= 0;
				if(key == NO_ELEMENT && getFirst() >= 0 || key >= 0 && getNext(key) >= 0)
					return true;
				else 
					return false;
			}

			@Override
			public LongIntPair next() {
				if(removed)
					removed = false;
				else if(key == NO_ELEMENT)
					key = getFirst();
				else
					key = getNext(key);

				int place = getPlace(key);
				return new LongIntPair(keys[place], values[place]);
			}
			
			@Override
			public void remove() {
				// removeAt hands back the following position, which becomes the current one.
				key = removeAt(key);
				removed = true;
			}
		};
	}
}
