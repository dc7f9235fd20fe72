/*
 * BaseMultiItemQuickAdapter picks each row's layout by this value.
 */
package com.chad.library.adapter.base.entity;

// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity.
public interface MultiItemEntity {
    int getItemType();
}
