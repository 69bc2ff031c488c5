/*
 * Hosts one list fragment, picked by the "type" extra, in a plain fragment frame and lets it
 * handle back presses first. newIntent and createIntent build the same intent. The fragment field
 * is set both on a fresh start and after recreation, so the back handling works in both cases.
 */
package com.ixtevo.ff.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.fragment.BaseFragment;
import com.ixtevo.ff.ui.fragment.FightFragment;
import com.ixtevo.ff.ui.fragment.ForumCommunicationFragment;
import com.ixtevo.ff.ui.fragment.ForumInformationFragment;
import com.ixtevo.ff.ui.fragment.NetbarFragment;
import com.ixtevo.ff.ui.fragment.StrategyListFragment;

/**
 * Shows one list screen on its own, chosen by the int extra "type": 1 fights, 2 netbars,
 * 3 strategies, 4 game news, 5 player posts.
 */
public class FragmentActivity extends BaseActivity2 {
    public static final int TYPE_FIGHT = 1;
    public static final int TYPE_NETBAR = 2;
    public static final int TYPE_STRATEGY = 3;
    public static final int TYPE_INFORMATION = 4;
    public static final int TYPE_COMMUNICATION = 5;

    private BaseFragment fragment;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent createIntent(Context context, int type) {
        return newIntent(context, type);
    }

    /**
     * Maps a type constant to a new fragment; any other value, including 0 for a missing extra,
     * gives null.
     */
    private static BaseFragment createFragment(int type) {
        switch (type) {
            case TYPE_FIGHT:
                return new FightFragment();
            case TYPE_NETBAR:
                return new NetbarFragment();
            case TYPE_STRATEGY:
                return new StrategyListFragment();
            case TYPE_INFORMATION:
                return new ForumInformationFragment();
            case TYPE_COMMUNICATION:
                return new ForumCommunicationFragment();
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // A fresh start creates and adds the fragment; after recreation the restored one is looked
        // up, so no duplicate is added.
        if (savedInstanceState == null) {
            fragment = createFragment(getIntent().getIntExtra("type", 0));
            // An unknown type has nothing to show, so the screen closes at once and return skips
            // the transaction.
            if (fragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
        } else {
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
    }

    @Override
    public void onBackPressed() {
        // If there is no fragment or handleBackPressed returns false, the activity goes back as
        // usual.
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
