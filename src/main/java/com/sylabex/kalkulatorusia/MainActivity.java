/*
 * Shows today's date, lets the user pick a birth date, and displays the age in years, months and
 * days, plus the months and days until the next birthday. Today is captured once in onCreate into
 * calendarToday. showCalendar opens a date picker whose callback stores the chosen date in
 * calendarBirthday and in preferences. It then passes the dates to calculateAge twice, once for
 * the age and once for the wait until the next birthday. The refresh and share buttons work only
 * on the label texts, so sharing sends whatever the labels currently show.
 */
package com.sylabex.kalkulatorusia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends Activity {
    TextView lblbirthday,lblusiatahun,lblusiabulan, lblusiahari,lblnextbulan, lblnexthari;
    Calendar calendarToday,calendarBirthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Captured once at creation. Every later age and next-birthday calculation measures
        // against this instant, including its time of day, until the activity is created again.
        calendarToday = Calendar.getInstance();
        calendarToday.add(Calendar.MONTH, 0);
        Date today = calendarToday.getTime();
        DateFormat dateFormat = new SimpleDateFormat(
                "dd MMM yyyy");
        String todayAsString = dateFormat.format(today);

        final TextView lbldatetoday = (TextView) findViewById(R.id.lbldatetoday);
        lbldatetoday.setText(todayAsString);
        lbldatetoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lblbirthday = (TextView) findViewById(R.id.lblbirthday);
        lblbirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar();
            }
        });
        lblusiatahun = (TextView) findViewById(R.id.lblusiatahun);
        lblusiabulan = (TextView) findViewById(R.id.lblusiabulan);
        lblusiahari = (TextView) findViewById(R.id.lblusiahari);
        lblnextbulan = (TextView) findViewById(R.id.lblnextbulan);
        lblnexthari = (TextView) findViewById(R.id.lblnexthari);
