/*
 * Shows the user's points total and a paged history of point records. The total comes straight
 * from the "score" string extra. The list pages come from WebHelper.getIntegral with a "page"
 * parameter, and IntegralAdapter renders them into IntegralHolder rows. The screen uses its own
 * layout, activity_my_integral, and its explanation link opens a titled browser page whose address
 * is read from AppConfig.
 */
package com.ixtevo.ff.ui;

import io.reactivex.Single;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.IntegralBeans;
import com.ixtevo.ff.ui.base.BaseViewHolder;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.baseui.SwipePageRefresh;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyIntegralActivity extends SwipePageActivity {

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.swipe_container)
    SwipePageRefresh swipe_container;

    /**
     * This is null when the extra is absent, and setText(null) then shows empty text.
     */
    private String score;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    /**
     * The page number is boxed into the "page" parameter. The request chain then applies the same
     * two calls used after createTeam in MatchSignTeamActivity.
     */
    @Override
    public Single requestPage(int page) {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("page", (Object) Integer.valueOf(page));
        return WebHelper.getIntegral(params.buildParams()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * The list type and subtitle are both null here.
     */
    @Override
    public TypeToken getTypeToken() {
        return null;
    }

    @Override
    public PageLoaderAdapter createAdapter() {
        return new IntegralAdapter(this);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.my_integral_empty_tip);
    }

    public String getSubtitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_integral_title);
        score = getIntent().getStringExtra("score");
        tvIntegral.setText(score);
        // swipe_container is bound from activity_my_integral, the layout returned by getLayoutId.
        swipe_container.setImp(this);

    }

    @OnClick(R.id.tv_explanation)
    void onExplanationClick(View v){
        // The URL comes from the "INTEGRAL_EXPLANATION_URL" config key, and the last argument is
        // passed on unchanged as 2.
        BrowserTitleActivity.startWithUrl(this, getString(R.string.my_integral_explanation_title), AppConfig.getString("INTEGRAL_EXPLANATION_URL"), 2);
    }


    class IntegralAdapter extends PageLoaderAdapter<IntegralBeans.Row> {

        public IntegralAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            LayoutInflater inflater = MyIntegralActivity.this.getLayoutInflater();
            return new IntegralHolder(inflater.inflate(R.layout.item_integral_record, parent, false));
        }

        @Override
        protected void bindViewHolder(IntegralBeans.Row item, RecyclerView.ViewHolder viewHolder) {
            ((IntegralHolder) viewHolder).setItem(item);
        }
    }

    class IntegralHolder extends BaseViewHolder<IntegralBeans.Row> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public IntegralHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(IntegralBeans.Row item) {
            // A null item clears all three texts, so a reused row shows nothing left over from its
            // last item.
            if (item != null) {
                tvTitle.setText(item.getTaskDesc());
                tvNum.setText(item.getScore());
                tvTime.setText(item.getCreateTime());
            } else {
                tvTitle.setText("");
                tvNum.setText("");
                tvTime.setText("");
            }

        }
    }


}
