/*
 * Builds the inspiration screen for the current destination from five cursor loaders: recommended
 * restaurants and excursions, hotel activities, events, local tips and vouchers. onActivityCreated
 * starts the loaders. onLoadFinished passes the first cursor for each id to the shared
 * InspirationData object, destroys that loader and closes the cursor. bindSection, the
 * InspirationCallback method, fills one section's pager, page dots, header and "more" link from
 * that data, and hides the section when it has nothing to show. Five loaded flags let each section
 * take only one delivery; they are cleared together for a new view and on a menu refresh.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import se.syrenor.itinerary.ExcursionActivity;
import se.syrenor.itinerary.RestaurantActivity;
import se.syrenor.itinerary.VouchersListActivity;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.data.model.EventItem;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.HotelEligibility;
import se.syrenor.itinerary.utils.provider.ActivityCursorLoader;
import se.syrenor.itinerary.utils.provider.SyncHelper;
import se.syrenor.itinerary.view.MoreInfoView;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.utils.RowModels;

/**
 * Implements both the loader callbacks and InspirationCallback, so one instance owns the loaders,
 * the views and the data that links them.
 */
public final class InspirationFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        InspirationCallback {

    /**
     * Each section needs a distinct loader id, because onLoadFinished and onCreateLoader choose the section by
     * id alone.
     */
    private static final int LOADER_INSPIRATION_RECOMMENDATIONS = 1001;
    private static final int LOADER_INSPIRATION_HOTEL_ACTIVITIES = 1002;
    private static final int LOADER_INSPIRATION_EVENTS = 1003;
    private static final int LOADER_INSPIRATION_TIPS = 1007;
    private static final int LOADER_VOUCHERS = 1008;

    private LinearLayout recommendationSection;
    /**
     * voucherSection, voucherHeader and voucherMoreView are package-private rather than private,
     * so other classes in this package can reach them.
     */
    LinearLayout voucherSection;
    private LinearLayout eventsSection;
    private LinearLayout hotelActivitiesSection;
    private ViewPager recommendationPager;
    LinearLayout pageIndicator;
    private LinearLayout recommendedHeader;
    private LinearLayout eventsHeader;
    LinearLayout voucherHeader;
    private FrameLayout voucherFrame;
    private LinearLayout excursionsMoreView;
    private LinearLayout restaurantsMoreView;
    private LinearLayout tipsHeader;
    private ViewPager tipsPager;
    LinearLayout tipsPageIndicator;
    LinearLayout hotelActivitiesPageIndicator;
    private LinearLayout hotelActivitiesHeader;
    private ViewPager hotelActivitiesPager;

    MoreInfoView voucherMoreView;

    private LinearLayout eventList;
    /**
     * Each adapter is created once per view in onCreateView. bindSection then replaces its items
     * and attaches it to its pager again.
     */
    private RecommendationAdapter recommendationAdapter;
    private TipsAdapter tipsAdapter;
    private HotelActivitiesAdapter hotelActivitiesAdapter;
    SwipeRefreshLayout refreshLayout;

    /**
     * Shared store of loaded rows. Its callback is pointed at this fragment right after it is
     * created in onCreateView.
     */
    InspirationData data;
    /**
     * A Handler made with no arguments binds to the looper of the thread that constructs the
     * fragment; the observer below is given this handler.
     */
    private Handler handler = new Handler();
    /**
     * This observer is registered in onResume() and unregistered in onPause(), so those two calls must stay
     * paired.
     */
    private ContentChangeObserver contentObserver = new ContentChangeObserver(this, handler);

    /**
     * Each flag is set once its loader's first cursor has been stored, and a later delivery for
     * the same id is then ignored. All five are cleared in onActivityCreated and again when the
     * refresh item is chosen.
     */
    boolean recommendationsLoaded = false;
    boolean hotelActivitiesLoaded = false;
    boolean tipsLoaded = false;
    boolean eventsLoaded = false;
    boolean vouchersLoaded = false;

    /**
     * Used by showVoucher to choose which voucher is shown. The recommendation shuffle uses the
     * adapter's own random instead.
     */
    Random random = new Random();

