/*
 * Robolectric tests that launch MainActivity, drive its date picker dialog and buttons through
 * real clicks, and check the label texts, the remembered birthday and the share intent. The
 * helpers open the picker by clicking the birthday label, then pick a date through the dialog's
 * positive button, then idle the main looper before any label is read. Several tests pin
 * activity.calendarToday before picking, so the expected ages do not depend on the day the tests
 * run.
 */
package com.sylabex.kalkulatorusia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order is fixed: birthday, age in years, months and days, then months and days to the
     * next birthday. assertLabels matches expected values to labels by this order.
     */
    static final int[] LABELS = {R.id.lblbirthday, R.id.lblusiatahun, R.id.lblusiabulan,
            R.id.lblusiahari, R.id.lblnextbulan, R.id.lblnexthari};

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static DatePicker openPicker(MainActivity activity) {
        activity.findViewById(R.id.lblbirthday).performClick();
        // This relies on the click having just shown a DatePickerDialog; the cast fails if the
        // latest dialog is anything else.
        return ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
    }

    static void pick(MainActivity activity, int year, int month, int day) {
        openPicker(activity).updateDate(year, month, day);
        ((DatePickerDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the labels are updated before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertLabels(MainActivity activity, String... expected) {
        // Only as many labels as values given are compared; any later labels are not checked.
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(activity, LABELS[i]));
        }
    }

    static void assertPicker(DatePicker picker, int year, int month, int day) {
        assertEquals(year, picker.getYear());
        // Months are zero-based as in Calendar, so March is 2.
        assertEquals(month, picker.getMonth());
        assertEquals(day, picker.getDayOfMonth());
    }

    @Test
    public void startShowsLabelTodayAndAdThroughCalligraphy() {
        MainActivity activity = start();
        assertEquals("Kalkulator Usia", activity.getActionBar().getTitle());
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()),
                text(activity, R.id.lbldatetoday));
        // The stub AdView shows "Ad" only after loadAd, so this proves an ad was requested at
        // start.
        assertEquals("Ad", text(activity, R.id.adView));
        assertEquals(Boolean.TRUE, activity.findViewById(R.id.lbldatetoday)
                .getTag(uk.co.chrisjenx.calligraphy.R.id.calligraphy_tag_id));
    }

    @Test
    public void pickShowsBirthdayAgeAndNextBirthday() {
        MainActivity activity = start();
        Calendar today = Calendar.getInstance();
        assertPicker(openPicker(activity), today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        // This is set after the picker was checked, so the picker still opened on the real date.
        // For 10 Jan 2024 against 20 Mar 2000, the expected figures fit this trace: days 10 − 20 =
        // −10, borrow 31 to get 21; months 0 − 2 − 1 = −3, add 12 to get 9; years 23. The next
        // birthday is 2 months and 10 days away.
        activity.calendarToday.set(2024, Calendar.JANUARY, 10);
        pick(activity, 2000, Calendar.MARCH, 20);
        assertLabels(activity, "20 Mar 2000", "23", "9", "21", "2", "10");
    }

    @Test
    public void ageAndNextBirthdayBorrowByLaunchMonthAndDay() {
        MainActivity activity = start();
        // Launch month and day in 2024, then the labels for a birthday of 20 Mar 2000.
        int[][] cases = {{Calendar.MAY, 10, 24, 1, 20, 10, 10}, {Calendar.MARCH, 10, 23, 11, 19, 0, 10},
                {Calendar.MARCH, 20, 24, 0, 0, 0, 0}, {Calendar.MAY, 25, 24, 2, 5, 9, 23}};
        for (int[] c : cases) {
            // The same activity is reused, so each pass overwrites the labels left by the previous
            // one.
            activity.calendarToday.set(2024, c[0], c[1]);
            pick(activity, 2000, Calendar.MARCH, 20);
            assertLabels(activity, "20 Mar 2000", "" + c[2], "" + c[3], "" + c[4], "" + c[5], "" + c[6]);
        }
    }

    @Test
    public void pickerReopensOnSavedDateAfterNewLaunch() {
        pick(start(), 2000, Calendar.MARCH, 20);
        // A second, separate activity opens its picker on the picked date, so the choice outlives
        // the instance that made it.
        assertPicker(openPicker(start()), 2000, Calendar.MARCH, 20);
    }

    @Test
    public void refreshZeroesLabelsAndKeepsSavedDate() {
        MainActivity activity = start();
        pick(activity, 2000, Calendar.MARCH, 20);
        activity.findViewById(R.id.btnrefresh).performClick();
        // Refresh sets all six labels to 0 but keeps the stored birthday, as the reopened picker
        // shows.
        assertLabels(activity, "0", "0", "0", "0", "0", "0");
        assertPicker(openPicker(activity), 2000, Calendar.MARCH, 20);
    }

    @Test
    public void shareSendsAgeFromLabels() {
        MainActivity activity = start();
        activity.calendarToday.set(2024, Calendar.JANUARY, 10);
        pick(activity, 2000, Calendar.MARCH, 20);
        activity.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser that wraps an ACTION_SEND intent. Its text joins the label values
        // 23, 9, 21 and 2, 10 for the 10 Jan 2024 launch with Indonesian words.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Kalkulator Umur", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.sylabex.kalkulatorusia\n"
                + "usia 23 tahun 9 bulan 21 hari birthday berikutnya 2 bulan 10 hari",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
