/*
 * Turns an events cursor into the rows of a list. Events that start before now are dropped, and
 * the rest are sorted with EventComparator. A header row is put in front of the first event of
 * each calendar day. loadEvents rebuilds the shared items list and notifies the list. getView then
 * draws event rows with the detailed cell and header rows with the day label. Header rows are
 * disabled and use view type 1, so the ListView recycles each layout only for rows of its own
 * type.
 */
package se.syrenor.itinerary.fragment.events;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractInstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.date.DateFormatter;

final class EventListAdapter extends BaseAdapter
{
        /**
         * Rows in display order. Header entries have header true and only window set. Event
         * entries carry the cursor fields. The list is rebuilt by every loadEvents call.
         */
        private final List items;
        private final Comparator comparator;

        public EventListAdapter()
        {
                items = new ArrayList();
                comparator = new EventComparator(this);
        }

        public final void loadEvents(Cursor cursor)
        {
                DateTime groupWindow = null;
                List list;
                Iterator iterator;
                DateTime now;
                AbstractInstant groupDay;
                list = new ArrayList();
                // Taken in the default zone. Because the test below is !isBefore, an event
                // starting exactly at now is kept.
                now = new DateTime(System.currentTimeMillis(), DateTimeZone.getDefault());
                // Cleared before reading, so a cursor with zero rows leaves the adapter with no
                // rows at all.
                items.clear();
                // Each row is read by absolute position, so the cursor's position before the call
                // does not matter.
                for (int i = 0; i < cursor.getCount(); i++)
                {
                        cursor.moveToPosition(i);
                        String startTime = cursor.getString(cursor.getColumnIndex("startTime"));
                        EventItem event = new EventItem();
                        event.name = cursor.getString(cursor.getColumnIndex("name"));
                        event.description = cursor.getString(cursor.getColumnIndex("description"));
                        event.openingHours = cursor.getString(cursor.getColumnIndex("openingHours"));
                        event.address = cursor.getString(cursor.getColumnIndex("address"));
                        event.window = DateFormatter.getInstance().parse(startTime);
                        // Past events are skipped. With now at 10:00, an event at 09:00 today is
                        // dropped and one at 10:00 is kept.
                        if (!event.window.isBefore(now))
                                list.add(event);
                }

                // Sorting must come before grouping, because each event is compared only with the
                // current group's day. Unsorted input could repeat a header for the same day.
                Collections.sort(list, comparator);
                iterator = list.iterator();
                while (iterator.hasNext())
                {
                        EventItem event = (EventItem)iterator.next();
                        // groupWindow is null only for the first remaining event, which therefore
                        // always gets a header.
                        if (groupWindow != null)
                        {
                                // groupWindow holds the window of the first event in the current
                                // group, not the window of the previous event.
                                groupDay = groupWindow.withTimeAtStartOfDay();
                                // Both instants are reduced to midnight in their own zone. For
                                // example, 14:30 and 19:00 on the same date give equal millis, so
                                // both events share one header.
                                long eventDay = DateTimeUtils.getInstantMillis(event.window.withTimeAtStartOfDay());
                                if (groupDay.getMillis() == eventDay)
                                {
                                        items.add(event);
                                        continue;
                                }
                        }
                        // First event of a new day: put a header row in front of it
                        EventItem header = new EventItem();
                        header.header = true;
                        header.window = event.window;
                        items.add(header);
                        items.add(event);
                        groupWindow = event.window;
                }
                // Without this call the ListView keeps showing the old row count and contents.
                notifyDataSetChanged();
        }

        public final int getCount()
        {
                return items.size();
        }

        public final Object getItem(int position)
        {
                return items.get(position);
        }

        public final long getItemId(int position)
        {
                // Every row reports id 0, so this adapter gives no usable ids.
                return 0L;
        }

        public final boolean areAllItemsEnabled()
        {
                // Returning false makes ListView ask isEnabled for each position, which is how
                // header rows become unclickable.
                return false;
        }

        public final boolean isEnabled(int position)
        {
                return !((EventItem)items.get(position)).header;
        }

        public final int getViewTypeCount()
        {
                // Type 0 is an event row and type 1 is a header row. This must agree with
                // getItemViewType.
                return 2;
        }

        public final int getItemViewType(int position)
        {
                return ((EventItem)items.get(position)).header ? 1 : 0;
        }

        public final View getView(int position, View convertView, ViewGroup parent)
        {
                EventItem event = (EventItem)items.get(position);
                if (getItemViewType(position) == 0)
                {
                        // A recycled view arrives only for the same view type, so a non-null
                        // convertView already has the detailed layout.
                        if (convertView == null)
                                convertView = View.inflate(parent.getContext(), R.layout.cell_event_detailed, null);
                        TextView titleView = (TextView)convertView.findViewById(R.id.title);
                        TextView descriptionView = (TextView)convertView.findViewById(R.id.description);
                        TextView placeView = (TextView)convertView.findViewById(R.id.place);
                        TextView timeView = (TextView)convertView.findViewById(R.id.time);
                        titleView.setText(event.name);
                        descriptionView.setText(event.description);
                        placeView.setText(event.address);
                        String openingHours;
                        if (event.openingHours == null)
                                openingHours = "";
                        else
                                openingHours = event.openingHours;
                        timeView.setText(openingHours);
                } else
                {
                        // Header rows show their window printed with DateFormatter's dayFormatter.
                        if (convertView == null)
                                convertView = View.inflate(parent.getContext(), R.layout.list_header, null);
                        ((TextView)convertView.findViewById(R.id.text)).setText(DateFormatter.getInstance().dayFormatter.print(event.window));
                }
                return convertView;
        }
}
