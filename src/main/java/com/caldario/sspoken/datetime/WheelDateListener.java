/*
 * Re-centres the date wheel of a TimeWheelPicker after each scroll, so the wheel never runs out of
 * days.
 */
package com.caldario.sspoken.datetime;

import android.util.Log;

import com.caldario.sspoken.adapter.ArrayWheelAdapter;
import com.caldario.sspoken.widget.OnWheelScrollListener;
import com.caldario.sspoken.widget.WheelView;

class WheelDateListener implements OnWheelScrollListener {
    final TimeWheelPicker picker;

    WheelDateListener(TimeWheelPicker picker) {
      this.picker = picker;
    }

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue) {
      Log.d("WheelMain", "oldValue=" + oldValue
        + " Value=" + newValue
        + " getCurrentItem " + wheel.getCurrentItem()
        + " new date=" + this.picker.dates.get(newValue));
      if (this.picker.dates!=null){
    	String str = this.picker.dates.get(newValue);
        // The scrolled-to string becomes the new centre: 15 entries are rebuilt around it, then
        // index 7 is reselected so the same day stays shown.
        this.picker.dates = TimeWheelPicker.getDateListFromString(7, this.picker.dateFormat, str);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(this.picker.dates, 13);
    	picker.dateWheel.setAdapter(adapter);
    	picker.dateWheel.setCurrentItem(7);
      }
    }

}
