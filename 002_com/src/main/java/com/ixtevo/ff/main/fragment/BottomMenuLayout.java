/*
 * Builds the bottom tab bar. The constructor creates four fixed tabs plus an optional
 * server-configured tab, and inflates one view per tab in list order. Clicks and setCurIndex mark
 * exactly one view as selected, record currentIndex and report the position to the MenuSelector,
 * which must be set before any selection. getFragment creates and caches the fragment for a
 * position, choosing the type by comparing the tab's title with the string resources. While
 * attached, the bar listens on EventBus for ChatEvent and refreshes the unread badge on the "me"
 * tab.
 */
package com.ixtevo.ff.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.event.ChatEvent;
import com.ixtevo.ff.chat.session.ChatSession;
import com.ixtevo.ff.chat.view.UnreadBadgeHelper;
import com.ixtevo.ff.data.api.ConfigManager;
import com.ixtevo.ff.data.api.MenuConfig;
import com.ixtevo.ff.main.fragment.assists.AssistsFragment;
import com.ixtevo.ff.session.Session;
import com.ixtevo.ff.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Position in menuItems of the selected tab. It starts at 0, but no view is marked selected
     * until a click or a setCurIndex call.
     */
    private int currentIndex = 0;
    private List<View> menuViews = new ArrayList<View>();
    /**
     * Fragments keyed by tab position, filled on demand by getFragment.
     */
    private SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();

    private MenuSelector menuSelector;

    /**
     * Kept in the same order as menuViews, so index i refers to the same tab in both lists.
     */
    private List<BottomMenuItem> menuItems = new ArrayList<BottomMenuItem>();

    /**
     * Taken from the tab whose title equals bottom_menu_me. It stays null if no tab has that
     * title.
     */
    private TextView unreadBadge;

    public BottomMenuLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        LinearLayout container = (LinearLayout) mInflater.inflate(
                R.layout.partial_bottom_menu, this).findViewById(R.id.container);

        menuItems.add(new BottomMenuItem(this, context, R.string.bottom_menu_assisis,
                R.drawable.index_guide_normal, R.drawable.index_guide_press));

        menuItems.add(new BottomMenuItem(this, context, R.string.bottom_menu_sports,
                R.drawable.index_sports_normal, R.drawable.index_sports_press));

        menuItems.add(new BottomMenuItem(this, context, R.string.bottom_menu_forum,
                R.drawable.index_circle_normal, R.drawable.index_circle_press));

        menuItems.add(new BottomMenuItem(this, context, R.string.bottom_menu_me,
                R.drawable.index_me_normal, R.drawable.index_me_press));

        // Optional extra tab from the server config, inserted at a clamped position
        MenuConfig menuConfig = ConfigManager.getMenuConfig();
        if (menuConfig != null) {
            // Clamped to the range 0 to size. With the four fixed tabs, 7 becomes 4 and the tab is
            // appended; -2 becomes 0 and the tab comes first.
            int index = menuConfig.getIndex();
            if (index < 0) {
                index = 0;
            }
            if (index > menuItems.size()) {
                index = menuItems.size();
            }
            Resources res = getResources();
            BitmapDrawable normal = new BitmapDrawable(res, menuConfig.getNormalIcon());
            BitmapDrawable active = new BitmapDrawable(res, menuConfig.getPressedIcon());
            // Inserting shifts every fixed tab after index one place to the right, so fixed
            // positions depend on the config.
            menuItems.add(index, new BottomMenuItem(this, menuConfig.getTitle(), normal, active));
        }

        for (int i = 0; i < menuItems.size(); i++) {
            BottomMenuItem item = menuItems.get(i);
            View menuItem = mInflater.inflate(R.layout.item_partial_bottom_menu, container, false);
            ImageView iconView = (ImageView) menuItem.findViewById(R.id.iv_icon);
            TextView textView = (TextView) menuItem.findViewById(R.id.tv_title);
            textView.setText(item.title);
            // The pressed icon goes first because createIconSelector takes (active, normal).
            iconView.setImageDrawable(createIconSelector(item.pressedIcon, item.normalIcon));
            menuItem.setOnClickListener(this);

            // The badge tab is found by its title text, the same matching that getFragment and
            // isFixedTab rely on.
            if (getContext().getString(R.string.bottom_menu_me).equals(item.title)) {
                unreadBadge = (TextView) menuItem.findViewById(R.id.tv_unread);
            }

            // Each view's id is its position in the list; onClick finds the tab by view identity,
            // not by this id.
            menuItem.setId(i);

            menuViews.add(menuItem);
            container.addView(menuItem);
        }
    }


    /**
     * StateListDrawable uses the first state that matches, so the empty catch-all state must be
     * added after state_selected. Otherwise the normal icon would always be shown.
     */
    private Drawable createIconSelector(Drawable active, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, active);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }


    /**
     * Shows the chat session's unread count for type 2 on the badge, or hides the badge when there
     * is no session. Runs on attach and on every ChatEvent.
     */
    private void refreshUnread() {
        ChatSession chatSession = Session.getChatSession();
        if (chatSession != null) {
            long unread = chatSession.getUnreadCounter().getUnreadCount(2);
            UnreadBadgeHelper.showUnread(unreadBadge, unread, false);
        } else {
            unreadBadge.setVisibility(GONE);
        }
    }


    /**
     * Returns the cached fragment when there is one. An uncached position outside the list returns
     * null. A title matching none of the four fixed titles is treated as the config tab and gets a
     * BrowserFragment for the config URL with tokenType 1. If the config is gone, null is returned
     * and nothing is cached, so the next call tries again.
     */
    public BaseFragment getFragment(int index) {
        BaseFragment fragment = fragments.get(index);
        if (fragment == null && index >= 0 && index < menuItems.size()) {
            BottomMenuItem item = menuItems.get(index);
            if (getContext().getString(R.string.bottom_menu_assisis).equals(item.title)) {
                fragment = new AssistsFragment(this);
            } else if (getContext().getString(R.string.bottom_menu_sports).equals(item.title)) {
                fragment = new SportsFragment();
            } else if (getContext().getString(R.string.bottom_menu_forum).equals(item.title)) {
                fragment = new ForumFragment();
            } else if (getContext().getString(R.string.bottom_menu_me).equals(item.title)) {
                fragment = new MeFragment();
            } else {
                MenuConfig menuConfig = ConfigManager.getMenuConfig();
                if (menuConfig != null) {
                    fragment = BrowserFragment.newInstance(menuConfig.getUrl(), true, 1);
                }
            }
            if (fragment != null) {
                fragments.put(index, fragment);
            }
        }
        return fragment;
    }

    public void showIfFixedTab() {
        if (isFixedTab()) {
            setVisibility(VISIBLE);
        }
    }

    public View getMenuView(int index) {
        return menuViews.get(index);
    }

    /**
     * True only when the current tab's title equals one of the four fixed titles. It is false for
     * the config tab and for an out-of-range index, which yields "".
     */
    public boolean isFixedTab() {
        String curIndex = getCurIndex();
        return !TextUtils.isEmpty(curIndex) && (getResources().getString(R.string.bottom_menu_assisis).equals(curIndex)
                || getResources().getString(R.string.bottom_menu_sports).equals(curIndex)
                || getResources().getString(R.string.bottom_menu_forum).equals(curIndex)
                || getResources().getString(R.string.bottom_menu_me).equals(curIndex));
    }

    /**
     * Returns the title of the current tab, or "" when currentIndex is outside the list.
     */
    public String getCurIndex() {
        if (currentIndex >= 0 && currentIndex < menuItems.size()) {
            return menuItems.get(currentIndex).title;
        }
        return "";
    }

    /**
     * Pairs with the unregister in onDetachedFromWindow. The refresh picks up unread changes made
     * while the bar was detached.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        refreshUnread();
    }

    /**
     * Finds the clicked view by identity, deselects all the others and reports the new index.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < menuViews.size(); i++) {
            View mn = menuViews.get(i);
            if (mn != v) {
                mn.setSelected(false);
            } else {
                currentIndex = i;
            }
        }
        v.setSelected(true);
        menuSelector.onMenuSelected(currentIndex);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus delivers each ChatEvent here on the main thread while the bar is registered.
     */
    public void onEventMainThread(ChatEvent event) {
        refreshUnread();
    }

    /**
     * The index is not range-checked: a value outside the list deselects every view but is still
     * stored and reported.
     */
    public void setCurIndex(int index) {
        currentIndex = index;

        for (int i = 0; i < menuViews.size(); i++) {
            View mn = menuViews.get(i);
            if (i == index) {
                mn.setSelected(true);
            } else {
                mn.setSelected(false);
            }
        }
        menuSelector.onMenuSelected(index);
    }

    /**
     * Selects the first tab with this title and leaves the selection unchanged if none matches. In
     * either case the bar is made visible when the current tab is a fixed one.
     */
    public void setCurIndex(String type) {
        for (int i = 0; i < menuItems.size(); i++) {
            BottomMenuItem item = menuItems.get(i);
            if (item.title.equals(type)) {
                setCurIndex(i);
                break;
            }
        }
        if (isFixedTab()) {
            setVisibility(VISIBLE);
        }
    }
    public void setOnMenuSelector(MenuSelector menuSelector) {
        this.menuSelector = menuSelector;
    }
}
