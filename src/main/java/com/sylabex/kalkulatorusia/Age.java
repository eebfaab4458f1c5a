/*
 * Immutable holder for an age split into days, months and years; it does no arithmetic and no
 * range checks on the values given.
 */
package com.sylabex.kalkulatorusia;

public class Age {
    private final int days, months, years;

    public Age(int days, int months, int years) {
        this.days = days;
        this.months = months;
        this.years = years;
    }

    public int getDays() {
        return days;
    }

    public int getMonths() {
        return months;
    }

    public int getYears() {
        return years;
    }
}
