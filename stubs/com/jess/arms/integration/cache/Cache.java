package com.jess.arms.integration.cache;

// Stands in for MVPArms' Cache: a key-value store; get gets, put stores, containsKey tells whether the key is there.

public interface Cache<K, V> {
    V get(K key);

    V put(K key, V value);

    boolean containsKey(K key);
}
