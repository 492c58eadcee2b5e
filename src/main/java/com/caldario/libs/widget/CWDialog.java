/*
 * Builds a modal dialog whose frame is inflated once from a library layout, then filled in through
 * setters for the title, icon, content and two buttons. Each setter finds its target view under
 * the frame and makes that section visible, so sections that are never set stay in whatever state
 * the layout gives them. Content setters empty the content container before adding, so the last
 * call wins. Button clicks go through OkClickListener or CancelClickListener, which report back
 * with the dialog and can dismiss it. Most setters return the dialog so calls can be chained.
 */
package com.caldario.libs.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.LibsColor;
import com.caldario.libs.LibsDimen;
import com.caldario.libs.LibsId;
import com.caldario.libs.LibsLayout;
import com.caldario.libs.LibsStyle;

/**
 * 自定义dialog，可以设置标题、图标、内容、按钮。
 * 按钮上的字提用CharSequence即可以设置图文混编。
 * 
 */
public class CWDialog extends Dialog {
	/**
	 * Root view inflated in the constructor. Every setter looks up its child views under it, so it
	 * must stay installed as the window content.
	 */
	private ViewGroup contentView;
	private Context context;
	/**
	 * Assigned at the end of the constructor. The button click listeners pass it to callbacks and
	 * dismiss through it.
	 */
	CWDialog self;

	/**
	 * 创建dialog。不会改变当前标题和取消按钮的显隐状态，所以创建后应该设置之
	 * 
	 * @param context
	 *            上下文
	 */
	public CWDialog(Context context) {
		super(context, LibsStyle.libs_cw_dialog);
		this.context = context;
		// The layout is inflated without a parent, so the root's layout_* attributes are not
		// turned into LayoutParams here.
		contentView = (ViewGroup) LayoutInflater.from(context).inflate(
				LibsLayout.libs_dialog, null);
		// Uses super because the overridden setContentView below would add the frame into its own
		// content container instead of making it the window content.
		super.setContentView(contentView);
		// Touching outside does not close the dialog. The Dialog's default cancel-on-back
		// behaviour is left unchanged.
		setCanceledOnTouchOutside(false);
		self = this;
	}

