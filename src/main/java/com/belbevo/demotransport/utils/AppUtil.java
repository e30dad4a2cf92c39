/*
 * Static helpers that the screens call directly, with no instances. Most public methods are
 * aliases that pass straight to one worker method per task, so a change to a worker reaches every
 * alias that names it. There are two pieces of shared state. The first is the pair of cached
 * typefaces: the font, tab, cell and dashboard helpers all reach them through loadTypefaces. The
 * second is the static year: getAdjacentMonthName sets and moves it, and getDaysInMonth and
 * buildDateString read it. A month screen therefore calls getAdjacentMonthName with current true
 * before it builds dates. Date text goes through one private format helper, which falls back to
 * dd-MM-yyyy and uses English names.
 */
package com.belbevo.demotransport.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.domains.ConstantSpinnerBean;
import com.belbevo.demotransport.domains.tables.DashboardItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: the app's typefaces and text styles, dates and months, files and images,
 * server URLs, colours, dialogs, permission and connectivity checks, device information.
 * Where the screens call one helper by several names, the other names hand on to it.
 */
public class AppUtil {

    /** The format of dates exchanged with the server, and the default where a format is "". */
    public static final String DATE_FORMAT = "dd-MM-yyyy";

    /** Month names, January first: the month screens' names and keys. */
    public static String[] monthNames = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    /** Weekday headers of the calendar grids, Sunday first. */
    public static String[] weekDayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Both names point to one array object, so changing an element through either name changes it
     * for both.
     */
    public static String[] weekdayNames = weekDayNames;
    /**
     * The year of the month a month screen shows. 0 means not set: the next call for the current
     * month sets it to this year; moving a month across a year's end moves it.
     */
    public static int year;
    /** The image a notification shows beside its text, in the app's files folder. */
    public static String notifyImageName = "notify_image.png";

    /**
     * Holds colour resource ids rather than colour values, so callers resolve them before
     * painting. getAttendanceColor(int) cycles through the six entries by position.
     */
    private static final int[] POSITION_COLORS = {R.color.colorPrimary, R.color.green_400,
            R.color.orange_a400, R.color.red_400, R.color.colorPrimaryDark, R.color.colorAccent};
    /**
     * Holds the same kind of resource ids in a different order; getChartColor cycles through these
     * six.
     */
    private static final int[] CHART_COLORS = {R.color.colorPrimary, R.color.green_400, R.color.red_400,
            R.color.orange_a400, R.color.text_gray, R.color.colorAccent};

    /**
     * Both are null until loadTypefaces first runs. Being static, they are shared by every context
     * and screen for the life of the process.
     */
    private static Typeface regularTypeface, boldTypeface;

    // region Typefaces and text styles

    public static void loadTypefaces(Context context) {
        // Each face is created from its asset file only while its field is still null. Later calls
        // reuse the cached object instead of reading the asset again.
        if (regularTypeface == null)
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
        if (boldTypeface == null)
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
    }

    public static Typeface getRegularTypeface(Context context) {
        // Loads first, so callers never need to call loadTypefaces themselves.
        loadTypefaces(context);
        return regularTypeface;
    }

    public static Typeface getBoldTypeface(Context context) {
        // Loads both faces if needed, then returns the bold one.
        loadTypefaces(context);
        return boldTypeface;
    }

    /** The font of the icon glyphs (the regular font, which holds the symbols they use). */
    public static Typeface getSolidIconTypeface(Context context) {
        return getRegularTypeface(context);
    }

    /**
     * The icon, specialized and calendar getters all end at the regular face by way of
     * getSolidIconTypeface.
     */
    public static Typeface getIconTypeface(Context context) {
        return getSolidIconTypeface(context);
    }

    public static Typeface getSpecializedFont(Context context) {
        return getSolidIconTypeface(context);
    }

    public static Typeface getCalendarTypeface(Context context) {
        return getSolidIconTypeface(context);
    }

