/*
 * Shows recharge history in a fragment. onCreate puts a fresh RechargeHistoryFragment into the
 * fragment container, and the fragment serves as the page data source for a
 * SwipePageRefreshHelper, which draws pages through loadPage and an adapter through getAdapter.
 * RechargeHistoryAdapter turns each OrderInfo into a RechargeHistoryHolder row with order number,
 * paid time, amount and balance.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.bet.OrderInfo;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.ixtevo.ff.ui.baseui.SwipePageRefreshHelper;
import com.ixtevo.ff.ui.fragment.BaseFragment;
import com.google.gson.reflect.TypeToken;

public class GambleRechargeActivity extends BaseActivity2 {

  /**
   * Only assigned in onCreate; nothing else in this class reads it.
   */
  private RechargeHistoryFragment fragment = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_title_fragment);
    setTitle(R.string.menu_gamble_recharge_record);

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    fragment = new RechargeHistoryFragment();
    // replace removes whatever fragment sits in R.id.fragment before adding this one, so the
    // container holds just the history list.
    ft.replace(R.id.fragment, fragment);
    ft.commit();
  }

  /**
   * Static so the system can re-create the fragment from its class without an enclosing activity
   * instance.
   */
  public static class RechargeHistoryFragment extends BaseFragment implements SwipePageRefresh.PageDataSource {

    private SwipePageRefreshHelper refreshHelper;

    @Override
    public Single<GenericsBeans.PagedResponse<OrderInfo>> loadPage(int page) {
      // Each call issues a new request for the given page; nothing is cached here.
      return WebHelper.getRechargeRecords(page);
    }

    @Override
    public PageLoaderAdapter getAdapter() {
      // Each call builds a new adapter tied to the host activity.
      return new RechargeHistoryAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_gamble_recharge_history, container, false);
      ButterKnife.bind(this, view);
      return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Created here, once the view exists, because init needs the inflated view; each new view
      // gets a new helper.
      refreshHelper = new SwipePageRefreshHelper();
      refreshHelper.init(this, view);
    }

    /**
     * The three overrides pass null: no cached response type, no cache key, the default empty
     * text.
     */
    @Override
    public TypeToken getResponseType() {
      return null;
    }

    @Override
    public String getCacheKey() {
      return null;
    }

    @Override
    public String getEmptyText() {
      return null;
    }
  }

  public static class RechargeHistoryAdapter extends PageLoaderAdapter<OrderInfo> {

    public RechargeHistoryAdapter(Activity activity) {
      super(activity);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
      // activity comes from PageLoaderAdapter.
      LayoutInflater inflater = LayoutInflater.from(activity);
      View view = inflater.inflate(R.layout.item_gamble_recharge_history, parent, false);
      return new RechargeHistoryHolder(view);
    }

    @Override
    protected void bindViewHolder(OrderInfo orderInfo, RecyclerView.ViewHolder viewHolder) {
      // The cast holds because createItemViewHolder only ever returns a RechargeHistoryHolder.
      RechargeHistoryHolder holder = (RechargeHistoryHolder) viewHolder;
      holder.bind(orderInfo);
    }
  }

  /**
   * Static because it needs nothing from an enclosing activity.
   */
  public static class RechargeHistoryHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    public RechargeHistoryHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(OrderInfo orderInfo) {
      tvOrderNum.setText(orderInfo.getOrderNo());
      tvTime.setText(orderInfo.getPaidTime());
      tvAmount.setText(orderInfo.getTotalPrice());
      tvBalance.setText(orderInfo.getFBalance());
    }
  }

}
