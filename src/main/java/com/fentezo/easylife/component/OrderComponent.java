/*
 * The contract that DaggerOrderComponent implements: one inject overload for OrderListFragment and
 * one for OrderDetatilActivity.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.fentezo.easylife.mvp.ui.fragment.OrderListFragment;

public interface OrderComponent {
  void inject(OrderListFragment fragment);

  void inject(OrderDetatilActivity activity);
}
