/*
 * Formats dates and times for display with French day and month names, plus a few small string and
 * screen helpers. formatDate uses isSameDay and daysFromToday to label today and tomorrow in long
 * mode. Otherwise it formats with a pattern and passes the result through capitalizeWords.
 * formatDateTime and formatRelativeDate build on formatDate.
 */
package app.ellarel.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.nabocorp.ellarel.android.ellarel.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Uppercases the first character and each character after a space, so "mardi 4 mars" becomes
     * "Mardi 4 Mars". The text must not be empty, because the first substring(0, 1) needs a
     * character. A trailing space ends the loop, since the next index then equals the length.
     */
    public static String capitalizeWords(String text)
    {
        StringBuilder builder = new StringBuilder(text);
        int index = 0;
        do {
            builder.replace(index, index + 1, builder.substring(index, index + 1).toUpperCase());
            index = builder.indexOf(" ", index) + 1;
        } while (index > 0 && index < builder.length());
        return builder.toString();
    }

    /**
     * Uses the system display density and truncates the product: 3 dp at density 2.75 is 8.25,
     * giving 8 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    public static String stackTraceToString(Exception e)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        ps.close();
        return baos.toString();
    }

    /**
     * The today and tomorrow labels apply only when longDate is set; short dates are always
     * formatted with the pattern, even for today.
     */
    public static String formatDate(Context context, Date date, boolean longDate)
    {
        Date now = new Date();
        Date tomorrow = daysFromToday(1);

        if(longDate)
        {
            if (isSameDay(date, now))
                return context.getString(R.string.today);
            if (isSameDay(date, tomorrow))
                return context.getString(R.string.tomorrow);
        }

        String format = longDate ? "EEEE d MMMM" : "E dd/MM";
        // The French locale fixes the day and month names whatever the device language.
        return capitalizeWords(new SimpleDateFormat(format, Locale.FRENCH).format(date));
    }

    public static String formatDateTime(Context context, Date date, boolean longDate)
    {
        return joinWithSpace(formatDate(context, date, longDate), formatTime(context, date));
    }

    public static String formatRelativeDate(Context context, int plusDays, boolean longDate)
    {
        return formatDate(context, daysFromToday(plusDays), longDate);
    }

    public static String formatTime(Context context, Date date)
    {
        // HH gives a 24-hour clock, e.g. 14:05.
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * Compares year and day of year in the default time zone, so the time of day does not matter.
     */
    public static boolean isSameDay(Date date1, Date date2)
    {
        Calendar first = Calendar.getInstance();
        Calendar second = Calendar.getInstance();

        first.setTime(date1);
        second.setTime(date2);

        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static String joinWithSpace(String str1, String str2)
    {
        return join(str1, str2,"");
    }

    /**
     * nullValue is returned only when both are null; if one is null, the other is returned
     * unchanged, with no space.
     */
    public static String join(String str1, String str2, String nullValue) {
        if (str1 == null && str2 == null)
            return nullValue;
        if (str1 == null)
            return str2;
        if (str2 == null)
            return str1;
        return str1 + " " + str2;
    }

    /**
     * A negative plusDays goes back in time, Calendar rolls over month and year ends, and the time
     * of day is kept from now.
     */
    public static Date daysFromToday(int plusDays)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, plusDays);
        return calendar.getTime();
    }
}
