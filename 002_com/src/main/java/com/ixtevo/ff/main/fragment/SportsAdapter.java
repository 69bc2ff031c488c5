/*
 * Builds the sports home list from one response holding a match list and a fight list. With both
 * lists filled, the rows are a carousel of matches, the navigation tiles, a hot header, one row
 * per fight and a closing "more" row. If either list is null or empty, it shows only the
 * navigation tiles, the hot header and an empty row. getItemCount, getItemViewType and
 * onBindViewHolder share this position layout, and the fight offset of 3 used in binding must
 * match it. Carousel pages and fight rows open detail screens through the two listeners defined
 * here.
 */
package com.ixtevo.ff.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.SportsBeans;
import com.ixtevo.ff.ui.base.ItemClickListener;
import com.ixtevo.ff.ui.base.JoinableFightHolder;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.ui.CompetitionInfoDetailActivity;
import com.ixtevo.ff.ui.CompetitionListActivity;
import com.ixtevo.ff.ui.FightInfoActivity;
import com.synnapps.carouselview.ViewListener;

import java.util.List;
import android.content.Context;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.ixtevo.ff.ui.FragmentActivity;
import android.util.DisplayMetrics;
import butterknife.BindView;
import com.ixtevo.ff.util.DensityUtils;
import com.synnapps.carouselview.CarouselView;

