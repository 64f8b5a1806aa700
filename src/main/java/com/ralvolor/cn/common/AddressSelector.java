/*
 * Builds a cascading region picker view: one tab per level above a single shared ListView.
 * Choosing an item in one level clears every deeper level and asks the RegionLoader for the next
 * level, passing the chosen item's id. Each level's list lives in cityLists and is shared by
 * reference with its AreaAdapter, so lists are changed in place and then notified. currentTab
 * normally points one past the level being shown; loadData fills level currentTab and then
 * advances it. The collected selections go to the CityListListener when the last level is picked
 * or the loader returns no items.
 */
package com.ralvolor.cn.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.CityItem;
import com.ralvolor.cn.callback.CityListListener;
import com.ralvolor.cn.callback.RegionLoader;
import com.ralvolor.cn.ui.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    /**
     * Marker stored in selectedPositions and passed to adapters to mean no row is chosen at that
     * level; finishSelection turns it into a null entry.
     */
    public static final int NO_SELECTION = -1;
    private final Context context;
    List<List<CityItem>> cityLists = new ArrayList<>();
    private CityListListener callback;
    private RegionLoader dataProvider;

    /**
     * Chosen row index per level, parallel to cityLists; every level after the one just chosen is
     * reset to NO_SELECTION.
     */
    private int[] selectedPositions;
    private AreaAdapter[] adapters;
    private ListView listView;
    private View indicator;
    private TextView[] tabViews;
    private LinearLayout tabLayout;
    /**
     * Starts at 0 so that setDataProvider loads level 0. After each load it is one past the shown
     * level, capped at tabCount, which is why onItemClick indexes with currentTab - 1.
     */
    private int currentTab = 0;
    private int tabCount;
    private View view;
    private ProgressBar progressBar;

    public AddressSelector(Context context, final int tabCount) {
        this.context = context;
        this.cityLists = new ArrayList<>(tabCount);
        selectedPositions = new int[tabCount];
        this.tabCount = tabCount;
        for (int i = 0; i < tabCount; i++) {
            this.cityLists.add(new ArrayList<CityItem>());
            selectedPositions[i] = NO_SELECTION;
        }
        // Adapters must exist before initViews, because the tab click handlers index into
        // adapters.
        createAdapters();
        initViews();
    }

    public void setDataProvider(RegionLoader dataProvider) {
        this.dataProvider = dataProvider;
        // Level 0 is requested through currentTab, which is 0 only until the first load completes.
        loadData(0);
    }

    private void createAdapters() {
        adapters = new AreaAdapter[cityLists.size()];
        for (int i = 0; i < tabCount; i++) {
            // Each adapter wraps the same list object held in cityLists, so clearing or filling
            // that list and then calling notifyDataSetChanged refreshes the adapter without
            // replacing it.
            adapters[i] = new AreaAdapter(cityLists.get(i));
        }
    }

    private void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        listView = (ListView) view.findViewById(R.id.listView);
        indicator = view.findViewById(R.id.indicator);
        tabLayout = (LinearLayout) view.findViewById(R.id.layout_tab);
        tabViews = new TextView[cityLists.size()];
        for (int i = 0; i < cityLists.size(); i++) {
            TextView tabView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_text_view, tabLayout, false);
            tabLayout.addView(tabView);
            final int tabIndex = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the one-past convention so a following onItemClick writes into level
                    // tabIndex; for example, clicking tab 0 sets currentTab to 1 and the next
                    // choice lands in selectedPositions[0].
                    currentTab = tabIndex + 1;
                    listView.setAdapter(adapters[tabIndex]);
                    // Scrolls back to the previously chosen row when a level is revisited.
                    if (selectedPositions[tabIndex] != NO_SELECTION) {
                        listView.setSelection(selectedPositions[tabIndex]);
                    }
                    updateTabs(currentTab - 1);
                    animateIndicator(currentTab - 1);
                }
            });
            tabViews[i] = tabView;
        }
        listView.setOnItemClickListener(this);
        // Places the indicator under tab 0 at start.
        animateIndicator(currentTab);
    }

    public View getView() {
        return view;
    }

    private void animateIndicator(final int target) {
        // Posting defers the animation until after layout, so the target tab's X position and
        // measured width are available.
        view.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet animatorSet = createIndicatorAnimator(tabViews[target]);
                animatorSet.start();
            }
        });
    }

    private AnimatorSet createIndicatorAnimator(TextView target) {
        // Moves the indicator from its current X and width to those of the target tab; both
        // animators share one interpolator so they move together.
        ObjectAnimator positionAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), target.getX());
        final ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        ValueAnimator widthAnimation = ValueAnimator.ofInt(layoutParams.width, target.getMeasuredWidth());
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.width = (Integer) animation.getAnimatedValue();
                indicator.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(positionAnimator, widthAnimation);
        return animatorSet;
    }

    private void updateTabs(int select) {
        for (int i = 0; i < tabViews.length; i++) {
            TextView tabView = tabViews[i];
            // A level whose list is empty has its tab hidden, so only levels reached so far
            // appear. The tab at select is disabled and every other tab is enabled.
            tabView.setVisibility(cityLists.get(i).size() == 0 ? View.GONE : View.VISIBLE);
            tabView.setEnabled(select != i);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the choice for the level being shown and puts the item's name on that level's
        // tab.
        selectedPositions[currentTab - 1] = position;
        final CityItem cityItem = cityLists.get(currentTab - 1).get(position);
        tabViews[currentTab - 1].setText(cityItem.getName());
        //将后面的列表数据和选中项清空（因为位置改变了）
        for (int i = currentTab; i < cityLists.size(); i++) {
            tabViews[i].setText("请选择");
            cityLists.get(i).clear();
            adapters[i].setSelectedPosition(NO_SELECTION);
            adapters[i].notifyDataSetChanged();
            selectedPositions[i] = NO_SELECTION;
        }
        // Marks the chosen row in the current adapter after the deeper levels have been cleared.
        adapters[currentTab - 1].setSelectedPosition(position);
        adapters[currentTab - 1].notifyDataSetChanged();

        // When the last level is shown (currentTab equals tabCount), the selection is complete.
        // Otherwise the next level is requested with the chosen item's id; for example, a pick at
        // level 0 with currentTab 1 loads level 1.
        if (currentTab == tabCount) {
            finishSelection();
        } else {
            updateTabs(currentTab - 1);
            animateIndicator(currentTab);
            loadData(cityItem.getId());
        }
    }

    /**
     * 加载数据
     */
    private void loadData(int id) {
        // Without a provider nothing is loaded and currentTab is not advanced.
        if (dataProvider == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The level passed here is currentTab at call time. The callback reads currentTab again
        // when it runs, to decide which list to fill.
        dataProvider.loadCities(currentTab, id, new RegionLoader.CitiesCallback() {
            @Override
            public void onCitiesLoaded(List<CityItem> cities) {
                // An empty result means the chosen item has no children, so the selection made so
                // far is reported as final.
                if (cities.size() > 0) {
                    cityLists.get(currentTab).clear();
                    cityLists.get(currentTab).addAll(cities);
                    adapters[currentTab].notifyDataSetChanged();
                    listView.setAdapter(adapters[currentTab]);
                } else {
                    finishSelection();
                }
                updateTabs(currentTab);
                updateProgressVisibility();
                animateIndicator(currentTab);
                // Advances to the one-past position; for example, with tabCount 3, loading level 2
                // sets currentTab to 3, so the next onItemClick completes the selection.
                currentTab = currentTab + 1 >= tabCount ? tabCount : (currentTab + 1);
            }
        });
    }

    private void finishSelection() {
        if (callback != null) {
            List<CityItem> result = new ArrayList<>(cityLists.size());
            for (int i = 0; i < tabCount; i++) {
                // A level with no chosen row contributes null, so the result always holds tabCount
                // entries.
                result.add(cityLists.get(i) == null || selectedPositions[i] == NO_SELECTION ? null : cityLists.get(i).get(selectedPositions[i]));
            }
            callback.onCityList(result);
        }
    }

    /**
     * Reports only the first level entries; for example, level 2 yields two items. It is used when
     * a level has no deeper data.
     */
    public void finishPartialSelection(int level) {
        if (callback != null) {
            List<CityItem> result = new ArrayList<>(cityLists.size());
            for (int i = 0; i < level; i++) {
                result.add(cityLists.get(i) == null || selectedPositions[i] == NO_SELECTION ? null : cityLists.get(i).get(selectedPositions[i]));
            }
            callback.onCityList(result);
        }
    }

    /**
     * 更新加载进度条显示状态
     */
    private void updateProgressVisibility() {
        int itemCount = listView.getAdapter().getCount();
        // The spinner stays visible while the shown adapter has no rows.
        int visibility = itemCount > 0 ? View.GONE : View.VISIBLE;
        progressBar.setVisibility(visibility);
    }


    public void setCallback(CityListListener callback) {
        this.callback = callback;
    }
}
