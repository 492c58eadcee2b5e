/*
 * Only afterTextChanged acts. On each edit it rebuilds filteredSchools from allSchools and
 * switches which list the adapter shows. Keywords the activity judges Chinese are matched directly
 * against school names. Other keywords are matched, ignoring case, against the letters
 * CityComparator.getIndexLetter produces for each name. Every path hides the no-school layout and
 * shows either the list or the no-search layout.
 */
package com.caldario.sspoken.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.caldario.sspoken.widget.CityComparator;

/**
 * Filters the school list as the search text changes. searching tells SchoolItemClickListener
 * which list the adapter is showing.
 */
class SchoolSearchWatcher implements TextWatcher {

    final SchoolSelectActivity activity;

    SchoolSearchWatcher(SchoolSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Text that is empty after trim, such as "   ", restores the full list and clears
        // searching.
        if ("".equals(keyword) && keyword.length() <= 0) {
            activity.noSearchLayout.setVisibility(View.GONE);
            activity.noSchoolLayout.setVisibility(View.GONE);
            activity.schoolListView.setVisibility(View.VISIBLE);

            activity.searching = false;
            activity.schoolAdapter.setSchools(activity.allSchools);
        } else {
            activity.searching = true;
            // The list is cleared before each scan, so results never pile up across keystrokes;
            // the same list object is reused.
            activity.filteredSchools.clear();
            if (activity.isChinese(keyword)) {
                // A direct substring test on the name: the keyword is neither lowered nor
                // converted.
                for (int i = 0; i < activity.allSchools.size(); i++) {
                    if (activity.allSchools.get(i).getSchoolName()
                            .contains(keyword)) {
                        activity.filteredSchools.add(activity.allSchools.get(i));
                    }
                }
            } else {
                // match against the spelled-out form of the school name
                for (int i = 0; i < activity.allSchools.size(); i++) {
                    String spell = CityComparator.getIndexLetter(activity.allSchools.get(i)
                            .getSchoolName(), false);
                    String compareName = spell.toLowerCase();
                    // Both sides are lowered, so a keyword "AB" matches index letters such as
                    // "xaby".
                    if (compareName.contains(keyword.toLowerCase())) {
                        activity.filteredSchools.add(activity.allSchools.get(i));
                    }
                }
            }

            // When nothing matches, the adapter keeps its previous list; only the layouts change
            // to show the no-search state.
            if (activity.filteredSchools == null
                    || activity.filteredSchools.isEmpty()) {
                activity.noSearchLayout.setVisibility(View.VISIBLE);
                activity.noSchoolLayout.setVisibility(View.GONE);
                activity.schoolListView.setVisibility(View.GONE);
            } else {
                activity.noSearchLayout.setVisibility(View.GONE);
                activity.noSchoolLayout.setVisibility(View.GONE);
                activity.schoolListView.setVisibility(View.VISIBLE);

                activity.schoolAdapter.setSchools(activity.filteredSchools);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
