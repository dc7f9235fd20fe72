package com.jess.arms.integration;

// Stands in for MVPArms' IRepositoryManager: a(Class) gives the Retrofit service of that interface.

public interface IRepositoryManager {
    <T> T a(Class<T> service);
}
