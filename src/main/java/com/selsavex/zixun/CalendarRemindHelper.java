/*
 * addEvent looks up a calendar id, inserts the event into that calendar, and then inserts an alert
 * reminder tied to the new event's id. Any step that comes back empty, meaning no calendar or a
 * refused insert, ends the call quietly. The callback runs only when the reminder row was written,
 * and a null callback is allowed.
 */
package com.selsavex.zixun;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Adds a reminder event (a live show's start) to the device's first calendar: the event at the
 * start time for the given minutes, with an alert the given minutes before. The caller holds the
 * calendar permissions.
 */
public class CalendarRemindHelper {

    public interface Callback {
        void onSuccess();
    }

    public void addEvent(Context context, String title, String description, long startMillis,
                         int durationMinutes, int remindMinutesBefore, Callback callback) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The end time is the start plus the duration in milliseconds, computed as a long; for
        // example, 90 minutes adds 5,400,000.
        event.put(CalendarContract.Events.DTEND, startMillis + durationMinutes * 60_000L);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The device's current time zone is stored with the event, because the calendar provider
        // needs one for an inserted event.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The inserted event's URI ends with its row id, which the reminder needs as its event id.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutesBefore);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null && callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * This takes the first row of an unfiltered, unsorted query over all calendars, so the
     * provider decides which calendar comes first. It returns -1 when the query gives no cursor or
     * no rows, and the cursor is closed on every path.
     */
    private long firstCalendarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
