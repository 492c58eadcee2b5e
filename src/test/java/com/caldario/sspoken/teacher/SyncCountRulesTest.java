/*
 * Taps the next button of SyncSpeakActivity with different choices and checks each result. When a
 * check stops the tap, nothing is started and a message shows. When the checks pass, the
 * PublishParamSync handed to the next screen is read back. The sync field is shared by next() and
 * row(), so the activity must be opened before either is used. Each mode row is turned off again
 * after its check, so the next check has only one choice.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.sspoken.teacher.bean.PublishParamSync;
import com.caldario.sspoken.teacher.ui.SyncSpeakActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The set-up checks before the targets screen: something must be chosen, the word count must be
 * given, and the counts are limited: words and sentence and independent reading at most 5, the
 * passage count at most 100.
 */
public class SyncCountRulesTest extends TeacherSession {

	private Activity sync;

	/** Taps next: the PublishParamSync handed on, or null (and a message) when a check stops it. */
	private PublishParamSync next(String message) {
		ShadowToast.reset();
		sync.findViewById(R.id.relative_bottom).performClick();
		Intent i = Shadows.shadowOf(sync).getNextStartedActivity();
		// A null message expects the next screen; otherwise nothing may have started.
		if (message != null) {
			assertNull(i);
			// CaldarioToast shows a message again only after 3 s; "" checks just that nothing went on.
			if (!message.isEmpty()) {
				assertEquals(message, toast());
			}
			return null;
		}
		// The set-up data reaches the targets screen as the serializable extra "publishParamSync".
		return (PublishParamSync) i.getSerializableExtra("publishParamSync");
	}

	private View row(int id) {
		// Reads the second child of what layout() returns for the list, the text row whose modes
		// are tried below.
		return layout((ListView) sync.findViewById(R.id.content_list_sync)).getChildAt(1).findViewById(id);
	}

	@Test
	public void choiceAndCountLimits() throws Exception {
		saveSignIn(20001, "王丽", "teacher1", 101);
		sync = open(SyncSpeakActivity.class, new Intent().putExtra("bookInfo", book(1, "人教版英语七年级上册")));
		ListView texts = (ListView) sync.findViewById(R.id.content_list_sync);
		// Waits for the three texts and the word count, so the checks run against loaded data.
		await(sync, () -> texts.getCount() == 3 && ((TextView) sync.findViewById(R.id.number_words)).getText().length() > 0);

		// With nothing chosen, the tap is refused.
		next("请选择作业内容");

		// Words: a count is needed, at most 5.
		sync.findViewById(R.id.linear_head_listview).performClick();
		TextView wordCount = (TextView) sync.findViewById(R.id.read_word_sync);
		wordCount.setText("");
		next("请输入单词朗读遍数");
		wordCount.setText("6");
		next("遍数不能超过5遍");
		wordCount.setText("5");
		assertEquals("5", next(null).getWordNum());
		sync.findViewById(R.id.linear_head_listview).performClick();

		// Sentence by sentence and independent reading: at most 5 each; the passage: at most 100.
		row(R.id.linear01_text_item).performClick();
		((TextView) row(R.id.count1_text_item)).setText("6");
		// 6 is over the limit; the message equals the one from the word check, so only "nothing
		// started" is checked.
		next("");
		((TextView) row(R.id.count1_text_item)).setText("5");
		// The course string starts with mode 1 and the count 5 for text 1011.
		assertTrue(next(null).getStrCourse().startsWith("[{\"1011\":\"1,5☆"));
		row(R.id.linear01_text_item).performClick();

		row(R.id.linear02_text_item).performClick();
		((TextView) row(R.id.count2_text_item)).setText("6");
		next("");
		((TextView) row(R.id.count2_text_item)).setText("5");
		assertTrue(next(null).getStrCourse().startsWith("[{\"1011\":\"2,5☆"));
		row(R.id.linear02_text_item).performClick();

		row(R.id.linear03_text_item).performClick();
		((TextView) row(R.id.count3_text_item)).setText("101");
		// 101 is over the passage limit of 100.
		next("");
		((TextView) row(R.id.count3_text_item)).setText("100");
		PublishParamSync p = next(null);
		assertTrue(p.getStrCourse().startsWith("[{\"1011\":\"3,100☆Section A 1a☆2☆"));
		// With words turned off, isWord and wordNum are "0" and no word list is sent.
		assertEquals("0 0 null", p.getIsWord() + " " + p.getWordNum() + " " + p.getStrWord());
	}
}
