/*
 * Lays out a header with three navigation entries, each of which opens FragmentActivity. The
 * entries differ only in the int extra "type": 2, 1 or 3. Every constructor inflates the header
 * layout and binds the click handlers. The view's own context is used to start the activity.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.FragmentActivity;

public class SportsHeaderNavLayout extends FrameLayout {


    /**
     * Uses getContext() to start the activity. Android requires FLAG_ACTIVITY_NEW_TASK when that
     * context is not an Activity.
     */
    @OnClick(R.id.layout_competition)
    public void onClickCompetition(View v) {
        Intent intent = new Intent(getContext(), FragmentActivity.class);
        intent.putExtra("type", 2);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.layout_fight)
    public void onClickFight(View v) {
        Intent intent = new Intent(getContext(), FragmentActivity.class);
        intent.putExtra("type", 1);
        getContext().startActivity(intent);
    }
    @OnClick(R.id.layout_netbar)
    public void onClickNetbar(View v) {
        Intent intent = new Intent(getContext(), FragmentActivity.class);
        intent.putExtra("type", 3);
        getContext().startActivity(intent);
    }

    public SportsHeaderNavLayout(Context context) {
        super(context);
        initView(context);
    }

    public SportsHeaderNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportsHeaderNavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a root and no attach flag, inflate attaches the layout to this view and returns
        // this view as rootView.
        View rootView = inflater.inflate(R.layout.item_sports_header_nav, this);
        ButterKnife.bind(this, rootView);
    }
}
