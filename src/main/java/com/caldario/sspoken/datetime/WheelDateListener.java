package com.caldario.sspoken.datetime;

import android.util.Log;

import com.caldario.sspoken.adapter.ArrayWheelAdapter;
import com.caldario.sspoken.widget.OnWheelScrollListener;
import com.caldario.sspoken.widget.WheelView;

/**
 * After each scroll, rebuilds the date window around the chosen day and recentres on index 7, so
 * dates can be scrolled past the first 15.
 */
class WheelDateListener implements OnWheelScrollListener {
    final TimeWheelPicker outer;

    WheelDateListener(TimeWheelPicker picker) {
      this.outer = picker;
    }

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue) {
      Log.d("WheelMain", "oldValue=" + oldValue
        + " Value=" + newValue
        + " getCurrentItem " + wheel.getCurrentItem()
        + " new date=" + (String)this.outer.dates.get(newValue));
      if (this.outer.dates!=null){
    	String str = (String)this.outer.dates.get(newValue);
        this.outer.dates = TimeWheelPicker.getDateListFromString(7, this.outer.dateFormat, str);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(this.outer.dates, 13);
    	outer.dateWheel.setAdapter(adapter);
    	outer.dateWheel.setCurrentItem(7);
      }
    }

}
