/*
 * Read-only view of a nine-element tuple, giving one getter per position and copyTo, which writes
 * all nine values into a mutable TupleObj9.
 */
package com.epam.deltix.containers.generated;

public interface TupleObj9ReadOnly<T1, T2, T3, T4, T5, T6, T7, T8, T9> {
    
    public T1 getElement1();
    
    public T2 getElement2();
    
    public T3 getElement3();
    
    public T4 getElement4();
    
    public T5 getElement5();
    
    public T6 getElement6();
    
    public T7 getElement7();
    
    public T8 getElement8();
    
    public T9 getElement9();
    
    public void copyTo(TupleObj9<T1, T2, T3, T4, T5, T6, T7, T8, T9> destination);
}