    public static InspirationFragment newInstance() {
        return new InspirationFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is a SwipeRefreshLayout held in refreshLayout. Most later view lookups go
        // through it, so it must exist before bindSection or showVoucher run.
        refreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_inspiration, null);
        refreshLayout.setColorSchemeResources(
                R.color.apollo_orange,
                R.color.apollo_orange_light,
                R.color.apollo_orange,
                R.color.apollo_orange_light);
        refreshLayout.setRefreshing(false);
        // Swiping is turned off. The spinner is only started by the refresh menu item and stopped
        // in onLoadFinished.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // A fresh InspirationData for each view, so a recreated view starts with empty lists.
        data = new InspirationData();
        data.callback = this;
        recommendationAdapter = new RecommendationAdapter(this, getActivity().getFragmentManager());
        tipsAdapter = new TipsAdapter(this, getActivity().getFragmentManager());
        hotelActivitiesAdapter = new HotelActivitiesAdapter(this, getActivity().getFragmentManager());

        recommendationSection = (LinearLayout) refreshLayout.findViewById(R.id.recommendation_section);

        voucherSection = (LinearLayout) refreshLayout.findViewById(R.id.voucher_section);

        eventsSection = (LinearLayout) refreshLayout.findViewById(R.id.events_section);

        hotelActivitiesSection = (LinearLayout) refreshLayout.findViewById(R.id.hotel_activities_section);

        ExcursionsMoreClickListener excursionsListener = new ExcursionsMoreClickListener(this);
        RestaurantsMoreClickListener restaurantsListener = new RestaurantsMoreClickListener(this);

        excursionsMoreView = (LinearLayout)refreshLayout.findViewById(R.id.excursions_more_view);
        excursionsMoreView.setOnClickListener(excursionsListener);
        // Both "more" links start out visible. bindSection later hides the excursions link when
        // there are no excursions; the restaurants link is never hidden here.
        excursionsMoreView.setVisibility(View.VISIBLE);

        restaurantsMoreView = (LinearLayout)refreshLayout.findViewById(R.id.restaurants_more_view);
        restaurantsMoreView.setOnClickListener(restaurantsListener);
        restaurantsMoreView.setVisibility(View.VISIBLE);

        voucherFrame = (FrameLayout) refreshLayout.findViewById(R.id.inspiration_voucher);
        voucherMoreView = (MoreInfoView) refreshLayout.findViewById(R.id.voucher_more_view);

        return refreshLayout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the host never calls onCreateOptionsMenu, and the refresh item would
        // not appear.
        super.setHasOptionsMenu(true);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new view takes one delivery of each loader.
        recommendationsLoaded = false;
        hotelActivitiesLoaded = false;
        tipsLoaded = false;
        eventsLoaded = false;
        vouchersLoaded = false;

        LoaderManager manager = getLoaderManager();
        // start the loaders for all inspiration data
        manager.initLoader(LOADER_INSPIRATION_RECOMMENDATIONS, this);
        manager.initLoader(LOADER_VOUCHERS, this);
        manager.initLoader(LOADER_INSPIRATION_EVENTS, this);
        manager.initLoader(LOADER_INSPIRATION_TIPS, this);
        // The hotel activities loader starts only for eligible hotels. Otherwise no hotel activity
        // data arrives from a loader.
        if(HotelEligibility.isHotelEligible(getAppState())) {
            manager.initLoader(LOADER_INSPIRATION_HOTEL_ACTIVITIES, this);
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_inspiration, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.refresh) {
            // initiate refresh
            refreshLayout.setRefreshing(true);
            // Clearing the flags lets the next delivery for each id be stored again instead of
            // being ignored.
            recommendationsLoaded = false;
            hotelActivitiesLoaded = false;
            tipsLoaded = false;
            eventsLoaded = false;
            vouchersLoaded = false;

            // Starts a sync for the current destination. The spinner turned on above is turned off
            // by the next onLoadFinished.
            SyncHelper.requestSync(getActivity(), getAppState().settings.destination);
        }

        // Returns false even for the refresh item, so the selection is not reported as consumed.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitle(R.string.title_inspiration);

        // Passing true also reports changes to URIs below EventsContract.CONTENT_URI to
        // contentObserver.
        getActivity().getContentResolver().registerContentObserver(EventsContract.CONTENT_URI, true, contentObserver);

        // The tracked path is the destination's name followed by the "inspiration" segment.
        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("inspiration");
        trackView(builder);