	/**
	 * 设置取消按钮及其回调
	 * 
	 * @param content
	 *            按钮上的字，可以为带emotionview等解析过字符
	 * @param onClickListener
	 * @param dismiss
	 *            是否点击后关闭dialog
	 * @return
	 */
	public CWDialog setCancelButton(CharSequence content,
			android.content.DialogInterface.OnClickListener onClickListener,
			boolean dismiss) {
		// Text colour and size are fixed here. setTextSize(float) is in sp, so the label is 20sp
		// whatever the layout sets.
		Button cancel = (Button) contentView
				.findViewById(LibsId.cw_dialog_button_cancel);
		cancel.setText(content);
		cancel.setTextColor(Color.rgb(93, 93, 93));
		cancel.setTextSize(20);
		cancel.setOnClickListener(new CancelClickListener(this, onClickListener, dismiss));

		cancel.setVisibility(View.VISIBLE);
		// Showing either button also reveals the shared button bar, so a single-button dialog
		// still shows the bar.
		ViewGroup bottom = (ViewGroup) contentView
				.findViewById(LibsId.cw_dialog_button_container);
		bottom.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * The resource form always dismisses after the click.
	 */
	public CWDialog setCancelButton(int id,
			android.content.DialogInterface.OnClickListener onClickListener) {
		return setCancelButton(context.getResources().getString(id),
				onClickListener, true);
	}

	/**
	 * 设置确定按钮及其回调。参数同setCancelButton
	 * 
	 * @see #setCancelButton(CharSequence, DialogInterface.OnClickListener, boolean)
	 * @param content
	 * @param onClickListener
	 * @param dismiss
	 * @return
	 */
	public CWDialog setOkButton(CharSequence content,
			android.content.DialogInterface.OnClickListener onClickListener,
			boolean dismiss) {
		// Same steps as setCancelButton, on the ok button, with a positive-button callback.
		Button button = (Button) contentView
				.findViewById(LibsId.cw_dialog_button_ok);
		button.setText(content);
		button.setTextColor(Color.rgb(93, 93, 93));
		button.setTextSize(20);
		button.setOnClickListener(new OkClickListener(this, onClickListener, dismiss));
		button.setVisibility(View.VISIBLE);
		ViewGroup bottom = (ViewGroup) contentView
				.findViewById(LibsId.cw_dialog_button_container);
		bottom.setVisibility(View.VISIBLE);
		return this;
	}

	public CWDialog setOkButton(int id,
			android.content.DialogInterface.OnClickListener onClickListener,
			boolean dismiss) {
		// Resolves the string resource and then uses the CharSequence form.
		return setOkButton(context.getString(id), onClickListener, dismiss);
	}

	/**
	 * Dismisses after the click by default.
	 */
	public CWDialog setOkButton(int id,
			android.content.DialogInterface.OnClickListener onClickListener) {
		return setOkButton(id, onClickListener, true);
	}

	/**
	 * 设置标题显示
	 * 
	 * @param text
	 *            标题text
	 */
	@Override
	public void setTitle(CharSequence text) {
		// Overrides Dialog's own title so that setTitle callers fill this layout's title view
		// instead of the window title.
		TextView title = (TextView) contentView
				.findViewById(LibsId.cw_dialog_title);
		title.setText(text);
		title.setVisibility(View.VISIBLE);
		showTitleContainer();
	}

	@Override
	public void setTitle(int id) {
		TextView title = (TextView) contentView
				.findViewById(LibsId.cw_dialog_title);
		title.setText(id);
		title.setVisibility(View.VISIBLE);
		showTitleContainer();
	}

	/**
	 * Shared by the title and icon setters. The container holds both, so either one alone is
	 * enough to reveal it.
	 */
	private void showTitleContainer() {
		ViewGroup titleContainer = (ViewGroup) contentView
				.findViewById(LibsId.cw_dialog_title_container);
		if (titleContainer.getVisibility() != View.VISIBLE)
			titleContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置显示的图标图片
	 * 
	 * @param icon
	 *            图标
	 */
	public CWDialog setIcon(Drawable icon) {
		ImageView iconView = (ImageView) contentView
				.findViewById(LibsId.cw_dialog_icon);
		iconView.setImageDrawable(icon);
		iconView.setVisibility(View.VISIBLE);
		showTitleContainer();
		return this;
	}

	/**
	 * Loads the drawable from resources and then uses setIcon.
	 */
	public CWDialog setIconRes(int resid) {
		setIcon(context.getResources().getDrawable(resid));
		showTitleContainer();
		return this;
	}

	/**
	 * Replaces the content with a new TextView built on each call. fontSize is in sp and fontColor
	 * is a packed colour value, such as Color.RED, not a resource id.
	 */
	public CWDialog setContentText(CharSequence textContent, int fontSize,
			int fontColor) {
		TextView text = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		text.setTextSize(fontSize);
		text.setTextColor(fontColor);
		text.setText(textContent);
		ViewGroup container = (ViewGroup) contentView
				.findViewById(LibsId.cw_dialog_container);
		// Removes any earlier content, whether text or a custom view, so content never stacks.
		container.removeAllViews();
		container.addView(text, layoutParams);
		return this;
	}

	/**
	 * Reads the font size from an integer resource and the colour from a colour resource, then
	 * uses the three-argument form.
	 */
	public CWDialog setContentText(CharSequence textContent) {
		Resources res = context.getResources();
		setContentText(textContent,
				res.getInteger(LibsDimen.libs_dialog_content_font_size),
				res.getColor(LibsColor.libs_dialog_content_color));
		return this;
	}

	/**
	 * 设置内容View
	 * 
	 * @param view
	 */
	@Override
	public void setContentView(View view) {
		// Places the view in the content slot and keeps the title and button frame around it.
		// Unlike Dialog's version, it does not replace the whole window content.
		ViewGroup container = (ViewGroup) contentView
				.findViewById(LibsId.cw_dialog_container);
		container.removeAllViews();
		container.addView(view);
	}

	/**
	 * 设置内容layout
	 * 
	 * @param layoutId
	 */
	@Override
	public void setContentView(int layoutId) {
		// Inflated with a null parent, so the container's addView supplies default layout params.
		setContentView(LayoutInflater.from(context).inflate(layoutId, null));
	}

	/**
	 * Shows a string resource as text content with the default size and colour.
	 */
	public CWDialog setContentRes(int resId) {
		setContentText(context.getResources().getString(resId));
		return this;
	}

	@Override
	public void show() {
		super.show();
	}	
}
