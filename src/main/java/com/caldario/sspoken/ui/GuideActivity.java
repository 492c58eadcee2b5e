/*
 * Shows a swipeable guide, one page per drawable in guideImages, whose page images fade and shrink
 * while the user drags between pages. initListeners inflates the pages, keeps each page's
 * ImageView in pageImages and hands the pages to GuidePagerAdapter. The activity receives the
 * pager's callbacks. onPageScrolled sets alpha and padding on the current and neighbouring images
 * from the drag offset. onPageScrollStateChanged and onPageSelected put every image back to full
 * alpha and zero padding once the pager settles, and the start button appears only on the last
 * page.
 */
package com.caldario.sspoken.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.caldario.sspoken.DrawableIds;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.adapter.GuidePagerAdapter;
import com.caldario.sspoken.widget.FlowIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends CWBaseActivity implements OnPageChangeListener {
	private List<View> pageViews;
	private List<ImageView> pageImages;
	private FlowIndicator indicator;
	private ViewPager pager;
	int touchDownX;
	/**
	 * Signed drag distance read by onPageScrolled but not assigned in this file; its sign picks
	 * the slide-direction branch, and its size divided by the image width gives the fade fraction
	 * when the pager reports a zero offset.
	 */
	int scrollOffset;
	private Button startButton;
	/**
	 * Full opacity for ImageView.setAlpha(int), whose range is 0 to 255.
	 */
	private final int maxAlpha = 255;

	/**
	 * One guide page per entry, in display order; the array length also marks the last page in
	 * onPageSelected.
	 */
	private Integer[] guideImages = { DrawableIds.guide0, DrawableIds.guide1,
			DrawableIds.guide2, DrawableIds.guide3 };

	@Override
	protected int getLayoutResId() {
		return LayoutResources.activity_guide;
	}

	@Override
	protected void initViews() {
		indicator = (FlowIndicator) findViewById(IdResources.guide_indicator);
		pager = (ViewPager) findViewById(IdResources.guide_pager);
		startButton = (Button) findViewById(IdResources.guide_exp);

	}

	@Override
	protected void initData() {
		pager.setOnPageChangeListener(this);
		pager.setOnTouchListener(new GuideTouchListener(this));
		startButton.setOnClickListener(new GuideClickListener(this));
	}

	@Override
	protected void initListeners() {
		// pageImages and pageViews are filled in the same loop, so pageImages.get(i) is the image
		// on pager page i, which every scroll callback relies on.
		pageImages = new ArrayList<ImageView>();
		pageViews = new ArrayList<View>();
		for (int i = 0; i < guideImages.length; i++) {
			View view = View.inflate(this,
					LayoutResources.adapter_guide_pager_item, null);
			ImageView guideImage = (ImageView) view
					.findViewById(IdResources.guide_img);
			guideImage.setImageResource(guideImages[i]);
			pageImages.add(guideImage);
			pageViews.add(view);
		}
		GuidePagerAdapter adapter = new GuidePagerAdapter(this, pageViews);

		pager.setAdapter(adapter);
		// The indicator gets the same count as the adapter, so its dots match the pages.
		indicator.setCount(pageViews.size());
	}

	@Override
	protected void initFinish() {
	}

	// 把返回键拦截
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// When the drag or fling settles, every image is restored, since the last onPageScrolled
		// call can leave a partial padding or alpha behind.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			for (int i = 0; i < pageImages.size(); i++) {
				pageImages.get(i).setAlpha(maxAlpha);
				pageImages.get(i).setPadding(0, 0, 0, 0);
			}
		}
	}

	/**
	 * @param position
	 *            当前页面位置
	 * @param positionOffset
	 *            滑到当前页面的偏移量
	 * @param positionOffsetPixels
	 *            像素偏移量
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// padding applied to the pages while sliding, up to half of 300
		int preOffset = (int) (((1 - positionOffset)
				* 300 / 2));
		// preOffset falls from 150 to 0 as positionOffset grows, while currentOffset rises from 0
		// to 150; for an offset of 0.25 they truncate to 112 and 37.
		int currentOffset = (int) (300
				* positionOffset / 2);
		int w = pageImages.get(position).getWidth();
		// Share of the image width covered by the drag; scrollOffset -270 on a 1080-pixel-wide
		// image gives 0.25.
		float alphaPercent = Math.abs(scrollOffset) / (float) w;
		// A reported offset of 0 recomputes both paddings from alphaPercent, so a drag that does
		// not move the pager still scales the images.
		if (positionOffset == 0) {
			preOffset = (int) (((1 - alphaPercent)
					* 300 / 2));
			currentOffset = (int) (300
					* alphaPercent / 2);
		}
		// First page: a positive scrollOffset fades and shifts page 0 while bringing in page 1;
		// otherwise page 0 fades by alphaPercent (0.25 gives 191), and page 1 stays fully opaque
		// when no drag is recorded.
		if (position == 0) {
			if (scrollOffset > 0) {
				if (positionOffset == 0) {
					pageImages.get(position).setAlpha(
							(int) ((1 - alphaPercent) * maxAlpha));
				} else {
					pageImages.get(position).setAlpha(
							(int) (alphaPercent * maxAlpha));
					pageImages.get(position + 1).setAlpha(
							(int) (positionOffset * maxAlpha));
				}
				pageImages.get(position).setPadding(currentOffset,
						currentOffset, -2 * currentOffset, currentOffset);
				pageImages.get(position + 1).setPadding(preOffset, preOffset,
						preOffset, preOffset);
			} else {
				pageImages.get(position).setAlpha(
						(int) ((1 - alphaPercent) * maxAlpha));
				if (scrollOffset != 0) {
					pageImages.get(1).setAlpha((int) (alphaPercent * maxAlpha));
				} else {
					pageImages.get(1).setAlpha(maxAlpha);
				}
				pageImages.get(position).setPadding(currentOffset,
						currentOffset, currentOffset, currentOffset);
				pageImages.get(position + 1).setPadding(preOffset, preOffset,
						preOffset, preOffset);
			}
		} else if (position == pageImages.size() - 1) {
			// Last page: only a negative scrollOffset changes its alpha; otherwise the previous
			// page gets the preOffset padding.
			if (scrollOffset < 0) {
				pageImages.get(position).setAlpha(
						(int) ((1 - alphaPercent) * maxAlpha));
				pageImages.get(position).setPadding(currentOffset,
						currentOffset, currentOffset, currentOffset);
				pageImages.get(position).setPadding(-2 * currentOffset,
						currentOffset, currentOffset, currentOffset);
			} else {
				pageImages.get(position - 1).setPadding(preOffset, preOffset,
						preOffset, preOffset);
				pageImages.get(position).setPadding(currentOffset,
						currentOffset, currentOffset, currentOffset);
			}
		} else {
			// Middle pages have both neighbours. With no drag or no offset, all three images are
			// reset. Otherwise both neighbours fade in by positionOffset while the current page
			// fades out: an offset of 0.25 gives 191 for the current page and 63 for each
			// neighbour.
			if (scrollOffset == 0 || positionOffset == 0) {
				pageImages.get(position + 1).setPadding(0, 0, 0, 0);
				pageImages.get(position - 1).setPadding(0, 0, 0, 0);
				pageImages.get(position).setPadding(0, 0, 0, 0);// 防止重叠时出现未设置padding的情况
				pageImages.get(position + 1).setAlpha(maxAlpha);
				pageImages.get(position - 1).setAlpha(maxAlpha);
				pageImages.get(position).setAlpha(maxAlpha);// 防止重叠时出现未设置alpha的情况
			} else if (scrollOffset < 0) {
				// 像左滑动
				pageImages.get(position).setAlpha(
						(int) ((1 - positionOffset) * maxAlpha));
				pageImages.get(position + 1).setAlpha(
						(int) (positionOffset * maxAlpha));
				pageImages.get(position - 1).setAlpha(
						(int) (positionOffset * maxAlpha));
				pageImages.get(position + 1).setPadding(preOffset, preOffset,
						preOffset, preOffset);
				pageImages.get(position - 1).setPadding(preOffset, preOffset,
						preOffset, preOffset);
				pageImages.get(position).setPadding(currentOffset,
						currentOffset, currentOffset, currentOffset);
			} else {
				// 向右滑动
				pageImages.get(position - 1).setAlpha(
						(int) (positionOffset * maxAlpha));
				pageImages.get(position + 1).setAlpha(
						(int) (positionOffset * maxAlpha));
				pageImages.get(position)
						.setAlpha((int) ((1 - positionOffset) * maxAlpha));
				pageImages.get(position + 1).setPadding(preOffset, preOffset,
						preOffset, preOffset);
				pageImages.get(position - 1).setPadding(preOffset, preOffset,
						preOffset, preOffset);
				pageImages.get(position).setPadding(currentOffset,
						currentOffset, currentOffset, currentOffset);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		indicator.setCurrentIndex(position);
		pageImages.get(position).setAlpha(maxAlpha);
		pageImages.get(position).setPadding(0, 0, 0, 0);
		// 清楚其他页面
		for (int i = 0; i < pageImages.size(); i++) {
			pageImages.get(i).setPadding(0, 0, 0, 0);// 滑动切换页时，其他页面可能存在之前的padding值
			pageImages.get(i).setAlpha(maxAlpha);
		}

		// With four guide images, only index 3 shows the start button; GONE on the other pages
		// keeps it from taking space.
		if (position == guideImages.length - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

}
