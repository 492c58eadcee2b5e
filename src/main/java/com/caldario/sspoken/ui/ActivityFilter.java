/*
 * Predicate whose test accepts an object only when it is a CitySelectActivity instance, and
 * rejects every other value, including null.
 */
package com.caldario.sspoken.ui;

import com.caldario.sspoken.callback.Predicate;

class ActivityFilter implements Predicate {
    final SchoolSelectActivity activity;

    ActivityFilter(SchoolSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Object o) {
        return o instanceof CitySelectActivity;
    }
}