public class SportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    LayoutInflater inflater;
    /**
     * Package-visible because CarouselHolder reads it; the carousel listener indexes into it both
     * when a page is built and again when that page is tapped.
     */
    List<CompetitionInfoListBeans.Row> matches;
    private List<FightInfoBean> fights;

    /**
     * Handed to each fight holder; opening the fight detail screen needs only the bean.
     */
    private ItemClickListener<FightInfoBean> fightListener
            = new ItemClickListener<FightInfoBean>() {
        @Override
        public void onItemClick(FightInfoBean bean) {
            activity.startActivity(FightInfoActivity.newIntentFromBean(activity, bean));
        }
    };

    ViewListener carouselListener = new ViewListener() {
        @Override
        public View setViewForPosition(final int i) {
            // Inflated with no parent, since the carousel, not a RecyclerView, hosts this page.
            View view = LayoutInflater.from(activity).inflate(R.layout.card_home, null);
            AppCompatImageView ivCard = (AppCompatImageView) view.findViewById(R.id.iv_card);
            ImageLoader2.loadDefault(activity, matches.get(i).getImgUrl(), ivCard);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompetitionInfoListBeans.Row competition = matches.get(i);

                    CompetitionInfoDetailActivity.launchFromInfoRow(activity, competition.getMatchId(), competition);
                }
            });
            return view;
        }
    };

    public SportsAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void updateData(SportsBeans.Response data) {
        // A null response or null payload leaves both lists as they were. The rows on screen are
        // not refreshed here.
        if (data != null && data.getData() != null) {
            matches = data.getData().getMatchList();
            fights = data.getData().getDatefightList();
        }
    }

    public boolean isEmpty() {
        // Both lists must hold something; fights without matches, or matches without fights, still
        // count as empty.
        return matches == null || matches.size() == 0 ||
                fights == null || fights.size() == 0;
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            // The navigation tiles, the hot header and the empty row.
            return 3;
        } else {
            // The carousel, navigation tiles, hot header, the fights and the "more" row; for
            // example, 2 fights give 6 rows.
            return fights.size() + 4;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = ITEM_TYPE_HEADER_NAV;
        if (isEmpty()) {
            if (position == 0) {
                type = ITEM_TYPE_HEADER_NAV;
            } else if (position == 1) {
                type = ITEM_TYPE_HEADER_HOT;
            } else {
                type = ITEM_TYPE_EMPTY;
            }
        } else {
            if (position == 0) {
                type = ITEM_TYPE_HEADER_CAROUSEL;
            } else if (position == 1) {
                type = ITEM_TYPE_HEADER_NAV;
            } else if (position == 2) {
                type = ITEM_TYPE_HEADER_HOT;
            } else if (position == 3 + fights.size()) {
                type = ITEM_TYPE_HEADER_MORE;
            } else {
                type = ITEM_TYPE_ITEM_FIGHT;
            }
        }

        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header, empty and "more" rows carry no data, so only fight and carousel holders need
        // binding.
        if (holder instanceof JoinableFightHolder) {
            // fights follow the three header rows
            FightInfoBean bean = fights.get(position - 3);
            ((JoinableFightHolder) holder).setItem(bean);
        } else if (holder instanceof SportsAdapter.CarouselHolder) {
            ((SportsAdapter.CarouselHolder) holder).updateCarousel();
        }
    }

    /**
     * These are the view types the switch below creates holders for; a type outside them returns a
     * null holder.
     */
    private static final int ITEM_TYPE_HEADER_CAROUSEL = 0;
    private static final int ITEM_TYPE_HEADER_NAV = 1;
    private static final int ITEM_TYPE_HEADER_HOT = 2;
    private static final int ITEM_TYPE_EMPTY = 3;
    private static final int ITEM_TYPE_HEADER_MORE = 4;
    private static final int ITEM_TYPE_ITEM_FIGHT = 5;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View view;
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case ITEM_TYPE_HEADER_CAROUSEL:
                view = inflater.inflate(
                        R.layout.item_sports_header_carousel,
                        parent, false);
                holder = new SportsAdapter.CarouselHolder(this, view);

                break;
            case ITEM_TYPE_HEADER_NAV:
                view = inflater.inflate(R.layout.item_sports_header_nav, parent, false);
                holder = new SportsAdapter.NavHolder(this, view);

                break;
            case ITEM_TYPE_HEADER_HOT:

                view = inflater.inflate(R.layout.item_sports_header_hot, parent, false);
                holder = new SimpleHolder(this, view);

                break;
            case ITEM_TYPE_EMPTY:
                holder = new SimpleHolder(this, inflater.inflate(R.layout.item_sports_empty, parent, false));
                break;
            case ITEM_TYPE_HEADER_MORE:

                view = inflater.inflate(R.layout.item_sports_more, parent, false);
                holder = new SimpleHolder(this, view);

                break;
            case ITEM_TYPE_ITEM_FIGHT:

                view = inflater.inflate(R.layout.item_fight, parent, false);
                // Fight rows use the shared JoinableFightHolder, given fightListener, which opens
                // the fight detail for a bean.
                holder = new JoinableFightHolder(view, fightListener);

        }

        return holder;
    }

    /**
     * Holder for the rows that only show their layout: hot header, empty row and "more" row.
     */
    static class SimpleHolder extends RecyclerView.ViewHolder {

        public SimpleHolder(SportsAdapter adapter, View itemView) {
            super(itemView);
        }
    }

    /**
     * Header row whose three tiles each start a screen using the context of the tapped view.
     */
    static class NavHolder extends RecyclerView.ViewHolder {

        final SportsAdapter adapter;

        public NavHolder(SportsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.layout_competition)
        void onClickCompetition(View view) {
            // The tapped view's context is used, so the holder needs no activity reference for
            // this.
            Context context = view.getContext();
            Intent intent = new Intent(context, CompetitionListActivity.class);
            // As in the home header: competitions have their own list, and FragmentActivity reads
            // the "type" extra, 1 for fight and 2 for netbar.
            context.startActivity(intent);
        }

        @OnClick(R.id.layout_fight)
        void onClickFight(View view) {
            Context context = view.getContext();
            Intent intent = new Intent(context, FragmentActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }

        @OnClick(R.id.layout_netbar)
        void onClickNetbar(View view) {
            Context context = view.getContext();
            Intent intent = new Intent(context, FragmentActivity.class);
            intent.putExtra("type", 2);
            context.startActivity(intent);
        }
    }

    static class CarouselHolder extends RecyclerView.ViewHolder {
        final SportsAdapter adapter;

        @BindView(R.id.carouselView) CarouselView carouselView;

        public CarouselHolder(SportsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);

            // height follows the screen width, plus a 10dp margin
            DisplayMetrics metrics = new DisplayMetrics();
            adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The cast expects carouselView to be the layout root. Inflating against the
            // RecyclerView gives the root RecyclerView.LayoutParams, while a nested view would
            // carry its own parent's params type.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                    carouselView.getLayoutParams();
            layoutParams.height = (int) (metrics.widthPixels / 2.73f);
            layoutParams.height += DensityUtils.dpToPx(adapter.activity, 10.0f);
            carouselView.setLayoutParams(layoutParams);
        }

        public void updateCarousel() {
            // A carousel row exists only when isEmpty is false, so matches is filled here in
            // practice; the check still keeps setPageCount from being given zero.
            if (adapter.matches != null && adapter.matches.size() != 0) {
                carouselView.setPageCount(adapter.matches.size());
                carouselView.setViewListener(adapter.carouselListener);
            }
        }
    }
}
