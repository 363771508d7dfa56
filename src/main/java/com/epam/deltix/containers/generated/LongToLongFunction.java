/*
 * Functional interface mapping a long argument to a long result.
 */
package com.epam.deltix.containers.generated;

@FunctionalInterface
public interface LongToLongFunction {
    public long apply(long arg);
}
