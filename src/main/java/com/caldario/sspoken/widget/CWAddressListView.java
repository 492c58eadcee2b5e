/*
 * A ListView that pins a section header over the top of the list and pushes it up as the next
 * section arrives. setHeaderLayout inflates the header; onMeasure and onLayout size it and place
 * it at the top, and dispatchDraw draws it after the rows so it paints over them. On each scroll
 * callback the list reads the per-row views found by headerId and picks headerState, offset and
 * alpha. It then restyles the header text, and updateHeader lays the header out to match.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class CWAddressListView extends ListView implements AbsListView.OnScrollListener {
	private View headerView; // 分类显示的HeaderView
	private boolean headerVisible = false;
	private int headerWidth;
	private int headerHeight;
	private int headerId;
	private int headerOffset = 0;
	private int headerAlpha = 255;
	/**
	 * headerOffset from the previous scroll step; comparing with it chooses state 2 or 3.
	 */
	private int lastOffset = 0;

	private String sectionText = "A";
	// 0: hidden, 1: at the top, 2 and 3: shifted by headerOffset
	private int headerState = 1;

	public CWAddressListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public CWAddressListView(Context context){
		super(context);
		setOnScrollListener(this);
	}
	
	public CWAddressListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}

	public void setHeaderLayout(Context context, int layoutId, int id) {
		// Inflated with this list as parent but not attached, so it gets list layout params
		// without becoming a list child; its root must be a TextView because styleHeader casts it.
		headerView = LayoutInflater.from(context).inflate(layoutId, this, false);
		headerId = id;

		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			updateHeader();
		}

		
	}

	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		if (headerVisible && headerView != null) {
			// Drawing after super.dispatchDraw puts the header above the rows.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
	
	public void updateHeader(){
		if (headerView != null) {
			switch(headerState){
			case 0: 
				
				headerVisible = false;
				
				break;
			case 1: 
				
				styleHeader(headerView, 255);
				
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				
				headerVisible = true;
				
				break;
			case 2: 
				headerView.layout(0, headerOffset, headerWidth, headerHeight+headerOffset);
				
				headerVisible = true;
				
				break;  
			case 3: 
				headerView.layout(0, headerOffset, headerWidth, headerHeight+headerOffset);
				
				headerVisible = true;
			
				
				break;
			default: 
				break;
			}
		}
	}
	
	public void setHeaderVisible(boolean value){
		headerVisible = value;
	}
	
	public void styleHeader(View view, int alpha){
		 TextView textView = (TextView) view; 
		 textView.setText(sectionText);
		 textView.setBackgroundColor(Color.argb(alpha, 154, 171, 194));
		 textView.setTextColor(Color.argb(alpha, 255, 255, 255));
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		updateHeaderForScroll(visibleItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private void updateHeaderForScroll(int itemCount){
			
		
		View firstView = getChildAt(0);
		View secondView = null;
		
		// The second row is taken only when more than two rows are visible; otherwise the header
		// keeps its current state.
		if(itemCount > 2){
			secondView = getChildAt(1);
		}
		
		if(secondView == null){
			updateHeader();
		}else{
		
			View firstTextView = firstView.findViewById(headerId); 
			View secondTextView = secondView.findViewById(headerId); 
			
			if (firstTextView != null && secondTextView != null) {
				if (secondTextView.getVisibility() == View.GONE && firstTextView.getVisibility() == View.GONE) {
					headerState = 1;
				} 
				if (firstView != null) {
	
					// Each row's header view must carry its section label as a String tag; the
					// pinned header shows the first visible row's label.
					sectionText =(String) firstTextView.getTag();
					int bottom = firstView.getBottom();
					int height = headerView.getHeight();
					if (bottom < height) {
						headerOffset = bottom -height;
						// Example: header height 40 and first row bottom 25 give offset -15 and
						// alpha 255*25/40 = 159, with the multiply done before the integer divide.
						headerAlpha = 255 * (headerOffset + height)/height;
					}else{
						headerOffset = 0;
						headerAlpha = 255;
					}
					
					// When the second row shows its header view, a changed offset picks state 2 if
					// it fell since the last step and 3 if it rose.
					if (secondTextView.getVisibility() == View.VISIBLE) {
						if (headerView.getTop() != headerOffset) { // top position unify
							if (lastOffset > headerOffset) {
								headerState = 2;
							} else if (lastOffset < headerOffset) {
								headerState = 3;
							}
							lastOffset = headerOffset;
						} else if (height == bottom) {
							headerState = 1;
						}
					}
	
	
					// A first row showing its own header view, either at the very top or followed
					// by a row whose header view is gone, pins the header flat at the top.
					if (firstTextView.getVisibility() == View.VISIBLE) {
						if (firstView.getTop() == 0) {
							headerState = 1;
						}
	
						if (secondTextView.getVisibility() == View.GONE) {
							headerState = 1;
						}
	
					}
	
					styleHeader(headerView, headerAlpha);
					updateHeader();
				}
			} else {
				updateHeader();
			}
		}

	}


}
