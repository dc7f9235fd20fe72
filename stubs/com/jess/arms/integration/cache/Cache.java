package com.jess.arms.integration.cache;

// Stands in for MVPArms' Cache: a key-value store; a(K) gets, put/a(K,V) store, c(K) tells whether the key is there.

public interface Cache<K, V> {
    V a(K key);

    V put(K key, V value);

    default V a(K key, V value) {
        return put(key, value);
    }

    boolean c(K key);
}
