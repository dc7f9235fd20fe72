/*
 * Renders one stock-list entry in one of two modes, chosen by the StockEntity status. Status -1 is
 * a holding group: it shows a subject name, a nested list of StockDetailsEntity rows in addLayout,
 * and a summed count-and-amount line. Any other status is a single record that fills the
 * parentLayout views with its subject, count with unit, creation time and status text. Nested rows
 * are inflated once, cached in a tagged StockItemViews and reused on later binds.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.DateFormatUtils;
import com.fentezo.easylife.mvp.model.entity.StockDetailsEntity;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.fentezo.easylife.mvp.ui.activity.MyCashStockActivity;
import com.jess.arms.base.BaseHolder;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MyStockHolder extends BaseHolder<StockEntity> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.caozuoLayout)
    @NonNull
    LinearLayout mCaozuoLayout;
    @BindView(R.id.cash)
    @NonNull
    TextView mCash;
    @BindView(R.id.zhuanshou)
    @NonNull
    TextView mZhuanshou;
    @BindView(R.id.time)
    @NonNull
    TextView time;
    @BindView(R.id.number)
    @NonNull
    TextView number;

    @BindView(R.id.lin_one)
    View lineone;
    @BindView(R.id.line_two)
    View linTwo;
    @BindView(R.id.price)
    @NonNull
    TextView price;
    /**
     * Holds the nested detail rows, which stay attached across binds of this holder.
     */
    @BindView(R.id.addLayout)
    LinearLayout addLayout;
    @BindView(R.id.allProice)
    TextView allProice;
    @BindView(R.id.parentL1ayout)
    @NonNull
    LinearLayout parentLayout;
    @BindView(R.id.allPriceLayout)
    RelativeLayout allPriceLayout;
    private Context context;

    public MyStockHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }


    @Override
    public void setData(StockEntity itemEntity, int position) {
        // -1 shows the grouped views and hides the summary line. The other branch hides every
        // grouped view.
        if (itemEntity.getStatus() == -1) {
            name.setVisibility(View.VISIBLE);
            allProice.setVisibility(View.VISIBLE);
            lineone.setVisibility(View.VISIBLE);
            linTwo.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
            allPriceLayout.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
            name.setText(itemEntity.getSubject_name());

            // Rows are rebuilt and totals summed from the same details list. An empty list hides
            // all existing rows and yields totals "0" and "0.0".
            updateDetailViews(itemEntity.getDetails(), itemEntity);
            String sum[] = sumDetails(itemEntity.getDetails());


            // The string resource gets two arguments: the total count with the unit name appended,
            // and the total amount passed through formatMoney. The result is parsed as HTML. For
            // example, counts 3 and 2 with amounts 12.5 and 7.5 give 5 plus the unit, and
            // formatMoney("20.0").
            allProice.setText(Html.fromHtml(String.format(context.getString(R.string.storckmoeny, sum[0] + itemEntity.getUnit_name(),
                    AppUtils.formatMoney(sum[1])).toString())));

        } else {
            name.setVisibility(View.GONE);
            allProice.setVisibility(View.GONE);
            lineone.setVisibility(View.GONE);
            linTwo.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            allPriceLayout.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
            // In record mode the views are filled regardless of their names: time gets the subject
            // name and price gets the formatted creation time.
            time.setText(itemEntity.getSubject_name());
            number.setText(itemEntity.getNumber() + itemEntity.getUnit_name());
            price.setText(DateFormatUtils.formatTime(itemEntity.getCreated()));
            mZhuanshou.setVisibility(View.GONE);

            if (itemEntity.getStatus() == 0) {
                mCash.setText("等待审核");
                mCash.setTextColor(Color.parseColor("#01913A"));
            } else if (itemEntity.getStatus() == 1) {
                mCash.setText("成功");
                mCash.setTextColor(Color.parseColor("#333333"));
            } else if (itemEntity.getStatus() == 2) {
                mCash.setText("失败，联系客服");
                mCash.setTextColor(Color.parseColor("#ED5012"));
                // Only the failure text is made clickable; tapping it posts the message from
                // createMessage(3, null) to the event bus under the "myfragment" tag.
                AppUtils.setClickableText(true, Color.parseColor("#ED5012"), "失败，联系客服", mCash, 3, view -> {
                    EventBus.getDefault().post(AppUtils.createMessage(3, null), "myfragment");
                }, false);
            }


        }

        // A record row opens nothing: MyCashStockActivity needs a held StockDetailsEntity, which
        // only the holding rows' detail buttons carry.


    }


    /**
     * 汇总明细的数量和金额，返回 [总数量, 总金额]
     */
    private String[] sumDetails(List<StockDetailsEntity> data) {
        // Counts are summed as ints and amounts as doubles, each amount parsed by parseDoubleSafe
        // with 0 as the second argument. Both totals become strings, so counts 3 and 2 with
        // amounts "12.5" and "7.5" give {"5", "20.0"}.
        int size = data.size();
        double allPrice = 0;
        int allnum = 0;
        for (int i = 0; i < size; i++) {
            allPrice += AppUtils.parseDoubleSafe(data.get(i).getAmount(), 0);
            allnum += data.get(i).getNumber();

        }
        String allprice = String.valueOf(allPrice);
        String allnums = String.valueOf(allnum);
        String[] result = new String[2];
        result[0] = allnums;
        result[1] = allprice;


        return result;

    }


    /**
     * Matches addLayout's children to the details list so a recycled holder reuses rows. With 5
     * children and 3 details, rows 0-2 are rebound and rows 3-4 are hidden. With 2 children and 4
     * details, rows 0-1 are rebound and rows 2-3 are created. Hidden rows stay attached until a
     * later bind shows them again.
     */
    private void updateDetailViews(List<StockDetailsEntity> data, StockEntity stockEntity) {

        int showSize = addLayout.getChildCount();
        int modifyItemsSize = data.size();


        if (showSize == 0) {
            // 如果当前显示条目为0，直接根据数据填充列表
            for (int i = 0; i < modifyItemsSize; i++) {
                View childView = createDetailView(data, i, stockEntity);
                addLayout.addView(childView, i);
            }
        } else if (showSize >= modifyItemsSize) {
            // 如果当前显示条目数已经大于等于即将编辑的条目数，则直接刷新已显示的视图即可
            for (int i = 0; i < modifyItemsSize; i++) {
                addLayout.getChildAt(i).setVisibility(View.VISIBLE);
                // The cast relies on every child of addLayout having come from createDetailView,
                // which tags each one with its StockItemViews.
                refreshDetailItem((StockItemViews) addLayout.getChildAt(i).getTag(), data, i, stockEntity);
            }
            for (int i = modifyItemsSize; i < showSize; i++) {
                addLayout.getChildAt(i).setVisibility(View.GONE);
            }
        } else {
            // 当前已有视图不足时，填满已显示视图，并在后面添加新的视图。
            for (int i = 0; i < showSize; i++) {
                addLayout.getChildAt(i).setVisibility(View.VISIBLE);
                refreshDetailItem((StockItemViews) addLayout.getChildAt(i).getTag(), data, i, stockEntity);
            }
            for (int i = showSize; i < modifyItemsSize; i++) {
                View childView = createDetailView(data, i, stockEntity);
                addLayout.addView(childView, i);
            }
        }
    }

    /**
     * Inflates one detail row, stores its views in a StockItemViews set as the view's tag, and
     * binds the row to the detail at position. The null root means the layout root's layout_
     * attributes are not applied.
     */
    private View createDetailView(List<StockDetailsEntity> data, int position, StockEntity stockEntity) {
        StockItemViews viewItem = new StockItemViews();
        View rateView = LayoutInflater.from(context).inflate(R.layout.adapter_stock_item, null);
        viewItem.operateLayout = (LinearLayout) rateView.findViewById(R.id.caozuoLayout);
        viewItem.cashView = (TextView) rateView.findViewById(R.id.cash);//提现
        viewItem.transferView = (TextView) rateView.findViewById(R.id.zhuanshou);//转售
        viewItem.timeView = (TextView) rateView.findViewById(R.id.time);
        viewItem.numberView = (TextView) rateView.findViewById(R.id.number);
        viewItem.priceView = (TextView) rateView.findViewById(R.id.price);

        rateView.setTag(viewItem);

        bindDetailItem(viewItem, data, position, stockEntity);

        return rateView;


    }


    /**
     * 刷新列表的时候复用原视图
     */
    private void refreshDetailItem(StockItemViews viewItem, List<StockDetailsEntity> data, int position, StockEntity stockEntity) {
        bindDetailItem(viewItem, data, position, stockEntity);
    }


    /**
     * Sets time through stripCurrentYear, the count, and the amount through formatMoney. A count
     * of 0 makes the buttons INVISIBLE, which keeps their space. Otherwise both listeners are set
     * again on each bind, replacing those from the row's earlier use.
     */
    private void bindDetailItem(StockItemViews viewItem, List<StockDetailsEntity> data, int position, StockEntity stockEntity) {

        viewItem.timeView.setText(DateFormatUtils.stripCurrentYear(data.get(position).getCreated()));

        viewItem.numberView.setText(data.get(position).getNumber() + "");

        viewItem.priceView.setText(AppUtils.formatMoney(data.get(position).getAmount()));

        if (data.get(position).getNumber() == 0) {
            viewItem.operateLayout.setVisibility(View.INVISIBLE);
        } else {
            viewItem.operateLayout.setVisibility(View.VISIBLE);
            viewItem.cashView.setOnClickListener(view -> {
                Intent intent = new Intent(context, MyCashStockActivity.class);
                intent.putExtra(Constants.typeString, stockEntity.getUnit_name());
                // Mode 0 here and 1 in the transfer listener below are the only difference between
                // the two intents; both carry the group's unit name and this detail entity.
                intent.putExtra(Constants.typeInt, 0);
                intent.putExtra(Constants.typeObj, data.get(position));
                context.startActivity(intent);
            });

            viewItem.transferView.setOnClickListener(view -> {
                Intent intent = new Intent(context, MyCashStockActivity.class);
                intent.putExtra(Constants.typeInt, 1);
                intent.putExtra(Constants.typeString, stockEntity.getUnit_name());
                intent.putExtra(Constants.typeObj, data.get(position));
                context.startActivity(intent);
            });
        }
    }

    /**
     * 用于储存持股列表每条条目的视图类
     */
    private class StockItemViews {
        /**
         * These are a detail row's views, found once in createDetailView so that rebinding needs
         * no further lookups.
         */
        LinearLayout operateLayout;
        TextView cashView;//提现
        TextView transferView;//转售
        TextView timeView;//时间
        TextView numberView;
        TextView priceView;


    }


}
