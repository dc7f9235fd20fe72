package com.jess.arms.integration;

// Stands in for MVPArms' IRepositoryManager: obtainRetrofitService(Class) gives the Retrofit service of that interface.

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
