/*
 * ViewPager adapter with five fixed pages: a summary, then statistics pages for manoeuvres,
 * speeding, mileage and driving time. addStatistics and addDashScoresCachedData store data and
 * call notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every page is then
 * destroyed and rebuilt from the current fields. Until statistics is set, page 0 shows the cached
 * dashboard when flagged, and pages 1 to 4 show a progress spinner.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.misc.ScoringType;
import com.pelnorix.flexidrive.ui.models.Dashboard;
import com.pelnorix.flexidrive.ui.models.Statistics;

public class DashAdapter extends PagerAdapter {
    private Context context;
    private Statistics statistics;
    private Dashboard dashboardCache;
    /**
     * This is unboxed in instantiateItem, so addDashScoresCachedData needs a non-null isCached.
     */
    private Boolean isDashboardCached = false;

    public DashAdapter(Context context) {
        this.context = context;
    }

    /**
     * Once statistics is set, it takes precedence over the cached dashboard on every page.
     */
    public void addStatistics(Statistics statistics) {
        this.statistics = statistics;
        notifyDataSetChanged();
    }

    public void addDashScoresCachedData(Dashboard dashboard, Boolean isCached)
    {
        this.isDashboardCached = isCached;
        this.dashboardCache = dashboard;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // For a position outside 0 to 4, this empty FrameLayout is what gets added and returned.
        ViewGroup layout = new FrameLayout(context);
        if (statistics != null) {
            switch (position) {
                case 0:
                    layout = (ViewGroup) inflater.inflate(R.layout.summary_stat_view, collection, false);
                    ((SummaryStatView) layout).bind(statistics.dashboard, statistics.challenges);
                    break;
                case 1:
                    // Pages 1 to 4 share one layout and differ only in score, scoring type and
                    // which category list Statistics.from converts.
                    layout = (ViewGroup) inflater.inflate(R.layout.statistics_view, collection, false);
                    ((StatisticsView) layout).bind(statistics.dashboard.manoevresScore, ScoringType.MANUEVERS, Statistics.from(statistics.maneuvers), statistics.startDate, statistics.totals);
                    break;
                case 2:
                    layout = (ViewGroup) inflater.inflate(R.layout.statistics_view, collection, false);
                    ((StatisticsView) layout).bind(statistics.dashboard.speedingScore, ScoringType.SPEEDING, Statistics.from(statistics.speeding), statistics.startDate, statistics.totals);
                    break;
                case 3:
                    layout = (ViewGroup) inflater.inflate(R.layout.statistics_view, collection, false);
                    ((StatisticsView) layout).bind(statistics.dashboard.mileageScore, ScoringType.MILEAGE, Statistics.from(statistics.mileage), statistics.startDate, statistics.totals);
                    break;
                case 4:
                    layout = (ViewGroup) inflater.inflate(R.layout.statistics_view, collection, false);
                    ((StatisticsView) layout).bind(statistics.dashboard.driveTimeScore, ScoringType.DRIVING_TIME, Statistics.from(statistics.driving), statistics.startDate, statistics.totals);
                    break;
                default:
                    break;
            }
        }
        else
        {
            switch (position)
            {
                case 0:
                    layout = (ViewGroup) inflater.inflate(R.layout.summary_stat_view, collection, false);
                    // Without statistics, page 0 stays an unbound summary layout unless cached
                    // data was flagged.
                    if (isDashboardCached) {
                            ((SummaryStatView) layout).bind(dashboardCache, null);
                    }
                    break;
                case 1:
                    layout = (ViewGroup) inflater.inflate(R.layout.progress_circle, collection, false);
                    ((InternalProgressView) layout).showInternalProgress(true);
                    break;
                case 2:
                    layout = (ViewGroup) inflater.inflate(R.layout.progress_circle, collection, false);
                    ((InternalProgressView) layout).showInternalProgress(true);
                    break;
                case 3:
                    layout = (ViewGroup) inflater.inflate(R.layout.progress_circle, collection, false);
                    ((InternalProgressView) layout).showInternalProgress(true);
                    break;
                case 4:
                    layout = (ViewGroup) inflater.inflate(R.layout.progress_circle, collection, false);
                    ((InternalProgressView) layout).showInternalProgress(true);
                    break;
            }
        }
        // The page must be added and the same object returned, because isViewFromObject compares
        // by identity.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
