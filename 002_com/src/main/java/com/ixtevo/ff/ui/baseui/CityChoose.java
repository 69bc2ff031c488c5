/*
 * A city picker view that groups cities by the uppercased first character of each acronym and
 * shows them in an always-expanded sectioned list. The list has a header row with the saved
 * location city, and a side letter bar that jumps to a section. The constructor inflates the
 * layout, binds the views and registers on the EventBus, then setUp fills acronyms and
 * citiesByAcronym, which the adapter reads directly. City taps, and taps on the header city, are
 * passed to the OnCityChooseListener if one is set. Location-state events posted on the bus
 * refresh the header text on the main thread.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CityBeans;
import com.ixtevo.ff.location.CityLocation;
import com.ixtevo.ff.location.CityManager;
import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.location.LocationStateEvent;
import com.ixtevo.ff.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityChoose extends RelativeLayout {

    /**
     * Section letters in the order they first appear in the CityManager list, not sorted; a
     * letter's index here is its group position in the list.
     */
    List<String> acronyms = new ArrayList<>();
    /**
     * Each letter in acronyms has a non-empty list here, because loadCities adds both together;
     * cities keep their input order within a letter.
     */
    Map<String, List<CityLocation>> citiesByAcronym = new HashMap<>();

    @BindView(R.id.exp_listview)
    ExpandableListView expListView;

    @BindView(R.id.slideBar)
    ArrowSlideBar slideBar;

    @BindView(R.id.tv_char)
    TextView tvChar;

    CityListAdapter adapter;

    TextView cityText;

    /**
     * Vertical offset used by the slide bar to scroll back to the very top so the header row is
     * shown too.
     */
    int headerHeight;

    private class GroupViewHolder {
        TextView titleView;
    }

    private class CityViewHolder {
        TextView nameView;
    }

    /**
     * Holds no data of its own: every count and item comes from acronyms and citiesByAcronym, so
     * both must be filled before setAdapter is called.
     */
    private class CityListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return acronyms.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Relies on every letter in acronyms having a map entry; a letter without one would
            // fail here with a null list.
            return citiesByAcronym.get(acronyms.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return acronyms.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return citiesByAcronym.get(acronyms.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            final View view;
            final GroupViewHolder holder;
            if (convertView == null) {
                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_city_group, parent, false);
                holder = new GroupViewHolder();
                // The group layout's root must itself be a TextView for this cast to work.
                holder.titleView = (TextView) view;
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GroupViewHolder) convertView.getTag();
            }
            // A recycled row keeps its holder in the view tag, so only the text has to be reset.
            holder.titleView.setText(acronyms.get(groupPosition));
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            final View view;
            final CityViewHolder holder;
            if (convertView == null) {
                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_city_child, parent, false);
                holder = new CityViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (CityViewHolder) convertView.getTag();
            }
            CityLocation cityItem = citiesByAcronym.get(acronyms.get(groupPosition))
                    .get(childPosition);
            if (cityItem != null) {
                holder.nameView.setText(cityItem.getName());
            }
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /**
     * Shows the touched letter in tvChar, hides it 500 ms after the touch ends, and scrolls the
     * list to the matching section.
     */
    private class SlideBarListener implements ArrowSlideBar.OnLetterChangeListener {

        private Runnable hideTipTask = new Runnable() {
            @Override
            public void run() {
                tvChar.setVisibility(GONE);
            }
        };

        @Override
        public void onLetterChanged(boolean up, int index, String newLetter) {
            if (up) {
                // Cancelling the pending hide keeps an earlier delayed hide from blanking the tip
                // while the letter bar is still being touched.
                tvChar.removeCallbacks(hideTipTask);
                tvChar.setVisibility(VISIBLE);
            } else {
                tvChar.postDelayed(hideTipTask, 500);
            }

            tvChar.setText(newLetter);

            // The first slide-bar entry scrolls to position 0 offset by headerHeight so the header
            // is in view, and the last entry selects the last group.
            if (index == 0) {
                expListView.setSelectionFromTop(0, -headerHeight);
            } else if (index == ArrowSlideBar.LETTERS.length - 1) {
                expListView.setSelectedGroup(acronyms.size() - 1);
            } else {
                // Jump to the first following letter that has cities
                int newIndex = -1;
                // For example, if LETTERS[index] has no cities and LETTERS[index + 1] does,
                // newIndex becomes the group position of LETTERS[index + 1]; the search stops at
                // the last entry of LETTERS.
                while ((newIndex = acronyms.indexOf(ArrowSlideBar.LETTERS[index])) == -1
                        && index < ArrowSlideBar.LETTERS.length - 1) {
                    index++;
                }
                expListView.setSelectedGroup(newIndex);
            }
        }

    }

    /**
     * Order matters: the layout must be inflated before ButterKnife can bind its views, and setUp
     * uses the bound views.
     */
    public CityChoose(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_list_city, this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setUp();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the register call in the constructor so the bus drops its reference to this
        // view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void setUp() {
        // Cities are loaded first because the adapter created below reads the lists directly.
        loadCities();
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_city_header, null);
        // The header is added before setAdapter, the order ListView needs for header views.
        expListView.addHeaderView(header);
        headerHeight = header.getMeasuredHeight();
        adapter = new CityListAdapter();
        expListView.setAdapter(adapter);

        // Expanding every group and disabling group clicks makes the list behave as a flat list
        // with fixed letter headings.
        UiUtils.expandAllGroups(expListView);
        UiUtils.disableGroupClick(expListView);

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                CityLocation cityInfo = citiesByAcronym.get(acronyms.get(groupPosition))
                        .get(childPosition);
                if (cityInfo != null && cityChooseListener != null) {
                    cityChooseListener.onCityChosen(cityInfo);
                }
                // Returning true consumes the click, even when no listener is set.
                return true;
            }
        });

        cityText = (TextView) header.findViewById(R.id.tv_city);

        CityLocation loc = LocationHelper.loadSavedCity();
        if (loc != null) {
            cityText.setText(loc.getName());
        }

        cityText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the saved city again at click time, so the tap reports the current value
                // and not the one shown at setUp.
                CityLocation loc = LocationHelper.loadSavedCity();
                if (loc != null && cityChooseListener != null) {
                    cityChooseListener.onCityChosen(loc);
                }
            }
        });

        slideBar.setOnTouchLetterChangeListener(new SlideBarListener());
    }

    /**
     * With a null or empty source both structures stay empty and the list shows no groups. For
     * example, an acronym "bj" files its city under "B". Each acronym needs at least one
     * character.
     */
    private void loadCities() {
        List<CityBeans.CityInfo> cityInfoList = CityManager.getInstance().getCities();
        if (cityInfoList == null || cityInfoList.size() == 0) {
            return;
        }

        for (CityBeans.CityInfo cityInfo : cityInfoList) {
            String acronym = cityInfo.getAcronym().substring(0, 1).toUpperCase();
            if (!acronyms.contains(acronym)) {
                acronyms.add(acronym);
            }
            List<CityLocation> matchingItems = citiesByAcronym.get(acronym);
            if (matchingItems == null) {
                matchingItems = new ArrayList<>();
                citiesByAcronym.put(acronym, matchingItems);
            }
            matchingItems.add(new CityLocation(cityInfo.getName(), cityInfo.getLocationId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationStateEvent event) {
        // State 0 shows the saved city or the location_state_start text, state 2 updates only when
        // a saved city exists, and state 3 falls back to location_state_failed; any other state
        // leaves the text unchanged.
        if (event.state == 0) {
            CityLocation city = LocationHelper.loadSavedCity();
            if (city != null) {
                cityText.setText(city.getName());
            } else {
                cityText.setText(R.string.location_state_start);
            }
        } else if (event.state == 2) {
            CityLocation city = LocationHelper.loadSavedCity();
            if (city != null) {
                cityText.setText(city.getName());
            }
        } else if (event.state == 3) {
            CityLocation city = LocationHelper.loadSavedCity();
            if (city != null) {
                cityText.setText(city.getName());
            } else {
                cityText.setText(R.string.location_state_failed);
            }
        }
    }

    public interface OnCityChooseListener {
        void onCityChosen(CityLocation city);
    }

    /**
     * May be null; every click path checks it before calling.
     */
    OnCityChooseListener cityChooseListener;

    public void setOnCityChooseListener(OnCityChooseListener listener) {
        this.cityChooseListener = listener;
    }

}
