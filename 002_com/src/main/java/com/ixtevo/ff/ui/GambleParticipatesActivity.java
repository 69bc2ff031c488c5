/*
 * Lists bet records page by page. loadPage fetches a page through WebHelper, and createAdapter
 * supplies an adapter whose holders render each BetRecord. onCreate titles the screen and hands
 * the activity to the inherited swipeContainer. Holder.bind chooses an icon and a bet text from
 * each record's result code.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.bet.BetRecord;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.util.ImageLoader2;

public class GambleParticipatesActivity extends SwipePageActivity {

  @Override
  public Single<GenericsBeans.PagedResponse<BetRecord>> loadPage(int page) {
    return WebHelper.getBetRecords(page);
  }

  @Override
  public PageLoaderAdapter createAdapter() {
    return new ParticipatesAdapter(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.gamble_participates);

    swipeContainer.setImp(this);
  }

  /**
   * Inner rather than static, so bind can call the activity's getString and pass the activity to
   * ImageLoader2.
   */
  class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_bet)
    TextView tvBet;
    @BindView(R.id.iv_win)
    ImageView ivWin;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(BetRecord betRecord) {
      ImageLoader2.loadAvatar(GambleParticipatesActivity.this, betRecord.getGoodsIcon(), ivAvatar);
      tvName.setText(betRecord.getGoodsName());

      // The formatted string goes through Html.fromHtml, so markup in the resource is rendered
      // rather than shown as text.
      tvLine2.setText(Html.fromHtml(getString(R.string.gamble_recharge_line2, betRecord.getGameRoleName(), betRecord.getOdds())));

      // Each of the codes 0, 1, 2 and -1 sets its own drawable and string. For example, result 2
      // shows gamble_recharge_return and the gamble_recharge_result text, filled with the quantity
      // alone.
      switch (betRecord.getResult()) {
        case 0:
          ivWin.setImageResource(R.drawable.gamble_recharge_lose);
          tvBet.setText(getString(R.string.gamble_recharge_result1, betRecord.getGoodsQuantity(), betRecord.getPrizeNum()));
          break;
        case 1:
          ivWin.setImageResource(R.drawable.gamble_recharge_win);
          tvBet.setText(getString(R.string.gamble_recharge_result1, betRecord.getGoodsQuantity(), betRecord.getPrizeNum()));
          break;
        case 2:
          ivWin.setImageResource(R.drawable.gamble_recharge_return);
          tvBet.setText(Html.fromHtml(getString(R.string.gamble_recharge_result, betRecord.getGoodsQuantity())));
          break;
        // Resource id 0 leaves the ImageView with no image, so a recycled holder shows no icon
        // left over from an earlier record.
        case -1:
          ivWin.setImageResource(0);
          tvBet.setText(Html.fromHtml(getString(R.string.gamble_recharge_betting, betRecord.getGoodsQuantity())));
          break;
        // Any other code clears both views, again so a reused row keeps nothing from its previous
        // record.
        default:
          ivWin.setImageResource(0);
          tvBet.setText("");
          break;
      }

      tvTime.setText(betRecord.getOrderTime());
    }
  }

  /**
   * Connects PageLoaderAdapter to Holder. It inflates one row per holder and casts back to Holder
   * when binding, which works because createItemViewHolder only ever returns a Holder.
   */
  class ParticipatesAdapter extends PageLoaderAdapter<BetRecord> {
    public ParticipatesAdapter(Activity activity) {
      super(activity);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(GambleParticipatesActivity.this);
      View view = inflater.inflate(R.layout.item_gamble_participates, parent, false);
      return new Holder(view);
    }

    @Override
    protected void bindViewHolder(BetRecord record, RecyclerView.ViewHolder viewHolder) {
      Holder holder = (Holder) viewHolder;
      holder.bind(record);
    }
  }

}
