/*
 * Checks the nine-element TupleObj9 by copying it, comparing tuples that hold nulls, and pinning
 * exact hash values. The copy test uses a mutable StringBuilder so that identity, not only
 * equality, can be asserted.
 */
package com.epam.deltix.containers.generated;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Tests of TupleObj9: copying, equality with null elements and the positional hash.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TupleObj9Test {
    
    @Test
    public void copyToAndCloneShareElements() {
        StringBuilder first = new StringBuilder("a");
        TupleObj9 source = new TupleObj9(first, 1, null, 2.0, 'c', 3L, "g", null, 9);
        TupleObj9 copy = new TupleObj9();
        source.copyTo(copy);
        TupleObj9 clone = source.clone();
        assertEquals(source, copy);
        assertEquals(source, clone);
        // assertSame, not assertEquals: copyTo and clone must pass on the same StringBuilder
        // instance.
        assertSame(first, copy.getElement1());
        assertSame(first, clone.getElement1());
    }
    
    @Test
    public void equalsComparesEveryElementWithNulls() {
        TupleObj9 tuple = new TupleObj9("a", 1, null, 2.0, 'c', 3L, "g", null, 9);
        TupleObj9 same = new TupleObj9("a", 1, null, 2.0, 'c', 3L, "g", null, 9);
        TupleObj9 filled = new TupleObj9("a", 1, "x", 2.0, 'c', 3L, "g", null, 9);
        assertEquals(tuple, same);
        assertEquals(tuple.hashCode(), same.hashCode());
        // Element 3 is null in tuple and "x" in filled; comparing both ways covers a null on
        // either side.
        assertNotEquals(tuple, filled);
        assertNotEquals(filled, tuple);
        assertNotEquals(tuple, new TupleObj9("a", 1, null, 2.0, 'c', 3L, "h", null, 9));
        assertFalse(tuple.equals(null));
        assertFalse(tuple.equals("a"));
    }
    
    @Test
    public void hashCodeIsPositional() {
        // These numbers hold when each element folds in as h = 31 * h + hash, with null as 0 and h
        // starting at 0: 5 in the ninth place gives 5, and in the eighth place 5 * 31 = 155.
        assertEquals(5, new TupleObj9(null, null, null, null, null, null, null, null, 5).hashCode());
        assertEquals(155, new TupleObj9(null, null, null, null, null, null, null, 5, null).hashCode());
    }
}
