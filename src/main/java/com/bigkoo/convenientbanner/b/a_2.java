package com.bigkoo.convenientbanner.b;

/**
 * Makes one page holder (a {@link b}) for the banner's adapter.
 */
public interface a_2 {
    Object b();
}
