/*
 * Caches the check image, title and number views of one PopMenu row.
 */
package com.caldario.sspoken.widget;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

	public ImageView checkedImage;

	public TextView titleText;

	public TextView numberText;

}