        // A new voucher task starts every time onResume() runs.
        new VoucherLoadTask(this).execute(voucherFrame);
    }


    @Override
    public final void onPause() {
        super.onPause();

        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id) {
        if (id == LOADER_INSPIRATION_RECOMMENDATIONS) {
            return ActivityCursorLoader.createRecommendationsLoader(getActivity(), getAppState().settings.destination.getId());
        } else if (id == LOADER_INSPIRATION_HOTEL_ACTIVITIES) {
            return ActivityCursorLoader.createHotelActivitiesLoader(getActivity(), getAppState().settings.destination.getId());
        } else if (id == LOADER_INSPIRATION_EVENTS) {
            return ActivityCursorLoader.createEventsLoader(getActivity(), getAppState().settings.destination.getId());
        } else if (id == LOADER_INSPIRATION_TIPS) {
            return ActivityCursorLoader.createLocalTipsLoader(getActivity(), getAppState().settings.destination.getId());
        } else if (id == LOADER_VOUCHERS) {
            return ActivityCursorLoader.createVouchersLoader(getActivity(), getAppState().settings.destination.getId());
        }
        return null;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == LOADER_INSPIRATION_RECOMMENDATIONS) {
            if (!recommendationsLoaded) {
                data.setRecommendations(cursor);
                recommendationAdapter.notifyDataSetChanged();
                getLoaderManager().destroyLoader(LOADER_INSPIRATION_RECOMMENDATIONS);
                recommendationsLoaded = true;
            }

        } else if (loader.getId() == LOADER_INSPIRATION_HOTEL_ACTIVITIES) {
            if (!hotelActivitiesLoaded) {
                data.setHotelActivities(cursor);
                getLoaderManager().destroyLoader(LOADER_INSPIRATION_HOTEL_ACTIVITIES);
                hotelActivitiesLoaded = true;
            }

        } else if (loader.getId() == LOADER_INSPIRATION_EVENTS) {
            if (!eventsLoaded) {
                data.setEvents(cursor);
                recommendationAdapter.notifyDataSetChanged();
                getLoaderManager().destroyLoader(LOADER_INSPIRATION_EVENTS);
                eventsLoaded = true;
            }

        } else if (loader.getId() == LOADER_INSPIRATION_TIPS) {
            if (!tipsLoaded) {
                data.setTips(cursor);
                tipsAdapter.notifyDataSetChanged();
                getLoaderManager().destroyLoader(LOADER_INSPIRATION_TIPS);
                tipsLoaded = true;
            }
        } else if (loader.getId() == LOADER_VOUCHERS) {
            if (!vouchersLoaded) {
                data.setVouchers(cursor);
                recommendationAdapter.notifyDataSetChanged();
                getLoaderManager().destroyLoader(LOADER_VOUCHERS);
                vouchersLoaded = true;
            }
        }

        // The cursor is closed as soon as the setter returns, so InspirationData must not read
        // from it later. This also runs when a flag was already set and the cursor was ignored.
        cursor.close();
        // Any single delivery stops the spinner, even if other loaders have not finished yet.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public final void bindSection(Section section) {
        switch (section) {
            case RESTAURANTS:
            case EXCURSIONS:
                pageIndicator = (LinearLayout) refreshLayout.findViewById(R.id.page_indicator);

                // pick at most three restaurants and three excursions at random
                recommendationAdapter.items = new ArrayList<>();
                if (data.restaurants.size() > 3) {
                    Collections.shuffle(data.restaurants, recommendationAdapter.random);
                    recommendationAdapter.items.addAll(data.restaurants.subList(0, 3));
                } else {
                    recommendationAdapter.items.addAll(data.restaurants);
                }
                if (data.excursions.size() > 3) {
                    Collections.shuffle(data.excursions, recommendationAdapter.random);
                    recommendationAdapter.items.addAll(data.excursions.subList(0, 3));
                } else {
                    recommendationAdapter.items.addAll(data.excursions);
                }
                recommendationAdapter.destination = getAppState().settings.destination;
                // Old dots are removed first, so binding again does not add a second row of dots.
                pageIndicator.removeAllViews();

                recommendationPager = (ViewPager) refreshLayout.findViewById(R.id.pager);

                // Hide recommendation section if there are no restaurants or excursions
                if (data.excursions.isEmpty() && data.restaurants.isEmpty()) {
                    recommendationSection.setVisibility(View.GONE);
                } else {
                    recommendationSection.setVisibility(View.VISIBLE);
                    // Gives one dot per item built above. With the example numbers, min(5,3) +
                    // min(2,3) = 5.
                    int pageIndicatorsCount = Math.min(data.restaurants.size(), 3) + 
                                Math.min(data.excursions.size(), 3); 
                    addPageIndicators(pageIndicator, pageIndicatorsCount);
                    // Dot 0 exists here, because this branch runs only when at least one of the
                    // two lists is non-empty.
                    selectPageIndicator(pageIndicator, 0, false);

                    recommendedHeader = (LinearLayout) refreshLayout.findViewById(R.id.recommended_header);
                    recommendedHeader.removeAllViews();
                    recommendedHeader.addView(createHeader(
                            getActivity(), getResources().getString(R.string.ins_restaurants_recommended)));
                    recommendedHeader.setVisibility(View.VISIBLE);
                    recommendationPager.setVisibility(View.VISIBLE);
                    recommendationPager.setAdapter(recommendationAdapter);
                    recommendationPager.setOnPageChangeListener(new RecommendationPageListener(this));
                }

                if (data.excursions.isEmpty()) {
                    excursionsMoreView.setVisibility(View.GONE);
                } else {
                    excursionsMoreView.setVisibility(View.VISIBLE);
                }

                break;
            case HOTEL_ACTIVITIES:

                hotelActivitiesPageIndicator =
                    (LinearLayout) refreshLayout.findViewById(R.id.hotel_activities_page_indicator);
                hotelActivitiesPager =
                    (ViewPager) refreshLayout.findViewById(R.id.hotel_activities_pager);

                if (!data.hotelActivities.isEmpty()) {

                    hotelActivitiesSection.setVisibility(View.VISIBLE);

                    hotelActivitiesPageIndicator.removeAllViews();

                    // The adapter is given the same list object as data.hotelActivities, not a
                    // copy.
                    hotelActivitiesAdapter.items = data.hotelActivities;

                    // The number of dots comes from the adapter's getCount.
                    addPageIndicators(hotelActivitiesPageIndicator, hotelActivitiesAdapter.getCount());

                    hotelActivitiesHeader =
                            (LinearLayout) refreshLayout.findViewById(R.id.hotel_activites_header);
                    hotelActivitiesHeader.setVisibility(View.VISIBLE);
                    hotelActivitiesHeader.removeAllViews();
                    // The header is the format string with the hotel's name filled in, so
                    // settings.hotel must be set whenever this section has activities.
                    hotelActivitiesHeader.addView(
                            createHeader(
                                    getActivity(), String.format(
                                            getResources().getString(R.string.ins_hotel_activities_header),
                                            getAppState().settings.hotel.
                                                getName())));

                    if (hotelActivitiesPager.getVisibility() == View.GONE) {
                        hotelActivitiesPager.setVisibility(View.VISIBLE);
                    }
                    hotelActivitiesPager.setAdapter(hotelActivitiesAdapter);
                    hotelActivitiesPager.setOnPageChangeListener(
                            new HotelActivitiesPageListener(this));

                    selectPageIndicator(hotelActivitiesPageIndicator, 0, false);

                    LinearLayout moreHotelActivities =
                        (LinearLayout) refreshLayout.findViewById(R.id.more_hotel_activities);
                    // The "more" cell is removed before it is inflated again, so repeated binds
                    // leave a single cell.
                    moreHotelActivities.removeAllViews();
                    moreHotelActivities.addView(
                        View.inflate(getActivity(), R.layout.cell_more_hotel_activities, null));
                    moreHotelActivities.setOnClickListener(new HotelActivitiesMoreClickListener
                        (this));

                } else {
                    hotelActivitiesSection.setVisibility(View.GONE);
                    hotelActivitiesPager.setVisibility(View.GONE);
                    // The header field is only assigned in the non-empty branch, so it is still
                    // null if this section has never had activities.
                    if (hotelActivitiesHeader != null) {
                        hotelActivitiesHeader.setVisibility(View.GONE);
                    }
                }

                break;
            case LOCAL_TIPS:

                tipsPageIndicator = (LinearLayout) refreshLayout.findViewById(R.id.tips_page_indicator);
                tipsPager = (ViewPager) refreshLayout.findViewById(R.id.tips_pager);

                // show at most six tips, picked at random
                Collections.shuffle(data.tips, new Random(System.nanoTime()));
                if (data.tips.size() > 6) {
                    // subList returns a view backed by data.tips, so the adapter sees the first
                    // six entries of the shuffled list.
                    tipsAdapter.items = data.tips.subList(0, 6);
                } else {
                    tipsAdapter.items = data.tips;
                }

                if (! data.tips.isEmpty()) {

                    tipsPageIndicator.removeAllViews();
                    // Example: 9 tips give 6 dots and 6 pages, and 4 tips give 4 of each. Math.min
                    // works on doubles here, and the result is cast back to int.
                    int pageCount = (int)(Math.min(data.tips.size(),(double)(6)));
                    addPageIndicators(tipsPageIndicator, pageCount);

                    tipsHeader = (LinearLayout) refreshLayout.findViewById(R.id.tips_header);
                    tipsHeader.setVisibility(View.VISIBLE);
                    tipsHeader.removeAllViews();
                    tipsHeader.addView(
                            createHeader(getActivity(), getResources().getString(R.string.ins_local_tips)));
                    if (tipsPager.getVisibility() == View.GONE) {
                        tipsPager.setVisibility(View.VISIBLE);
                    }
                    tipsPager.setAdapter(tipsAdapter);
                    tipsPager.setOnPageChangeListener(new TipsPageListener(this));
                    selectPageIndicator(tipsPageIndicator, 0, false);
                    LinearLayout moreTips = (LinearLayout) refreshLayout.findViewById(R.id.more_tips);
                    moreTips.removeAllViews();
                    moreTips.addView(View.inflate(getActivity(), R.layout.cell_more_tips, null));
                    moreTips.setOnClickListener(new TipsMoreClickListener(this));
                    
                } else {

                    tipsPager.setVisibility(View.GONE);
                    // tipsHeader is only assigned in the non-empty branch above, so it is null
                    // until tips have been shown once.
                    if (tipsHeader != null) {
                        tipsHeader.setVisibility(View.GONE);
                    }
                }

                break;
            case EVENTS:
                showEvents();
                break;
            default: break;
        }
    }

    /**
     * Package-private wrapper that selects a dot and plays the pop animation on it.
     */
    void animatePageIndicator(LinearLayout indicator, int position) {
        selectPageIndicator(indicator, position, true);
    }

    /**
     * Shows the voucher section when the list has at least one voucher, and shows the "more
     * vouchers" link only when there are two or more.
     */
    void showVoucher(List<RowModels.VoucherRow> vouchers) {
        voucherSection.setVisibility(vouchers.size() > 0 ? View.VISIBLE : View.GONE);
        View voucherView = voucherSection.findViewById(R.id.inspiration_voucher);
        vouchers.size();
        voucherHeader = (LinearLayout) refreshLayout.findViewById(R.id.voucher_header);
        voucherHeader.removeAllViews();
        voucherHeader.addView(createHeader(getActivity(), getResources().getString(R.string.ins_weekly_voucher)));
        voucherMoreView.setVisibility(vouchers.size() > 1 ? View.VISIBLE : View.GONE);

        // show the voucher icon and label on the "more vouchers" view
        String moreVouchersText = getString(R.string.more_vouchers);
        Resources resources = voucherMoreView.getResources();
        // The icon is looked up by name at run time. getIdentifier returns 0 when no such drawable
        // exists, and the current icon is then left unchanged.
        int iconId = resources.getIdentifier("ic_voucher_blue", "drawable",
                voucherMoreView.getContext().getPackageName());
        if (iconId > 0) {
            Drawable icon = resources.getDrawable(iconId);
            voucherMoreView.icon.setImageDrawable(icon);
        }
        voucherMoreView.titleView.setText(moreVouchersText);
        voucherMoreView.setOnClickListener(new MoreVouchersClickListener(this));

        if (vouchers.size() > 0) {
            // prefer a random featured voucher, otherwise any random voucher
            RowModels.VoucherRow voucher = vouchers.get(random.nextInt(vouchers.size()));
            List<RowModels.VoucherRow> featuredVouchers = new ArrayList<>();
            for (RowModels.VoucherRow row : vouchers) {
                if (row.featured) {
                    featuredVouchers.add(row);
                }
            }
            if (featuredVouchers.size() > 0) {
                voucher = featuredVouchers.get(random.nextInt(featuredVouchers.size()));
            }
            ((TextView) voucherSection.findViewById(R.id.voucher_title)).setText(voucher.title);
            ((TextView) voucherSection.findViewById(R.id.voucher_location)).setText(voucher.getLocation());
            // The title, location and click handler are set only when a voucher exists. With an
            // empty list the section is already hidden.
            voucherView.setOnClickListener(new VoucherClickListener(this, voucher));
        }
    }

    void openExcursions() {
        // Each open method starts a list screen for the current destination.
        startActivity(ExcursionActivity.newListIntent(getActivity(), getAppState().settings.destination));
    }

    void openRestaurants() {
        startActivity(RestaurantActivity.createDestinationIntent(getActivity(), getAppState().settings.destination));
    }

    void openVoucherList() {
        startActivity(VouchersListActivity.createIntent(getActivity(), getAppState().settings.destination));
    }

    /**
     * Appends count dots after any that are already there, so callers clear the row first. Only
     * dots after the first get the left margin, which puts the spacing between dots and not before
     * the first.
     */
    private void addPageIndicators(LinearLayout pageIndicator, int count) {

        // Create and add the indicators for the pages
        for (int i = 0; i < count; i++) {
            View pageView = View.inflate(getActivity(), R.layout.inspiration_page_indicator, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (i != 0) {
                params.leftMargin = (int) getResources().getDimension(R.dimen.page_indicator_spacing);
            }
            pageIndicator.addView(pageView, params);
        }
    }

    /**
     * Disables every dot and then enables only the one at position. position must be less than the
     * child count, because otherwise getChildAt returns null.
     */
    private void selectPageIndicator(LinearLayout pageIndicator, int position, boolean animate) {
        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            pageIndicator.getChildAt(i).setEnabled(false);
        }
        pageIndicator.getChildAt(position).setEnabled(true);
        // Only animated calls play the pop animation, and only on the newly selected dot.
        if (animate) {
            pageIndicator.getChildAt(position).startAnimation( 
                    AnimationUtils.loadAnimation(
                            getActivity(), R.anim.page_indicator_pop_animation));
        }
    }
    /**
     * Rebuilds the events list from scratch. All three containers are cleared first, so repeated
     * calls never duplicate rows.
     */
    private void showEvents() {

        eventList = (LinearLayout) refreshLayout.findViewById(R.id.eventList);
        eventsHeader = (LinearLayout) refreshLayout.findViewById(R.id.events_header);
        LinearLayout moreEvents = (LinearLayout) refreshLayout.findViewById(R.id.more_events);
        moreEvents.removeAllViews();
        eventList.removeAllViews();
        eventsHeader.removeAllViews();
        // eventsSection is looked up again through getView(), so the fragment's view must exist
        // when this runs.
        eventsSection = (LinearLayout) getView().findViewById(R.id.events_section);

        if (data.events.size() > 0) {

            eventsSection.setVisibility(View.VISIBLE);

            eventsHeader.addView(
                    createHeader(getActivity(), getResources().getString(R.string.ins_upcoming_events)));

            // Shows at most the first three events in their stored order. The int index is
            // compared with a double, so 3 or more events give exactly three rows.
            for (int i = 0; i < Math.min(data.events.size(), (double)(3)); i++) {
                // The cast requires every element shown from data.events to be an EventItem.
                EventItem event = (EventItem) data.events.get(i);
                View eventView = View.inflate(getActivity(), R.layout.cell_event, null);
                TextView titleView = (TextView) eventView.findViewById(R.id.text1);
                TextView subtitleView = (TextView) eventView.findViewById(R.id.text2);
                TextView descriptionView = (TextView) eventView.findViewById(R.id.text3);
                TextView dateView = (TextView) eventView.findViewById(R.id.events_date);
                titleView.setText(event.title);
                subtitleView.setText(event.subtitle);
                descriptionView.setText(event.description);
                dateView.setText(event.date);
                // Each row gets its own listener, built only from this fragment and not from the
                // event.
                eventView.setOnClickListener(new EventClickListener(this));
                eventList.addView(eventView);
            }
            moreEvents.addView(View.inflate(getActivity(), R.layout.cell_more_events, null));
            moreEvents.setOnClickListener(new EventsMoreClickListener(this));
        } else {
            eventsSection.setVisibility(View.GONE);
        }
    }

    /**
     * Static so that it needs only a Context. Each section inflates a new header with it and adds
     * it after removing the old one.
     */
    static View createHeader(Context context, String headerText) {
        View view = View.inflate(context, R.layout.inspiration_list_header, null);
        ((TextView) view.findViewById(R.id.text)).setText(headerText);
        return view;
    }

    @Override
    public final void onLoaderReset() {}
}
