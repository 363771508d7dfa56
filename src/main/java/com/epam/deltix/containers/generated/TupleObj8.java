/*
 * Holds eight values of independent generic types in one mutable object, read through
 * TupleObj8ReadOnly and changed through chained setters. Values are stored as references, so the
 * constructor, setters, copyTo and clone all share the element objects rather than duplicating
 * them. clone relies on copyTo to fill a fresh instance. equals and hashCode walk the eight
 * elements in the same positional order, each treating null as a regular value.
 */
package com.epam.deltix.containers.generated;

public class TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> implements TupleObj8ReadOnly<T1, T2, T3, T4, T5, T6, T7, T8> {
    
    /**
     * Fields have package access, so copyTo can assign them directly on the destination, and other
     * classes in this package can read or write them without the setters.
     */
    T1                              element1;
    
    T2                              element2;
    
    T3                              element3;
    
    T4                              element4;
    
    T5                              element5;
    
    T6                              element6;
    
    T7                              element7;
    
    T8                              element8;
    
    /**
     * Leaves every element null; clone starts from this state before copyTo fills it.
     */
    public TupleObj8() {
    }
    
    /**
     * Stores each argument as given, so later changes to a passed mutable object are visible
     * through this tuple.
     */
    public TupleObj8(T1 element1, T2 element2, T3 element3, T4 element4, T5 element5, T6 element6, T7 element7,
            T8 element8)
    {
        this.element1 = element1;
        this.element2 = element2;
        this.element3 = element3;
        this.element4 = element4;
        this.element5 = element5;
        this.element6 = element6;
        this.element7 = element7;
        this.element8 = element8;
    }
    
    @Override
    public T1 getElement1() {
        return element1;
    }
    
    /**
     * Returns this so several setters can be chained on one tuple, e.g. new
     * TupleObj8<>().setElement1(a).setElement2(b).
     */
    public TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> setElement1(T1 element1) {
        this.element1 = element1;
        return this;
    }
    
    @Override
    public T2 getElement2() {
        return element2;
    }
    
    public TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> setElement2(T2 element2) {
        this.element2 = element2;
        return this;
    }
    
    @Override
    public T3 getElement3() {
        return element3;
    }
    
    public TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> setElement3(T3 element3) {
        this.element3 = element3;
        return this;
    }
    
    @Override
    public T4 getElement4() {
        return element4;
    }
    
    public TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> setElement4(T4 element4) {
        this.element4 = element4;
        return this;
    }
    
    @Override
    public T5 getElement5() {
        return element5;
    }
    
    public TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> setElement5(T5 element5) {
        this.element5 = element5;
        return this;
    }
    
    @Override
    public T6 getElement6() {
        return element6;
    }
    
    public TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> setElement6(T6 element6) {
        this.element6 = element6;
        return this;
    }
    
    @Override
    public T7 getElement7() {
        return element7;
    }
    
    public TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> setElement7(T7 element7) {
        this.element7 = element7;
        return this;
    }
    
    @Override
    public T8 getElement8() {
        return element8;
    }
    
    public TupleObj8<T1, T2, T3, T4, T5, T6, T7, T8> setElement8(T8 element8) {
        this.element8 = element8;
        return this;
    }
    
    /**
     * Copies the eight references into destination, overwriting all of its elements while sharing
     * the element objects; a null destination makes the first assignment throw
     * NullPointerException.
     */
    @Override
    public void copyTo(TupleObj8 destination) {
        destination.element1 = element1;
        destination.element2 = element2;
        destination.element3 = element3;
        destination.element4 = element4;
        destination.element5 = element5;
        destination.element6 = element6;
        destination.element7 = element7;
        destination.element8 = element8;
    }
    
    /**
     * Builds a new tuple with the no-arg constructor and fills it through copyTo instead of
     * calling Object.clone, so the result is a separate TupleObj8 whose elements are the same
     * objects as this one's.
     */
    @Override
    public TupleObj8 clone() {
        TupleObj8 destination = new TupleObj8();
        copyTo(destination);
        return destination;
    }
    
