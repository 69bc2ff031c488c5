/*
 * Bottom navigation bar built from NavManager's item list, with one clickable view per item, a
 * selected-state icon, and the view id set to its position. Clicks and setCurIndexId select one
 * view and report its position through the IndexCallback, which must be set before either runs.
 * getFragment creates a fragment for a position on first use, chosen by the item's id, and caches
 * it. While attached, the bar listens on EventBus for chat and forum updates and refreshes the
 * unread count and dot on the item with id 19.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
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
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.model.ChatUpdateEvent;
import com.ixtevo.ff.data.api.ForumHelper;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.fragment.BaseFragment;
import com.ixtevo.ff.ui.fragment.BrowserFragment1;
import com.ixtevo.ff.ui.fragment.ForumFragment;
import com.ixtevo.ff.ui.fragment.GambleFragment;
import com.ixtevo.ff.ui.fragment.MeFragment;
import com.ixtevo.ff.ui.fragment.SportsFragment;
import com.ixtevo.ff.weaving.EventLogModule;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomMenuLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the selected position. onClick and setCurIndex call it without a null check, so it
     * must be set first.
     */
    private IndexCallback menuSelector;

    /**
     * Both badge views are looked up only inside the item with id 19, and updateUnreadBadge uses
     * them directly, so that item must be in the list.
     */
    private TextView unreadText;

    private ImageView unreadIcon;

    /**
     * This is a position in the nav list, not an item id; it is 0 until something is selected.
     */
    private int currentIndex = 0;

    private List<View> menuItemViews = new ArrayList<>();

    /**
     * Keyed by position; each position's fragment is built once and then reused.
     */
    private SparseArray<BaseFragment> fragmentCache = new SparseArray<>();

    public BottomMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.partial_bottom_menu, this);

        LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.container);

        List<NavManager.NavItem> navItemList = NavManager.getNavItems();

        // Night mode swaps in the dark icon only when the item supplies one; otherwise the normal
        // icon is kept.
        boolean isNight = PublicStorage.getBooleanOrDefault("is_night_mode", false);

        for (int i = 0; i < navItemList.size(); i++) {
            NavManager.NavItem item = navItemList.get(i);

            View itemView = inflater.inflate(R.layout.item_partial_bottom_menu, containerLayout, false);

            ImageView itemIcon = (ImageView) itemView.findViewById(R.id.iv_icon);

            TextView itemTitle = (TextView) itemView.findViewById(R.id.tv_title);

            itemTitle.setText(item.getTitle());

            Drawable drawable;

            if (isNight && item.getDarkDrawable() != null) {
                drawable = item.getDarkDrawable();
            } else {
                drawable = item.getIconDrawable();
            }

            // The press drawable shows in the selected state, and the normal or dark icon
            // otherwise.
            itemIcon.setImageDrawable(createIconSelector(item.getPressDrawable(), drawable));

            itemView.setOnClickListener(this);

            if (item.getId() == 19) {
                unreadText = (TextView) itemView.findViewById(R.id.tv_unread);
                unreadIcon = (ImageView) itemView.findViewById(R.id.iv_unread);
            }

            // The view id is the position, but onClick finds the position by matching the view in
            // menuItemViews instead.
            itemView.setId(i);

            menuItemViews.add(itemView);

            containerLayout.addView(itemView);
        }
    }

    private Drawable createIconSelector(Drawable selected, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable picks the first state set that matches, and the empty set matches
        // everything, so it has to be added last.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);

        return drawable;
    }

    /**
     * Only logs the press under the item's title; an out-of-range position or an empty title logs
     * nothing.
     */
    private void openMenuLink(int index) {
        List<NavManager.NavItem> navItemList = NavManager.getNavItems();

        if (index >= 0 && index < navItemList.size()) {
            NavManager.NavItem item = navItemList.get(index);

            String itemTitle = item.getTitle();

            if (!TextUtils.isEmpty(itemTitle)) {
                EventLogModule.logButtonPress(getContext(), itemTitle, "主界面");
            }
        }
    }

    /**
     * Selects the view at index and deselects the rest, then notifies menuSelector. An index past
     * the list end selects nothing but is still reported.
     */
    private void setCurIndex(int index) {
        currentIndex = index;

        for (int i = 0; i < menuItemViews.size(); i++) {
            View view = menuItemViews.get(i);

            if (i == index) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }

        menuSelector.onIndexSelected(index);
    }

    /**
     * build item fragment by indexId, return null if index out of limit.
     *
     * @param index 底部菜单Index
     * @return BaseFragment
     */
    public BaseFragment getFragment(int index) {
        List<NavManager.NavItem> navItemList = NavManager.getNavItems();

        // The cache is checked first, so a cached fragment is returned even if index is now beyond
        // the list. An uncached out-of-range index returns null.
        BaseFragment fragment = fragmentCache.get(index);

        if (fragment == null && index >= 0 && index < navItemList.size()) {
            NavManager.NavItem item = navItemList.get(index);

            // Ids 16 to 19 map to native fragments. Id 8 and any other id open the item's link in
            // a browser fragment, differing only in the last argument (1 or 2).
            if (item.getId() == 16) {
                fragment = new GambleFragment();

            }  else if (item.getId() == 17) {
                fragment = new SportsFragment();

            } else if (item.getId() == 18) {
                fragment = new ForumFragment();

            } else if (item.getId() == 19) {
                fragment = new MeFragment();

            } else if (item.getId() == 8) {
                fragment = BrowserFragment1.create(item.getLink(), true, 1);
            } else {
                fragment = BrowserFragment1.create(item.getLink(), true, 2);
            }

            if (fragment != null) {
                fragmentCache.put(index, fragment);
            }
        }

        return fragment;
    }

    public void refresh() {
        if (isBrowserTab()) {
            setVisibility(VISIBLE);
        }

        updateUnreadBadge();
    }

    /**
     * Returns false for the native tabs (ids 16 to 19) and true for any other id; it also returns
     * true when currentIndex is out of range.
     */
    public boolean isBrowserTab() {
        List<NavManager.NavItem> navItemList = NavManager.getNavItems();

        boolean hasBottomBar = true;

        if (currentIndex >= 0 && currentIndex < navItemList.size()) {
            NavManager.NavItem item = navItemList.get(currentIndex);
            int id = item.getId();

            if (id == 19
                    || id == 17
                    || id == 18
                    || id == 16) {

                hasBottomBar = false;

            } else {
                hasBottomBar = true;
            }
        }
        return hasBottomBar;
    }

    /**
     * Native tabs always show the menu; a web tab's page may hide it.
     */
    public boolean isAlwaysVisible() {
        return !isBrowserTab();
    }

    /**
     * Without a chat manager the count text is hidden. The dot shows only when the count text ends
     * up GONE and a forum comment notice or either stored flag is set, so a visible count takes
     * precedence over the dot.
     */
    public void updateUnreadBadge() {
        ChatController chatManager = SessionManager.getChatManager();

        if (chatManager != null) {
            long unreadCount = chatManager.getCacheFacade().getTotalCount(2);
            ChatUtil.bindUnreadBadge(unreadText, unreadCount, false);

        } else {
            unreadText.setVisibility(GONE);
        }

        if (unreadText.getVisibility() == GONE
                && (ForumHelper.hasCommentNotify()
                || PublicStorage.getBooleanOrDefault("push_new", false)
                || PublicStorage.getBooleanOrDefault("new_friend", false))) {
            unreadIcon.setVisibility(VISIBLE);
        } else {
            unreadIcon.setVisibility(GONE);
        }
    }

    public int getCurIndexId() {
        List<NavManager.NavItem> navItemList = NavManager.getNavItems();

        int id = 0;

        if (currentIndex >= 0 && currentIndex < navItemList.size()) {
            NavManager.NavItem item = navItemList.get(currentIndex);
            id = item.getId();
        }

        return id;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits the EventBus handlers to while the
        // bar is in a window. The immediate refresh picks up changes made while it was detached.
        EventBus.getDefault().register(this);

        updateUnreadBadge();
    }

    /**
     * Finds the clicked view's position by identity, selects it, reports it and logs it. A click
     * on the item already selected is reported again.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < menuItemViews.size(); i++) {
            View view = menuItemViews.get(i);

            if (view != v) {
                view.setSelected(false);
            } else {
                currentIndex = i;
            }
        }
        v.setSelected(true);

        menuSelector.onIndexSelected(currentIndex);

        openMenuLink(currentIndex);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both handlers run on the main thread, where the badge views may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatUpdateEvent event) {
        updateUnreadBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForumHelper.NewsUpdateEvent event) {
        updateUnreadBadge();
    }

    /**
     * Looks up the position by item id; an unknown id falls back to position 1, the second item.
     * In every case a non-native tab is made visible again.
     */
    public void setCurIndexId(int indexId) {
        List<NavManager.NavItem> navItemList = NavManager.getNavItems();

        boolean found = false;

        for (int i = 0; i < navItemList.size(); i++) {
            NavManager.NavItem item = navItemList.get(i);

            if (item.getId() == indexId) {
                setCurIndex(i);
                found = true;
                break;
            }
        }

        if (!found) {
            setCurIndex(1);
        }

        if (isBrowserTab()) {
            setVisibility(VISIBLE);
        }
    }

    public void setOnMenuSelector(IndexCallback callback) {
        this.menuSelector = callback;
    }
}
