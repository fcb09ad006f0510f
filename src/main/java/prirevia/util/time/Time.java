/*
 * Date helpers that parse server timestamps written in UTC and render an elapsed time as a
 * localized relative phrase.
 */
package prirevia.util.time;

import android.content.Context;

import fr.welralin.androidrtc.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Time {
    public static Date UTCConvertGMT(String time){
        Date formatDate = null;
        // The trailing Z is a quoted literal, so the text is parsed as if it were in the device's
        // time zone; dateFromUTC then shifts the result.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

        try {
            formatDate = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateFromUTC(formatDate);
    }

    public static Date dateFromUTC(Date date){
        if(date == null)
            return null;
        // Adding the local offset turns the local-zone parse into the UTC instant the text names.
        // Example: at UTC+2, 12:00 parsed locally is 10:00 UTC, and adding 2 hours gives 12:00
        // UTC, outside daylight-saving switch-overs.
        return new Date(date.getTime() + Calendar.getInstance().getTimeZone().getOffset(date.getTime()));
    }

    private static class TIME_MAXIMUM{
        public static final int SEC = 60;
        public static final int MIN = 60;
        public static final int HOUR = 24;
        public static final int DAY = 30;
        public static final int MONTH = 12;
    }

    public static String formatTimeString(long regTime, Context ctx) {
        long curTime = System.currentTimeMillis();
        // Seconds elapsed. Each following branch divides diffTime in place, so each test compares
        // in the next larger unit; a future regTime gives a negative value and the just-now text.
        long diffTime = (curTime - regTime) / 1000;
        String msg = null;
        if (diffTime < TIME_MAXIMUM.SEC) {  // sec
            msg = ctx.getString(R.string.util_time_just_before);
        }else if ((diffTime /= TIME_MAXIMUM.SEC) < TIME_MAXIMUM.MIN) { // min
            msg = diffTime + ctx.getString(R.string.util_time_minute_ago);
        }else if ((diffTime /= TIME_MAXIMUM.MIN) < TIME_MAXIMUM.HOUR) { // hour
            msg = (diffTime) + ctx.getString(R.string.util_time_hours_ago);
        }else if ((diffTime /= TIME_MAXIMUM.HOUR) < TIME_MAXIMUM.DAY) { // day
            msg = (diffTime) + ctx.getString(R.string.util_time_days_ago);
        }else if ((diffTime /= TIME_MAXIMUM.DAY) < TIME_MAXIMUM.MONTH) { // month
            msg = (diffTime) + ctx.getString(R.string.util_time_month_ago);
        }else {
            // Months are 30-day units and years are 12 of those: 365 days gives 12 months, fails
            // the month test, and reports 1 year.
            msg = (diffTime / TIME_MAXIMUM.MONTH) + ctx.getString(R.string.util_time_years_ago);

        }
        return msg;
    }
}
