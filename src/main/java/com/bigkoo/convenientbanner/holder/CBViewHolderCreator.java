/*
 * Called by CBPageAdapter once for each page it creates. The result is cast to Holder.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one page holder (a {@link Holder}) for the banner's adapter.
 */
public interface CBViewHolderCreator {
    Object createHolder();
}