//refresh
        ImageView btnrefresh = (ImageView) findViewById(R.id.btnrefresh);
        btnrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the labels are reset. calendarBirthday and the saved picker date stay, so
                // the next picker still opens on the last chosen date.
                lblbirthday.setText("0");
                lblusiatahun.setText("0");
                lblusiabulan.setText("0");
                lblusiahari.setText("0");
                lblnextbulan.setText("0");
                lblnexthari.setText("0");
            }
        });

        //share
        ImageView btnshare = (ImageView) findViewById(R.id.btnshare);
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Kalkulator Umur");
                // The message is assembled from the current label texts, so after a refresh it
                // reports zeros for every figure.
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.sylabex.kalkulatorusia"
                        +"\n"+"usia " +lblusiatahun.getText()+" tahun "+ lblusiabulan.getText()+" bulan "
                                +lblusiahari.getText()+" hari birthday berikutnya "+lblnextbulan.getText()
                                +" bulan "+lblnexthari.getText()+" hari");
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }

    void showCalendar() {
        Calendar c = Calendar.getInstance();
        // The picker opens on the last saved date. Before any date is saved, the defaults are
        // today's year, zero-based month and day, matching the zero-based month DatePickerDialog
        // uses.
        int year = SPref.getPref(getApplicationContext(), "anio", c.get(Calendar.YEAR));
        int month = SPref.getPref(getApplicationContext(), "mes", c.get(Calendar.MONTH));
        int day = SPref.getPref(getApplicationContext(), "dia", c.get(Calendar.DAY_OF_MONTH));

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int anio, int mes, int dia) {
                // getInstance keeps the current time of day, but that does not affect the result
                // because calculateAge reads only the year, month and day fields.
                calendarBirthday = Calendar.getInstance();
                calendarBirthday.set(anio, mes, dia);
                calendarBirthday.add(Calendar.MONTH, 0);
                // Saved under the same keys showCalendar reads, so the picker reopens on this date
                // next time.
                SPref.setPref(getApplicationContext(), "anio", anio);
                SPref.setPref(getApplicationContext(), "mes", mes);
                SPref.setPref(getApplicationContext(), "dia", dia);

                Date birthday = calendarBirthday.getTime();
                DateFormat dateFormat = new SimpleDateFormat(
                        "dd MMM yyyy");
                String birthdayAsString = dateFormat.format(birthday);
                lblbirthday.setText(birthdayAsString);
                Date date1 = calendarBirthday.getTime();
                Date date2 = calendarToday.getTime();
                // The birth date goes first as the older date and today second as the newer, the
                // order calculateAge expects.
                Age age = calculateAge(date1, date2);
                lblusiatahun.setText("" + age.getYears());
                lblusiahari.setText("" + age.getDays());
                lblusiabulan.setText("" + age.getMonths());
                // The next birthday falls in the launch year, or in the next one once it has
                // passed; on the birthday itself it is 0 months and 0 days away.
                Calendar calendarNext = (Calendar) calendarToday.clone();
                // The picker's zero-based month is used directly. A 29 February birthday in a
                // non-leap year rolls over to 1 March under the default lenient Calendar.
                calendarNext.set(calendarToday.get(Calendar.YEAR), mes, dia);
                if (calendarNext.before(calendarToday)) calendarNext.add(Calendar.YEAR, 1);
                // Measures from today to the next birthday. Only the months and days parts are
                // displayed; the years part is not shown.
                Age agenext = calculateAge(date2, calendarNext.getTime());
                lblnexthari.setText("" + agenext.getDays());
                lblnextbulan.setText("" + agenext.getMonths());
            }
        }, year, month, day);
        dpd.show();
    }

    /** Subtracts two dates and produces an object with year, month, day difference.
     @param date1
     the oldest date
     @param date2
     the newest date
     @return the difference between date1 and date2 in years, months, days. */
    private static Age calculateAge(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1.getTime());

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2.getTime());

        // Starts from the raw year difference and corrects it below when the month or day of date2
        // has not yet reached that of date1.
        int years = cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR);
        int month2 = cal2.get(Calendar.MONTH) + 1; // 0-11 so 1 to 12
        int month1 = cal1.get(Calendar.MONTH) + 1;
        int months2years = month2 - month1;

        // The target month is earlier than the birth month, so a year is borrowed. Example: from
        // 15 Mar 2000 to 10 Jan 2024, years becomes 23 and months becomes 12 - 3 + 1 = 10. It then
        // drops to 9 because day 10 is before day 15.
        if (months2years < 0) {
            years--;
            months2years = 12 - month1 + month2;
            if ((cal2.get(Calendar.DATE)) < (cal1.get(Calendar.DATE))) months2years--;
        } else if ((months2years == 0) && (cal2.get(Calendar.DATE)) < (cal1.get(Calendar.DATE))) {
            years--;
            months2years = 11;
        } else if ((cal2.get(Calendar.DATE)) < (cal1.get(Calendar.DATE))) {
            // A later month whose day hasn't reached date1's isn't complete yet either.
            months2years--;
        }

        int days;
        if ((cal2.get(Calendar.DATE)) > (cal1.get(Calendar.DATE)))
            days = (cal2.get(Calendar.DATE)) - (cal1.get(Calendar.DATE));
        else if ((cal2.get(Calendar.DATE)) < (cal1.get(Calendar.DATE))) {
            // Borrows the length of the month before date2. For the 15 Mar 2000 to 10 Jan 2024
            // example, December has 31 days, so days = 31 - 15 + 10 = 26, giving 23 years 9 months
            // 26 days. Moving cal2 back here happens after all its other fields have been read.
            int day2 = cal2.get(Calendar.DATE);
            cal2.add(Calendar.MONTH, -1);
            days = cal2.getActualMaximum(Calendar.DAY_OF_MONTH) - (cal1.get(Calendar.DATE)) + day2;
        } else {
            days = 0;
            if (months2years == 12) {
                years++;
                months2years = 0;
            }
        }

        // The constructor takes days first, then months, then years.
        return new Age(days, months2years, years);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its custom fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
