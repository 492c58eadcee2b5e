/*
 * Handles a tap in the school list by saving the tapped school through the activity and then
 * closing the screen.
 */
package com.caldario.sspoken.ui;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {

    final SchoolSelectActivity activity;

    SchoolItemClickListener(SchoolSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // position indexes the list the adapter currently shows, so filteredSchools is used while
        // searching is set.
        if (activity.searching) {
            activity.selectedSchool = activity.filteredSchools.get(position);
        } else {
            activity.selectedSchool = activity.allSchools.get(position);
        }

        activity.saveSchool(activity.selectedSchool);
        activity.finish();
    }
}
