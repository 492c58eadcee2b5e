/*
 * Handles the school query result for SchoolSelectActivity. A nonzero response code and an empty
 * list both switch the screen to the no-school state: the title and message change, the no-school
 * layout is shown, and the list, search and apply-join views are hidden. A non-empty list replaces
 * allSchools, is given to the adapter and shows the apply-join view. The no-search layout is
 * hidden for every result, while failures are only logged.
 */
package com.caldario.sspoken.ui;

import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.School;

import java.util.List;

class SchoolQueryCallback extends HttpCallback {


    final SchoolSelectActivity activity;

    SchoolQueryCallback(SchoolSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object dataEntity, int responseCode, String errorMessage) {
        Logger.debug(SchoolSelectActivity.TAG, dataEntity + "," + errorMessage);
        activity.noSearchLayout.setVisibility(View.GONE);
        if (responseCode != 0) {
            activity.applyJoinView.setVisibility(View.GONE);
            activity.setTitleText(activity.getString(StringResources.search_school_no));
            activity.searchLayout.setVisibility(View.GONE);
            // The city's zone string fills both placeholders of the format resource.
            activity.applyContentView.setText(activity.getString(
                    StringResources.search_school_no_text_1,
                    activity.city.getZoneStr(), activity.city.getZoneStr()));
            activity.noSchoolLayout.setVisibility(View.VISIBLE);
            activity.schoolListView.setVisibility(View.GONE);

        } else {
            Logger.debug(SchoolSelectActivity.TAG, dataEntity + "," + errorMessage);
            @SuppressWarnings("unchecked")
            List<School> list = (List<School>) dataEntity;

            if (!list.isEmpty()) {
                // Results replace the contents of allSchools, so a reload does not repeat them.
                activity.allSchools.clear();
                activity.allSchools.addAll(list);
                if (!activity.allSchools.isEmpty()) {
                    activity.schoolAdapter.setSchools(activity.allSchools);
                }
                activity.applyJoinView.setVisibility(View.VISIBLE);
            } else {
                activity.applyJoinView.setVisibility(View.GONE);
                activity.setTitleText(activity.getString(StringResources.search_school_no));
                activity.applyContentView.setText(activity.getString(
                        StringResources.search_school_no_text_1,
                        activity.city.getZoneStr(), activity.city.getZoneStr()));
                activity.noSchoolLayout.setVisibility(View.VISIBLE);
                activity.schoolListView.setVisibility(View.GONE);
                activity.searchLayout.setVisibility(View.GONE);
            }
            // This refresh follows both outcomes of a zero response code, including the empty-list
            // case.
            if (activity.schoolAdapter != null) {
                activity.schoolAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(int errorType) {
        Logger.debug(SchoolSelectActivity.TAG, "errorType =" + errorType);
    }
}
