/*
 * Functional interface computing a short from a long key.
 */
package com.epam.deltix.containers.generated;

@FunctionalInterface
public interface LongToShortFunction {
    public short apply(long key);
}
