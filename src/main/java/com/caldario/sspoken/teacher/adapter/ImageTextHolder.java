/*
 * Holds an image view and a text view for one row.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextHolder {
    public ImageView imageView;
    public TextView textView;
}
