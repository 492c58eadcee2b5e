/*
 * Lists BookInfo items as rows of cover image and book name, reusing row views through an
 * ImageTextHolder stored as the view's tag. Covers load through the shared ImageLoader with memory
 * and disc caching. addBooks appends to the same list passed to the constructor and refreshes the
 * list.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.BookInfo;

import java.util.List;

public class BookListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so addBooks changes the caller's list too.
	 */
	private List<BookInfo> books;

	public BookListAdapter(final Context context, final List<BookInfo> books) {

		this.context = context;
		this.books = books;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(final int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Row position doubles as the id.
		return position;
	}

	public void addBooks(List<BookInfo> books) {
		// Null or empty input is ignored, with no refresh.
		if (books != null && !books.isEmpty()) {
			this.books.addAll(books);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageTextHolder holder;

		if (convertView == null) {
			// Only a fresh row inflates and looks up its views; recycled rows reuse the tagged
			// holder.
			convertView = inflater.inflate(R.layout.books_item, null);
			holder = new ImageTextHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.bookcover_books);
			holder.textView = (TextView) convertView
					.findViewById(R.id.bookName_books);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}

		// fall back to the default cover when the loader gives nothing back
		ImageLoader.getInstance().displayImage(books.get(position).getCover(),
				holder.imageView,
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
						.showImageForEmptyUri(R.drawable.bookcover_default)
						.showImageOnFail(R.drawable.bookcover_default).build());

		// The name is set on every bind, so a recycled row never keeps an earlier book's title.
		holder.textView.setText(books.get(position).getBookName());

		return convertView;
	}

	private ImageLoadingListener coverCallback = new EmptyImageLoadingListener(this);

}
