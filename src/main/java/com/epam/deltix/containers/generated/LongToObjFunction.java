/*
 * Functional interface computing an Object from a long key.
 */
package com.epam.deltix.containers.generated;

@FunctionalInterface
public interface LongToObjFunction {
    public Object apply(long key);
}
