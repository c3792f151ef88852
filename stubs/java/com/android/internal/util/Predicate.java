package com.android.internal.util;

/**
 * Stand-in for the platform's internal Predicate, which Fresco 1.3.0 calls and Android 35 no longer
 * has.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
