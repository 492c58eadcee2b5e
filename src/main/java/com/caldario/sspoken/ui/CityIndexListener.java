/*
 * Handles a letter picked on the city index. It looks up that letter's list position in the
 * activity's letterIndex, shows the letter in an overlay that HideCityOverlayTask hides 1.5
 * seconds later, and scrolls cityList there.
 */
package com.caldario.sspoken.ui;

import android.os.Build;
import android.view.View;

import com.caldario.sspoken.widget.TextSelectionListener;

class CityIndexListener implements TextSelectionListener {
    final CitySelectActivity activity;

	CityIndexListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String letter) {
        int position;
        // A letter with no entry does nothing at all.
        if(activity.letterIndex.get(letter)!=null){
            position=activity.letterIndex.get(letter);
        }
        else{
            return;
        }
        activity.overlayText.setText(letter);
		activity.overlayText.setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the 1500 ms countdown on each pick.
        activity.handler.removeCallbacks(activity.hideOverlayTask);
        activity.handler.postDelayed(activity.hideOverlayTask, 1500);

		System.out.println("position =" + position);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			activity.cityList.smoothScrollToPositionFromTop(position, 0, 300);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            int first = activity.cityList.getFirstVisiblePosition();
			int last = activity.cityList.getLastVisiblePosition();
			if (position < first) {
				activity.cityList.smoothScrollToPosition(position);
			} else {
				// Adds the visible row span minus 2 so the row lands near the top. For example,
				// first 10, last 19 and position 30 scroll to 37.
				activity.cityList.smoothScrollToPosition(position + last - first - 2);
			}
		} else {
			activity.cityList.setSelectionFromTop(position, 0);
		}
	}

}