    /**
     * Two tuples are equal when every position holds either null on both sides or values whose
     * equals returns true, checked in order from element1 and stopping at the first mismatch.
     */
    @Override
    public boolean equals(Object second) {
        // instanceof is false for null, so a null argument returns false here; any implementation
        // of TupleObj8ReadOnly, not only this class, can compare equal.
        if (!(second instanceof TupleObj8ReadOnly))
            return false;
        
        TupleObj8ReadOnly obj = (TupleObj8ReadOnly) second;
        
        if (obj == null)
            return false;
        
        // The three branches cover null against non-null, non-null against null, and unequal
        // values; when both are null none fires and the check moves on to the next element.
        if (element1 == null && obj.getElement1() != null)
            return false;
        else if (element1 != null && obj.getElement1() == null)
            return false;
        else if (element1 != null && !element1.equals(obj.getElement1()))
            return false;
        
        if (element2 == null && obj.getElement2() != null)
            return false;
        else if (element2 != null && obj.getElement2() == null)
            return false;
        else if (element2 != null && !element2.equals(obj.getElement2()))
            return false;
        
        if (element3 == null && obj.getElement3() != null)
            return false;
        else if (element3 != null && obj.getElement3() == null)
            return false;
        else if (element3 != null && !element3.equals(obj.getElement3()))
            return false;
        
        if (element4 == null && obj.getElement4() != null)
            return false;
        else if (element4 != null && obj.getElement4() == null)
            return false;
        else if (element4 != null && !element4.equals(obj.getElement4()))
            return false;
        
        if (element5 == null && obj.getElement5() != null)
            return false;
        else if (element5 != null && obj.getElement5() == null)
            return false;
        else if (element5 != null && !element5.equals(obj.getElement5()))
            return false;
        
        if (element6 == null && obj.getElement6() != null)
            return false;
        else if (element6 != null && obj.getElement6() == null)
            return false;
        else if (element6 != null && !element6.equals(obj.getElement6()))
            return false;
        
        if (element7 == null && obj.getElement7() != null)
            return false;
        else if (element7 != null && obj.getElement7() == null)
            return false;
        else if (element7 != null && !element7.equals(obj.getElement7()))
            return false;
        
        if (element8 == null && obj.getElement8() != null)
            return false;
        else if (element8 != null && obj.getElement8() == null)
            return false;
        else if (element8 != null && !element8.equals(obj.getElement8()))
            return false;
        
        return true;
    }
    
    /**
     * Folds the elements in order as hash = hash * 31 + elementHash, with null counting as 0 and
     * int overflow wrapping around. For example, with element6 = Integer 1, element8 = Integer 2
     * and the rest null, the hash is 0 up to element5, then 1, then 31, then 31 * 31 + 2 = 963.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        
        if (element1 == null)
            hash = hash * 31;
        else
            hash = hash * 31 + element1.hashCode();
        
        if (element2 == null)
            hash = hash * 31;
        else
            hash = hash * 31 + element2.hashCode();
        
        if (element3 == null)
            hash = hash * 31;
        else
            hash = hash * 31 + element3.hashCode();
        
        if (element4 == null)
            hash = hash * 31;
        else
            hash = hash * 31 + element4.hashCode();
        
        if (element5 == null)
            hash = hash * 31;
        else
            hash = hash * 31 + element5.hashCode();
        
        if (element6 == null)
            hash = hash * 31;
        else
            hash = hash * 31 + element6.hashCode();
        
        if (element7 == null)
            hash = hash * 31;
        else
            hash = hash * 31 + element7.hashCode();
        
        if (element8 == null)
            hash = hash * 31;
        else
            hash = hash * 31 + element8.hashCode();
        
        // Equal tuples give equal hashes as long as each element's hashCode agrees with its
        // equals, since the same positions feed both methods.
        return hash;
    }
    
}
