/*
 * Checks the eight-element TupleObj8 by copying it, comparing tuples that hold nulls, and pinning
 * exact hash values. The copy test uses a mutable StringBuilder so that identity, not only
 * equality, can be asserted.
 */
package com.epam.deltix.containers.generated;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Tests of TupleObj8: copying, equality with null elements and the positional hash.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TupleObj8Test {
    
    @Test
    public void copyToAndCloneShareElements() {
        StringBuilder first = new StringBuilder("a");
        TupleObj8 source = new TupleObj8(first, 1, null, 2.0, 'c', 3L, "g", null);
        TupleObj8 copy = new TupleObj8();
        source.copyTo(copy);
        TupleObj8 clone = source.clone();
        assertEquals(source, copy);
        assertEquals(source, clone);
        // assertSame, not assertEquals: copyTo and clone must pass on the same StringBuilder
        // instance.
        assertSame(first, copy.getElement1());
        assertSame(first, clone.getElement1());
    }
    
    @Test
    public void equalsComparesEveryElementWithNulls() {
        TupleObj8 tuple = new TupleObj8("a", 1, null, 2.0, 'c', 3L, "g", null);
        TupleObj8 same = new TupleObj8("a", 1, null, 2.0, 'c', 3L, "g", null);
        TupleObj8 filled = new TupleObj8("a", 1, "x", 2.0, 'c', 3L, "g", null);
        assertEquals(tuple, same);
        assertEquals(tuple.hashCode(), same.hashCode());
        // Element 3 is null in tuple and "x" in filled; comparing both ways covers a null on
        // either side.
        assertNotEquals(tuple, filled);
        assertNotEquals(filled, tuple);
        assertNotEquals(tuple, new TupleObj8("a", 1, null, 2.0, 'c', 3L, "h", null));
        assertFalse(tuple.equals(null));
        assertFalse(tuple.equals("a"));
    }
    
    @Test
    public void hashCodeIsPositional() {
        // These numbers hold when each element folds in as h = 31 * h + hash, with null as 0 and h
        // starting at 0: 5 in the last place gives 5, and in the seventh place 5 * 31 = 155.
        assertEquals(5, new TupleObj8(null, null, null, null, null, null, null, 5).hashCode());
        assertEquals(155, new TupleObj8(null, null, null, null, null, null, 5, null).hashCode());
    }
}
