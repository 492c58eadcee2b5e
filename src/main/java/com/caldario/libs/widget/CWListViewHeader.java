/*
 * Collapsible header for CWListView. Its inner body starts at height 0 and the owner list grows or
 * shrinks it as the finger drags. Bottom gravity keeps the content anchored to the bottom edge
 * while it is revealed. setState swaps the arrow and progress indicator and the hint text, and
 * turns the arrow 180 degrees between NORMAL and READY.
 */
package com.caldario.libs.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.libs.download.ResourceUtils;

class CWListViewHeader extends LinearLayout {
    private LinearLayout headerBody;
    private ImageView arrow;
    private TextView hintView;
    private ProgressBar progressBar;

    final CWListView owner;

    /**
     * Duration of the arrow rotation in milliseconds.
     */
    private final int rotateDuration;

    private Animation rotateUp;
    private Animation rotateDown;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_LOAD = 2;
    private int state = STATUS_NORMAL;

    public CWListViewHeader(CWListView owner, Context context) {
        super(context);
        this.owner = owner;
        rotateDuration = 180;
        init(context);
    }

    private void init(Context context) {
        // Height 0 hides the body until setVisibleHeight opens it. FILL_PARENT is the older name
        // for MATCH_PARENT.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
        headerBody = (LinearLayout) LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId("libs_listview_header", getContext()),
                null);
        addView(headerBody, lp);
        // Anchors the body's content at the bottom while only part of it is shown.
        setGravity(Gravity.BOTTOM);

        // Searches this view, which now contains the inflated body.
        arrow = (ImageView) findViewById(ResourceUtils.getIdId("libs_listview_header_arrow", context));
        hintView = (TextView) findViewById(ResourceUtils.getIdId("libs_listview_header_hint_textview", context));
        progressBar = (ProgressBar) findViewById(ResourceUtils.getIdId("libs_listview_header_progressbar", context));

        // Both rotations pivot on the arrow's centre. setFillAfter keeps the final angle once the
        // animation ends.
        rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(rotateDuration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(rotateDuration);
        rotateDown.setFillAfter(true);
    }

    public void setState(int state) {
        // Repeat states are ignored, so the arrow animation does not restart on every move event.
        if (state == this.state) {
            return;
        }
        if (state == STATUS_LOAD) {
            arrow.clearAnimation();
            arrow.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        } else {
            arrow.setVisibility(VISIBLE);
            progressBar.setVisibility(INVISIBLE);
        }

        switch (state) {
            case STATUS_NORMAL:
                // Coming back from READY turns the arrow back down. Coming from LOAD clears any
                // leftover animation.
                if (this.state == STATUS_READY) {
                    arrow.startAnimation(rotateDown);
                }
                if (this.state == STATUS_LOAD) {
                    arrow.clearAnimation();
                }
                hintView.setText(ResourceUtils.getStringId("libs_listview_header_hint_normal", getContext()));
                break;
            case STATUS_READY:
                if (this.state != STATUS_READY) {
                    arrow.clearAnimation();
                    arrow.startAnimation(rotateUp);
                    hintView.setText(ResourceUtils.getStringId("libs_listview_header_hint_ready", getContext()));
                }
                break;
            case STATUS_LOAD:
                hintView.setText(ResourceUtils.getStringId("libs_listview_header_hint_loading", getContext()));
                break;
            default:
                break;
        }

        this.state = state;
    }

    /**
     * Negative heights are clamped. A drag that would give -15 sets 0.
     */
    public void setVisibleHeight(int height) {
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerBody.getLayoutParams();
        lp.height = height;
        headerBody.setLayoutParams(lp);
    }

    /**
     * Returns the height from the last layout pass. Right after setVisibleHeight it still shows
     * the old value until the next relayout.
     */
    public int getVisibleHeight() {
        return headerBody.getHeight();
    }
}