    /**
     * The plain, message, edit text and dropdown getters below are further names for the regular
     * face.
     */
    public static Typeface getTypeface(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getRegularFont(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getMessageTypeface(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getEditTextTypeface(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getDropdownTypeface(Context context) {
        return getRegularTypeface(context);
    }

    /**
     * These getters, down to getTitleTypeface, all return the bold face.
     */
    public static Typeface getBoldFont(Context context) {
        return getBoldTypeface(context);
    }

    public static Typeface getSemiBoldTypeface(Context context) {
        return getBoldTypeface(context);
    }

    public static Typeface getMediumFont(Context context) {
        return getBoldTypeface(context);
    }

    public static Typeface getHeaderTypeface(Context context) {
        return getBoldTypeface(context);
    }

    public static Typeface getTitleTypeface(Context context) {
        return getBoldTypeface(context);
    }

    /** Values and body text: the regular font. */
    public static void setRegularFontFromAssets(TextView view, Context context) {
        view.setTypeface(getRegularTypeface(context));
    }

    /** Labels, headings, titles and buttons: the bold font. */
    public static void setBoldFont(TextView view, Context context) {
        view.setTypeface(getBoldTypeface(context));
    }

    /**
     * The setters from here through applyRemarkFont hand the view to setRegularFontFromAssets.
     * From setLabelFont onward they hand it to setBoldFont, so changing either worker restyles
     * every view set through its group.
     */
    public static void setRegularFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyTextStyle(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setValueFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyBodyStyle(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setSecondaryTextStyle(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setTextTypeface(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyTypeface(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setTextViewTypeface(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void styleValueView(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyValueFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setValueTypeface(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setRegularTypeface(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void stylePoweredBy(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyFieldStyle(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void styleValueText(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setEditTextTypeface(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applySecondaryFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyValueStyle(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setupTextView(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void styleText(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setupNoDataView(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void setCaptionFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyTextFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    public static void applyRemarkFont(TextView view, Context context) { setRegularFontFromAssets(view, context); }

    /**
     * From here to the end of the region, every setter gives the bold font.
     */
    public static void setLabelFont(TextView view, Context context) { setBoldFont(view, context); }

    public static void applyLabelStyle(TextView view, Context context) { setBoldFont(view, context); }

    public static void applyHeaderFont(TextView view, Context context) { setBoldFont(view, context); }

    public static void setPrimaryTextStyle(TextView view, Context context) { setBoldFont(view, context); }

    public static void styleLabelView(TextView view, Context context) { setBoldFont(view, context); }

    public static void setButtonFont(TextView view, Context context) { setBoldFont(view, context); }

    public static void setTitleFont(TextView view, Context context) { setBoldFont(view, context); }

    public static void setHeadingFont(TextView view, Context context) { setBoldFont(view, context); }

    public static void applyTitleStyle(TextView view, Context context) { setBoldFont(view, context); }

    public static void applyHeaderStyle(TextView view, Context context) { setBoldFont(view, context); }

    public static void setLabelTypeface(TextView view, Context context) { setBoldFont(view, context); }

    public static void setBoldTypeface(TextView view, Context context) { setBoldFont(view, context); }

    public static void styleLabelText(TextView view, Context context) { setBoldFont(view, context); }

    public static void applyHeadingStyle(TextView view, Context context) { setBoldFont(view, context); }

    public static void setHeaderTypeface(TextView view, Context context) { setBoldFont(view, context); }

    public static void applyPrimaryFont(TextView view, Context context) { setBoldFont(view, context); }

    public static void setupButton(TextView view, Context context) { setBoldFont(view, context); }

    public static void styleLabel(TextView view, Context context) { setBoldFont(view, context); }

    public static void setHeaderFont(TextView view, Context context) { setBoldFont(view, context); }

    public static void applyTitleFont(TextView view, Context context) { setBoldFont(view, context); }

    /** A padded table cell with the given text and background colours (colour values). */
    public static TextView createStyledTextView(Context context, String text, int textColor, int backgroundColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setBackgroundColor(backgroundColor);
        view.setGravity(Gravity.CENTER);
        // The size is in scaled pixels, so the text grows with the user's font-size setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Eight density-independent pixels are converted to real pixels using the screen density.
        // For example, a density of 2.0 gives 16 pixels of padding on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setTypeface(getRegularTypeface(context));
        return view;
    }

    /**
     * Another name for createStyledTextView.
     */
    public static TextView createTableCell(Context context, String text, int textColor, int backgroundColor) {
        return createStyledTextView(context, text, textColor, backgroundColor);
    }

    /** Gives each tab a text view with its page title in the app's bold font. */
    public static void customizeTabs(Context context, TabLayout tabLayout, PagerAdapter adapter) {
        // Works only on the tabs that exist when it is called. With no tabs yet, the loop does
        // nothing, so it has to run after the tab layout has been filled.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt can return null for an index, and such a slot is skipped rather than
            // styled.
            if (tab == null) continue;
            TextView title = new TextView(context);
            // The title comes from the adapter's page at the same index, so tab i shows the title
            // of page i.
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.WHITE);
            title.setTypeface(getBoldTypeface(context));
            // The custom view takes the place of the tab's own text, so the colour and font set
            // here are what the tab shows.
            tab.setCustomView(title);
        }
    }

    public static void setCustomTabViews(Context context, TabLayout tabLayout, PagerAdapter adapter) {
        customizeTabs(context, tabLayout, adapter);
    }

    // endregion

    // region Dates and months

    private static SimpleDateFormat format(String pattern) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe, and a
        // shared one could mix up parses running at the same time. A null or empty pattern both
        // fall back to DATE_FORMAT. The English locale keeps month and weekday words in English,
        // matching monthNames, whatever language the device uses.
        return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? DATE_FORMAT : pattern, Locale.ENGLISH);
    }

    /** Today as dd/MM/yyyy. */
    public static String getCurrentDate() {
        // Uses slashes rather than the dashes of DATE_FORMAT, so this text is not the server's
        // date form.
        return getCurrentDate("dd/MM/yyyy");
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    public static String formatCurrentDate(String pattern) {
        return getCurrentDate(pattern);
    }

    public static String getFormattedCurrentDate(String pattern) {
        return getCurrentDate(pattern);
    }

    public static String getCurrentDateTime() {
        // The time part uses a 24-hour clock, so 2 pm is written as 14:00:00.
        return getCurrentDate(DATE_FORMAT + " HH:mm:ss");
    }

    /** The date the given number of days from today (negative: before today). */
    public static String getOffsetDate(int days, String pattern) {
        // The offset is added to the current moment, so the time of day is kept, and only the date
        // part shows once formatted. For example, days -1 gives yesterday.
        return formatDate(addDays(new Date(), days), pattern);
    }

    public static String getFutureDate(int days, String pattern) {
        return getOffsetDate(days, pattern);
    }

    /** The date in the text, or null when it does not match the format. */
    public static Date parseDate(String date, String pattern) {
        // A null text returns null straight away, without trying to parse it.
        if (date == null) return null;
        try {
            // The formatter is lenient by default, so a day of 32 rolls into the next month
            // instead of failing. Only text that does not fit the pattern at all ends in null.
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String date) {
        return parseDate(date, DATE_FORMAT);
    }

    public static Date parseDateWithFormat(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static Date addDays(Date date, int days) {
        // Uses the device's time zone. Calendar.add carries across month and year ends; for
        // example, one day after the last day of December is the first of January of the next
        // year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /** The date in the format; "" for no date. */
    public static String formatDate(Date date, String pattern) {
        // A null date gives "" rather than an exception, and callers that chain parse and format
        // rely on this.
        return date == null ? "" : format(pattern).format(date);
    }

    /** The date text rewritten from one format into another; "" when it does not parse. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        // A parse failure gives null, which formatDate turns into "", so bad input never throws
        // here.
        return formatDate(parseDate(date, fromPattern), toPattern);
    }

    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    public static String changeDateFormat(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    /** 1 when the first dd-MM-yyyy date is after the second, -1 when before, 0 when the same or unreadable. */
    public static int compareDates(String first, String second) {
        // Both texts are read only as dd-MM-yyyy, so they compare at midnight with no time of day.
        // Text in another format counts as unreadable.
        Date a = parseDate(first), b = parseDate(second);
        // An unreadable date gives 0, the same result as two equal dates, so callers cannot tell
        // the two cases apart.
        if (a == null || b == null) return 0;
        return Integer.signum(a.compareTo(b));
    }

    /** The weekday's full name of the date. */
    public static String getDayOfWeek(String date, String pattern) {
        // The EEEE pattern with the English locale gives the full weekday name, such as Monday.
        // Unparseable text gives "".
        return formatDate(parseDate(date, pattern), "EEEE");
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** This month, January = 0. */
    public static int getCurrentMonthIndex() {
        // Calendar months count from zero, so this value indexes monthNames directly, as
        // getCurrentMonthName does.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getCurrentMonthName() {
        return monthNames[getCurrentMonthIndex()];
    }

    /** The month's number, January = 1; 0 for an unknown name. */
    public static int getMonthNumber(String monthName) {
        // The match ignores case, so "march" gives 3. A null name matches nothing and gives 0.
        for (int i = 0; i < monthNames.length; i++)
            if (monthNames[i].equalsIgnoreCase(monthName)) return i + 1;
        return 0;
    }

    /** The number of days of the named month in {@link #year}. */
    public static int getDaysInMonth(String monthName) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops today's fields, so a day-of-month such as 31 cannot push the month
        // forward before the maximum is read.
        calendar.clear();
        // A year of 0 uses the current year without storing it. An unknown name gives -1 before
        // the clamp, so it falls back to January. February gives 29 in a leap year and 28
        // otherwise.
        calendar.set(year == 0 ? getCurrentYear() : year, Math.max(getMonthNumber(monthName) - 1, 0), 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * A month screen's month. With current true: this month's name, setting {@link #year} to this
     * year when it is not set. Otherwise the month after (action 0) or before (action 1) the named
     * one, moving {@link #year} across a year's end.
     */
    public static String getAdjacentMonthName(boolean current, int action, String monthName) {
        if (current) {
            // The year is set only while it is 0. A year already moved by earlier paging is kept
            // when the screen returns to the current month.
            if (year == 0) year = getCurrentYear();
            return getCurrentMonthName();
        }
        // An unknown name gives -1 here. With action 0 it becomes January. With any other action
        // it becomes -2, so it wraps to December and the year goes down by one.
        int month = getMonthNumber(monthName) - 1;
        // Only 0 means the next month; any other action value steps back.
        if (action == 0) {
            month++;
            if (month > 11) {
                month = 0;
                // For example, December with action 0 gives January and adds one to the year.
                year++;
            }
        } else {
            month--;
            if (month < 0) {
                month = 11;
                // For example, January stepping back gives December and takes one from the year.
                year--;
            }
        }
        return monthNames[month];
    }

    public static String getMonth(boolean current, int action, String monthName) {
        return getAdjacentMonthName(current, action, monthName);
    }

    /**
     * A date in the named month of {@link #year}: with day -1 the month alone as MM-yyyy (the form
     * of {@link #formatMonthYear}), else the day as dd-MM-yyyy.
     */
    public static String buildDateString(int day, String monthName) {
        // The month is padded to two digits and the year to four, so month 3 gives "03-" followed
        // by the four-digit year. An unknown month gives "00", and a year still at 0 gives "0000".
        String monthYear = String.format(Locale.ENGLISH, "%02d-%04d", getMonthNumber(monthName), year);
        // Day -1 is the marker for a month-only result. Any other day is padded to two digits and
        // put in front, so day 7 gives "07-03-" followed by the year.
        return day == -1 ? monthYear : String.format(Locale.ENGLISH, "%02d-%s", day, monthYear);
    }

    public static String shiftMonth(int day, String monthName) {
        return buildDateString(day, monthName);
    }

    /** The month of a dd-MM-yyyy date as MM-yyyy; "" when it does not parse. */
    public static String formatMonthYear(String date) {
        // The date is parsed as dd-MM-yyyy and written back as only its month and year, so the day
        // is dropped.
        return formatDate(date, DATE_FORMAT, "MM-yyyy");
    }

    public static String getSessionStartMonth(String date) {
        return formatMonthYear(date);
    }

    // endregion

    // region Files and images

    /** The MIME type by the file's extension, e.g. image/jpeg; "" when unknown. */
    public static String getMimeType(String path) {
        // Builds a file Uri from the path and lets MimeTypeMap take the extension from its text.
        // String.valueOf keeps a null path from throwing at this point.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(String.valueOf(path))).toString());
        if (extension == null || extension.isEmpty()) {
            // When the Uri-based lookup finds no extension, the text after the last dot is used
            // instead. For example, "report.PDF" gives "PDF", which is lowered at the lookup.
            int dot = String.valueOf(path).lastIndexOf('.');
            extension = dot >= 0 ? path.substring(dot + 1) : "";
        }
        // The extension is lowercased before the lookup.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
        return type != null ? type : "";
    }

    public static String getFileType(String path) {
        return getMimeType(path);
    }

    public static String getImagePath(String path) {
        return getMimeType(path);
    }

    /** The last part of the path. */
    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole text is kept. "a/b.pdf" gives "b.pdf",
        // and a path ending in a slash gives "".
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameFromPath(String path) {
        return getFileName(path);
    }

    /** The file's size in whole megabytes; -1 when it can't be read. */
    public static long getFileSizeInMb(String path) {
        File file = path == null ? null : new File(path);
        // A missing file, a directory or a null path all give -1, which keeps them apart from a
        // real size.
        if (file == null || !file.isFile()) return -1;
        // Integer division rounds down, so 1,572,864 bytes gives 1, and any file under one
        // mebibyte gives 0 even when it is not empty.
        return file.length() / (1024 * 1024);
    }

    /** The file's bytes; none when it can't be read. */
    public static byte[] readFileBytes(File file) {
        // The try-with-resources block closes the stream on both success and failure. The file is
        // copied in 8 KB chunks into memory.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            // A read error partway through throws away what was already read. Callers see an empty
            // array, just as they would for an empty file.
            return new byte[0];
        }
    }

    /** The image at the path, scaled down by powers of two to at most 1024 pixels a side. */
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, so no pixel memory is used for a large
        // photo.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The loop doubles the sample while the image after the next halving would still be at
        // least 1024 on either side. A 4000 by 3000 image stops at 2 and decodes at about 2000 by
        // 1500. An undecodable file leaves the sizes non-positive, so the loop is skipped.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= 1024 || options.outHeight / (sample * 2) >= 1024) sample *= 2;
        // New options are made because the old ones still have inJustDecodeBounds set, which would
        // return no bitmap from the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap decodeBitmapFromPath(String path) {
        return decodeFile(path);
    }

    public static Bitmap getBitmapFromPath(String path) {
        return decodeFile(path);
    }

    /** The image at the path, turned upright as its camera orientation tag says. */
    public static Bitmap getRotatedBitmap(String path) {
        // The image is sampled down first, so the rotation works on the smaller bitmap.
        Bitmap bitmap = decodeFile(path);
        if (bitmap == null) return null;
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled. Mirrored orientation values, and a tag
            // that cannot be read, leave the image as it was decoded.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException ignored) {
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Makes a new bitmap with width and height swapped for 90 and 270 degrees; true turns on
        // smoothing. The sampled original is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The image as Base64 text, PNG for a .png path and JPEG otherwise; "" for no image. */
    public static String encodeImage(String path, Bitmap bitmap) {
        if (bitmap == null) return "";
        // The .png check ignores case. Everything else is saved as JPEG, which drops any
        // transparency.
        boolean png = path != null && path.toLowerCase(Locale.ENGLISH).endsWith(".png");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 affects only JPEG, since PNG is lossless and ignores the value.
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the whole encoding on one line, with no line breaks inside it.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String encodeImageToBase64(String path, Bitmap bitmap) {
        return encodeImage(path, bitmap);
    }

    public static String encodeBitmap(String path, Bitmap bitmap) {
        return encodeImage(path, bitmap);
    }

    public static String getBase64OfFile(String path, Bitmap bitmap) {
        return encodeImage(path, bitmap);
    }

    /** Saves the image as a JPEG in the app's pictures folder and returns its file Uri. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        // The app's own external pictures folder can be null when that storage is not available,
        // and then the internal files folder is used instead.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) folder = context.getFilesDir();
        // The result of mkdirs is not checked. If the folder still cannot be made, the stream
        // below fails and the method returns null.
        folder.mkdirs();
        // The name comes from the current millisecond, so a second save in the same millisecond
        // writes over the first.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        // Returns a plain file Uri, not a FileProvider content Uri.
        return Uri.fromFile(file);
    }

    public static Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        return getImageUri(context, bitmap);
    }

    /**
     * The file path of a picked or saved file: a file Uri's path, the media store's path of a
     * content Uri, or else a copy of its content in the app's cache; "" when there is none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return "";
        // A file Uri already carries the path.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Asks the content provider for the media DATA column. A provider that rejects the query
        // throws a runtime exception, which is caught so the code falls through to copying.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A null cursor, an empty result or a null DATA value also falls through to the copy
            // below.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (RuntimeException ignored) {
        }
        // The copy is named after the last part of the Uri path, so two picks with the same name
        // share one cache file. A null or slash-ended path gives an empty name, which points at
        // the cache folder itself; the output stream then fails, and the method returns "".
        File copy = new File(context.getCacheDir(), getFileName(uri.getPath()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return "";
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            // Returns the cache copy's path only after the whole stream has been copied.
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    public static String getRealPath(Context context, Uri uri) {
        return getRealPathFromUri(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return getRealPathFromUri(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getRealPathFromUri(context, uri);
    }

    /** The named image in the app's files folder, or null. */
    public static Bitmap loadImageBitmap(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // The isFile check gives null for a missing name or a directory without trying to decode
        // it. notifyImageName is a name that can be passed here.
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Opens the file with an app that shows its type. */
    public static void openFileWithIntent(Context context, String name, String path) {
        File file = new File(path);
        // A missing file shows the file_not_exist_alert string as a toast and opens nothing.
        if (!file.exists()) {
            showToast(context, context.getString(R.string.file_not_exist_alert));
            return;
        }
        // The authority is the package name plus ".provider". It has to match the provider
        // declared for the app, and the file has to sit under a folder that provider shares, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The type is taken from the display name when that has an extension, and from the path
        // otherwise. This way, a file saved under a generic name can still open in the right kind
        // of app.
        String type = getMimeType(name != null && name.contains(".") ? name : path);
        intent.setDataAndType(uri, type.isEmpty() ? "*/*" : type);
        // The receiving app gets a content Uri it could not otherwise read, so a read grant is
        // attached.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, requires the new-task flag.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "No app can open " + getFileName(path));
        }
    }

    public static void openFile(Context context, String name, String path) {
        openFileWithIntent(context, name, path);
    }

    public static void notifyFileDownloaded(Context context, String name, String path) {
        openFileWithIntent(context, name, path);
    }

    /**
     * Where a download is saved, in the app's downloads folder: under the URL's file name, or,
     * when the second value is only an extension, under a new name with it; "" when there is
     * no folder.
     */
    public static String createDownloadFilePath(Context context, String urlOrExtension, boolean isExtension) {
        // Prefers the app's external downloads folder and falls back to a "downloads" folder
        // inside internal storage.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) folder = new File(context.getFilesDir(), "downloads");
        // A folder that neither exists nor can be made gives "", which callers see in place of a
        // path.
        if (!folder.isDirectory() && !folder.mkdirs()) return "";
        String name;
        if (isExtension) {
            // The extension is appended as given, so callers include the dot. For example, ".pdf"
            // gives "FILE_" plus the milliseconds plus ".pdf".
            name = "FILE_" + System.currentTimeMillis() + urlOrExtension;
        } else {
            // The Uri path excludes any query, so a URL ending in "/files/report.pdf?v=2" gives
            // "report.pdf".
            name = getFileName(Uri.parse(urlOrExtension).getPath());
            // A URL ending in a slash has no file name, so a generic timestamped name is used,
            // with no extension.
            if (name.isEmpty()) name = "FILE_" + System.currentTimeMillis();
        }
        return new File(folder, name).getPath();
    }

    public static String createDownloadPath(Context context, String urlOrExtension, boolean isExtension) {
        return createDownloadFilePath(context, urlOrExtension, isExtension);
    }

    public static String getDownloadDestination(Context context, String urlOrExtension, boolean isExtension) {
        return createDownloadFilePath(context, urlOrExtension, isExtension);
    }

    public static String getDownloadPath(Context context, String url) {
        // Always uses the URL's own file name.
        return createDownloadFilePath(context, url, false);
    }

    // endregion

    // region Server URLs and text

    /** A full URL on the current server for a path the server gave; full URLs stay as they are. */
    public static String buildServerUrl(Context context, String path) {
        // A null path stays null instead of becoming the base URL alone.
        if (path == null) return null;
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        // One leading slash is dropped so that the join adds only the slash written here. A base
        // URL that itself ends in a slash would still give two slashes.
        return ServerData.getInstance().getBaseUrl() + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String getImageUrl(Context context, String path) {
        return buildServerUrl(context, path);
    }

    public static String getFileUrl(Context context, String path) {
        return buildServerUrl(context, path);
    }

    public static String buildUrl(Context context, String path) {
        return buildServerUrl(context, path);
    }

    /** The URL with its spaces encoded; "" for none. */
    public static String formatUrl(String url) {
        // Trimming happens first, so outer spaces are dropped, and only the spaces inside become
        // %20. Other characters are left alone.
        return url == null ? "" : url.trim().replace(" ", "%20");
    }

    /** The text between the first open mark and the next close mark after it; "" when absent. */
    public static String substringBetween(String text, String open, String close) {
        if (text == null) return "";
        int start = text.indexOf(open);
        if (start < 0) return "";
        // The search for the close mark starts after the open mark, so a close mark before it is
        // ignored. For example, "a]b[c]d" with [ and ] gives "c".
        start += open.length();
        int end = text.indexOf(close, start);
        // An open mark with no close mark after it gives "", not the rest of the text.
        return end < 0 ? "" : text.substring(start, end);
    }

    /**
     * Capitalises the first character and each one after whitespace, and lowercases the rest.
     * "hELLO wORLD" gives "Hello World". Hyphens do not start a new word, so "full-time" gives
     * "Full-time".
     */
    public static String toTitleCase(String text) {
        if (text == null) return "";
        StringBuilder result = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toCharArray()) {
            result.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            start = Character.isWhitespace(c);
        }
        return result.toString();
    }

    public static boolean isNullOrEmpty(String text) {
        // Text of only spaces counts as empty.
        return text == null || text.trim().isEmpty();
    }

    // endregion

    // region Colours

    /** A colour resource for a list position, repeating. */
    public static int getAttendanceColor(int position) {
        // Math.abs keeps negative positions inside the array. Position 7 gives index 1, green_400,
        // and -2 gives index 2.
        return POSITION_COLORS[Math.abs(position) % POSITION_COLORS.length];
    }

    public static int getAvatarColor(int position) {
        return getAttendanceColor(position);
    }

    public static int getColorForPosition(int position) {
        return getAttendanceColor(position);
    }

    public static int getColorByPosition(int position) {
        return getAttendanceColor(position);
    }

    /**
     * The colour resource of an attendance status (present, absent, leave, half day, holiday, by
     * name or short code); 0 for none.
     */
    public static int getAttendanceColor(String status, String color) {
        // Trimming and uppercasing let " present " and "p" both match. A null status becomes "",
        // which falls to the default.
        switch (status == null ? "" : status.trim().toUpperCase(Locale.ENGLISH)) {
            case "P":
            case "PRESENT":
                return R.color.green_400;
            case "A":
            case "AB":
            case "ABSENT":
                return R.color.red_400;
            case "L":
            case "LEAVE":
                return R.color.orange_300;
            case "HD":
            case "HALF DAY":
                return R.color.orange_a400;
            case "H":
            case "HOLIDAY":
                return R.color.colorPrimary;
            default:
                // 0 is not a resource id, so callers check for it before resolving a colour.
                return 0;
        }
    }

    public static int getTeacherAttendanceColor(String status, String color) {
        return getAttendanceColor(status, color);
    }

    /** A colour resource for a chart's data set, repeating (callers resolve it through ResourcesCompat). */
    public static int getChartColor(int index) {
        // Cycles the same way as the position colours: index 6 comes back to colorPrimary.
        return CHART_COLORS[Math.abs(index) % CHART_COLORS.length];
    }

    // endregion

    // region Messages and dialogs

    public static void showToast(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, which in practice means callers run this on
        // the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /** A message dialog with an OK button. */
    public static void showAlert(Context context, String message) {
        // A null click listener means OK only closes the dialog.
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A Yes/No question; with showNegative false it only has the Yes button. */
    public static void showConfirmDialog(Context context, Listeners.DialogListener listener, String message, boolean showNegative) {
        showConfirmDialog(context, listener, message, showNegative, "Yes", "No");
    }

    public static void showConfirmDialog(final Context context, final Listeners.DialogListener listener, String message,
                                         boolean showNegative, String positiveText, String negativeText) {
        // Not cancelable, so the back key and taps outside cannot close it; a button press is the
        // only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is handed to the listener along with the choice.
                        listener.onPositiveClick(dialog);
                    }
                });
        // Without the No button, onNegativeClick is never called, and the listener hears only the
        // positive choice.
        if (showNegative)
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onNegativeClick(dialog);
                }
            });
        builder.show();
    }

    public static void showConfirmationDialog(Context context, Listeners.DialogListener listener, String message, boolean showNegative) {
        showConfirmDialog(context, listener, message, showNegative);
    }

    public static void showConfirmationDialog(Context context, Listeners.DialogListener listener, String message,
                                              boolean showNegative, String positiveText, String negativeText) {
        showConfirmDialog(context, listener, message, showNegative, positiveText, negativeText);
    }

    public static void showCustomConfirmDialog(Context context, Listeners.DialogListener listener, String message, boolean showNegative) {
        showConfirmDialog(context, listener, message, showNegative);
    }

    public static void showCustomConfirmDialog(Context context, Listeners.DialogListener listener, String message,
                                               boolean showNegative, String positiveText, String negativeText) {
        showConfirmDialog(context, listener, message, showNegative, positiveText, negativeText);
    }

    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view. With nothing focused, it returns without
        // hiding the keyboard.
        View view = activity.getCurrentFocus();
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // endregion

    // region Connectivity, location and permissions

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service counts as no network instead of throwing.
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        // Connected means only that a network link is up; it does not prove the server can be
        // reached.
        return network != null && network.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isGpsEnabled(Context context) {
        return isLocationEnabled(context);
    }

    /**
     * True when all are granted; otherwise, from a screen, asks for the missing ones. A request that
     * starts with the location permission answers under 122, the code that SplashActivity's tracking
     * waits for.
     */
    private static boolean checkPermissions(Context context, boolean request, String... permissions) {
        boolean granted = true;
        // The &= keeps going through all the permissions, and any single missing one makes the
        // result false.
        for (String permission : permissions)
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        // Only an Activity can show the request, so from any other context this just returns
        // false. The answer arrives later, in the screen's permission callback, while this call
        // has already returned false. Requests whose first entry is fine location use code 122
        // (checkLocationPermission and checkLocationAndStoragePermission); all the other checks
        // use 1.
        if (!granted && request && context instanceof Activity)
            ActivityCompat.requestPermissions((Activity) context, permissions,
                    permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) ? 122 : 1);
        return granted;
    }

    public static boolean checkStoragePermission(Context context) {
        // true means the user is asked whenever the permission is missing.
        return checkPermissions(context, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasStoragePermission(Context context) {
        return checkStoragePermission(context);
    }

    public static boolean hasPermissions(Context context) {
        return checkStoragePermission(context);
    }

    public static boolean checkCameraAndStoragePermission(Context context) {
        return checkPermissions(context, true, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkLocationPermission(Context context) {
        return checkPermissions(context, true, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasLocationPermission(Context context) {
        return checkLocationPermission(context);
    }

    public static boolean canAccessLocation(Context context) {
        return checkLocationPermission(context);
    }

    public static boolean checkLocationAndStoragePermission(Context context) {
        return checkPermissions(context, true, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkStorageAndAudioPermission(Context context) {
        return checkPermissions(context, true, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    // endregion

    // region Dashboard

    private static final Object[][] STUDENT_ITEMS = {
            {"circulars", "Circulars", R.string.glyph_message}, {"homework", "Homework", R.string.glyph_pen},
            {"attendance", "Attendance", R.string.glyph_check}, {"communication", "Communication", R.string.glyph_message},
            {"fee", "Fee", R.string.glyph_money}, {"event_calender", "Calendar", R.string.glyph_sun},
            {"school_news", "School News", R.string.glyph_list}, {"results", "Results", R.string.glyph_star},
            {"achievements", "Achievements", R.string.glyph_star}, {"remarks", "Remarks", R.string.glyph_pen},
            {"student_leaves", "Leaves", R.string.glyph_flag}, {"syllabus", "Syllabus", R.string.glyph_list},
            {"downloads", "Downloads", R.string.glyph_list}, {"library", "Library", R.string.glyph_list},
            {"image_gallary", "Image Gallery", R.string.glyph_picture}, {"timetable", "Time Table", R.string.glyph_clock},
            {"meal_menu", "Meal Menu", R.string.glyph_cup}, {"transport", "Transport", R.string.glyph_bus},
            {"bustraking1", "Bus Tracking", R.string.glyph_bus}, {"attender", "Attender", R.string.glyph_person},
            {"student_feedback", "Feedback", R.string.glyph_message}, {"student_salesItem", "Sales Items", R.string.glyph_money},
            {"my_profile", "My Profile", R.string.glyph_person}, {"web", "Website", R.string.glyph_home},
            {"facebook", "Facebook", R.string.glyph_home}, {"location", "Location", R.string.glyph_home}};

    /**
     * Rows have the same shape as the student rows: key, display name and glyph string resource.
     * The list keeps the array's order.
     */
    private static final Object[][] TEACHER_ITEMS = {
            {"teacher_circulars", "Circulars", R.string.glyph_message}, {"teacher_homework", "Homework", R.string.glyph_pen},
            {"teacher_attendance", "Attendance", R.string.glyph_check}, {"teacherself_attendance", "My Attendance", R.string.glyph_check},
            {"teacher_communicate", "Communication", R.string.glyph_message}, {"teacher_calendar", "Calendar", R.string.glyph_sun},
            {"teacher_news", "School News", R.string.glyph_list}, {"teacher_remarks", "Remarks", R.string.glyph_pen},
            {"teacherself_leaves", "My Leaves", R.string.glyph_flag}, {"teacher_leaves", "Student Leaves", R.string.glyph_flag},
            {"tch_mystudent", "My Students", R.string.glyph_person}, {"teacher_downloads", "Downloads", R.string.glyph_list},
            {"teacher_library", "Library", R.string.glyph_list}, {"teacher_image_gallary", "Image Gallery", R.string.glyph_picture},
            {"teacher_timetable", "Time Table", R.string.glyph_clock}, {"teacher_birthday", "Birthdays", R.string.glyph_heart},
            {"teacher_staff_birthday", "Staff Birthdays", R.string.glyph_heart}, {"teacher_meeting_remark", "Meeting Remarks", R.string.glyph_pen},
            {"teacher_mytask", "My Tasks", R.string.glyph_list}, {"teacher_assignedtask", "Assigned Tasks", R.string.glyph_list},
            {"start_my_day", "Start My Day", R.string.glyph_sun}, {"inspection", "Inspection", R.string.glyph_check},
            {"teachr_profile", "My Profile", R.string.glyph_person}};

    private static final Object[][] ADMIN_ITEMS = {
            {"admin_circular", "Circulars", R.string.glyph_message}, {"admin_homeworks", "Homework", R.string.glyph_pen},
            {"admin_attendance", "Staff Attendance", R.string.glyph_check}, {"admin_student_att_detail", "Student Attendance", R.string.glyph_check},
            {"adminself_attendance", "My Attendance", R.string.glyph_check}, {"admin_hostel_attendance", "Hostel Attendance", R.string.glyph_check},
            {"admin_communication", "Communication", R.string.glyph_message}, {"admin_smsportal", "SMS Portal", R.string.glyph_message},
            {"admin_schoolmailbox", "School Mailbox", R.string.glyph_message}, {"admin_fee", "Fee", R.string.glyph_money},
            {"admin_calendar", "Calendar", R.string.glyph_sun}, {"admin_school_news", "School News", R.string.glyph_list},
            {"admin_remarks", "Remarks", R.string.glyph_pen}, {"admin_libary", "Library", R.string.glyph_list},
            {"admin_image_gallary", "Image Gallery", R.string.glyph_picture}, {"admin_timetable", "Time Table", R.string.glyph_clock},
            {"admin_birthday", "Birthdays", R.string.glyph_heart}, {"admin_staff_birthday", "Staff Birthdays", R.string.glyph_heart},
            {"admin_meeting_remark", "Meeting Remarks", R.string.glyph_pen}, {"admin_mytask", "My Tasks", R.string.glyph_list},
            {"admin_assignedtask", "Assigned Tasks", R.string.glyph_list}, {"admin_inspection", "Inspection", R.string.glyph_check},
            {"admin_studentsdetail", "Students", R.string.glyph_person}, {"admin_studentinfo", "Student Info", R.string.glyph_person},
            {"admin_staff", "Staff", R.string.glyph_person}, {"admin_admission", "Admissions", R.string.glyph_person},
            {"admin_visitors", "Visitors", R.string.glyph_person}, {"admin_userlogininfo", "Login Info", R.string.glyph_list},
            {"onlinereport", "Reports", R.string.glyph_list}, {"admin_manage_website", "Manage Website", R.string.glyph_gear},
            {"lattitude_langtitude", "Vehicle Tracking", R.string.glyph_bus}};

    /**
     * Each row is cast to String, String and Integer, so a row of any other shape throws
     * ClassCastException when the list is built.
     */
    private static List<DashboardItem> dashboardItems(Context context, Object[][] items) {
        List<DashboardItem> list = new ArrayList<>();
        for (Object[] item : items)
            list.add(new DashboardItem((String) item[0], (String) item[1], (Integer) item[2], getSolidIconTypeface(context)));
        // A new list is built on every call, so a caller can change its copy without affecting
        // other screens.
        return list;
    }

    /** The dashboard tiles of a student or parent: key, name, glyph. */
    public static List<DashboardItem> getStudentDashboardItems(Context context) {
        return dashboardItems(context, STUDENT_ITEMS);
    }

    public static List<DashboardItem> getTeacherDashboardItems(Context context) {
        return dashboardItems(context, TEACHER_ITEMS);
    }

    public static List<DashboardItem> getAdminDashboardItems(Context context) {
        return dashboardItems(context, ADMIN_ITEMS);
    }

    /**
     * Primary, secondary and tertiary map to the student, teacher and admin lists in that order.
     */
    public static List<DashboardItem> getPrimaryDashboardItems(Context context) {
        return getStudentDashboardItems(context);
    }

    public static List<DashboardItem> getSecondaryDashboardItems(Context context) {
        return getTeacherDashboardItems(context);
    }

    public static List<DashboardItem> getTertiaryDashboardItems(Context context) {
        return getAdminDashboardItems(context);
    }

    // endregion

    // region Device and app

    public static String getAndroidVersion() {
        // The user-visible release text of the platform, not the API level number.
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceManufacturer() {
        return getManufacturer();
    }

    /** The app's version code as text; "" when unknown. */
    public static String getAppVersionCode(Context context) {
        try {
            // Looks up the app's own package and turns the integer version code into text.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup declares a checked exception, so the catch is required; it gives "".
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        return getAppVersionCode(context);
    }

    // endregion

    /** The day parts a leave can start or end on; the id is what the leave services send. */
    public static ArrayList<ConstantSpinnerBean> getHalfDayTypes() {
        ArrayList<ConstantSpinnerBean> types = new ArrayList<>();
        // Ids are strings "1" to "3", in the order Full Day, First Half, Second Half.
        types.add(new ConstantSpinnerBean("1", "Full Day"));
        types.add(new ConstantSpinnerBean("2", "First Half"));
        types.add(new ConstantSpinnerBean("3", "Second Half"));
        return types;
    }

    /** The leave types to offer while the LeaveType table is empty, after the prompt entry. */
    public static ArrayList<ConstantSpinnerBean> getLeaveTypes() {
        ArrayList<ConstantSpinnerBean> types = new ArrayList<>();
        // The first entry has an empty id and a prompt label from resources. Reading that label
        // needs the application context from MainApplication, so this runs only once the
        // application exists.
        types.add(new ConstantSpinnerBean("", MainApplication.getContext().getString(R.string.selectLeaveType)));
        // The fixed leave types start at id "1", after the prompt entry.
        types.add(new ConstantSpinnerBean("1", "Casual Leave"));
        types.add(new ConstantSpinnerBean("2", "Sick Leave"));
        return types;
    }
}
