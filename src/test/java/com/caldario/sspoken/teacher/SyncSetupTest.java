/*
 * Walks the sync-reading set-up screen for one book through its sub-screens, each opened by a
 * click, run with `Launch.run` and then finished back through `returnTo` with its own request
 * code: 0 for units, 1 for words, 2 for segments. The first test checks the `PublishParamSync`
 * that the bottom button hands to the targets screen; it reads the started intent without
 * launching it. The second test drives the text adapter directly, passing a used row view back in
 * as a recycled view, to check that each text keeps its own mode and count.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.sspoken.teacher.bean.PublishParamSync;
import com.caldario.sspoken.teacher.bean.TextMode;
import com.caldario.sspoken.teacher.ui.ArrangementTragetActivity;
import com.caldario.sspoken.teacher.ui.SyncSpeakActivity;

import org.junit.Test;
import launch.Launch;
import org.robolectric.Shadows;

/**
 * Sync-reading set-up of one book: the unit (first one, then another picked), its texts
 * and their segments, the words, the reading modes and counts, handed on to the targets screen.
 */
public class SyncSetupTest extends TeacherSession {

	/**
	 * Reads the text of any `TextView` on the screen; a view that is not a `TextView` throws
	 * `ClassCastException`.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void unitWordsSegmentsAndModesGoToTargets() throws Exception {
		saveSignIn(20001, "王丽", "teacher1", 101);
		Activity sync = open(SyncSpeakActivity.class, new Intent().putExtra("bookInfo", book(1, "人教版英语七年级上册")));
		ListView texts = (ListView) sync.findViewById(R.id.content_list_sync);
		// The first unit loads three texts with five words preselected, and both load
		// asynchronously, so both are awaited.
		await(sync, () -> texts.getCount() == 3 && text(sync, R.id.number_words).equals("已选5词"));
		assertEquals("Unit 1 My name's Gina.", text(sync, R.id.chaptername_sync));
		assertEquals("人教版英语七年级上册", text(sync, R.id.title));

		// Another unit: its texts and words replace the first unit's.
		sync.findViewById(R.id.chapter_relative).performClick();
		// Runs the main looper briefly and returns the units screen that the click started.
		Activity units = Launch.run(sync, 100);
		tapRow((ListView) units.findViewById(R.id.list_chapter_sync), 1);
		returnTo(sync, 0, units);
		// Switching units reloads both lists, now two texts and three words, so the wait again
		// covers both.
		await(sync, () -> texts.getCount() == 2 && text(sync, R.id.number_words).equals("已选3词"));
		assertEquals("Unit 2 This is my sister.", text(sync, R.id.chaptername_sync));

		// Two of the three words.
		sync.findViewById(R.id.words_relative_sync).performClick();
		Activity words = Launch.run(sync, 100);
		// Clears every word first, so only the two rows tapped next stay chosen.
		words.findViewById(R.id.no_all_select).performClick();
		tapRow((ListView) words.findViewById(R.id.words_select), 0);
		tapRow((ListView) words.findViewById(R.id.words_select), 1);
		words.findViewById(R.id.save_words).performClick();
		returnTo(sync, 1, words);
		// Lets the screen apply the returned words before the count is read.
		Launch.run(sync, 50);
		assertEquals("已选2词", text(sync, R.id.number_words));

		// The first of the text's two segments.
		layout(texts).getChildAt(1).findViewById(R.id.relative_text_item).performClick();
		Activity segments = Launch.run(sync, 100);
		tapRow((ListView) segments.findViewById(R.id.words_select), 1);
		segments.findViewById(R.id.save_words).performClick();
		returnTo(sync, 2, segments);
		Launch.run(sync, 50);
		// Each text row keeps its own segment count; here text row 1 shows one segment chosen.
		assertEquals("已选1段", ((TextView) layout(texts).getChildAt(1).findViewById(R.id.number_text_item)).getText().toString());

		// Words read 3 times, the text read alone 4 times.
		sync.findViewById(R.id.linear_head_listview).performClick();
		((TextView) sync.findViewById(R.id.read_word_sync)).setText("3");
		// Selects that text's second reading mode, whose count field is set to 4 next.
		layout(texts).getChildAt(1).findViewById(R.id.linear02_text_item).performClick();
		((TextView) texts.getChildAt(1).findViewById(R.id.count2_text_item)).setText("4");
		sync.findViewById(R.id.relative_bottom).performClick();

		// Takes the intent that the bottom click started, without launching the targets screen.
		Intent next = Shadows.shadowOf(sync).getNextStartedActivity();
		assertEquals(ArrangementTragetActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("type", -1));
		PublishParamSync p = (PublishParamSync) next.getSerializableExtra("publishParamSync");
		// Joined with spaces: uid 20001, book 1, unit 102 with its name, word reading on (1), read
		// count 3 as typed above, then the two chosen word ids joined by a comma.
		assertEquals("20001 1 102 Unit 2 This is my sister. 1 3 10201,10202",
				p.getUid() + " " + p.getBookId() + " " + p.getUnitId() + " " + p.getUnitSub() + " " + p.getIsWord()
						+ " " + p.getWordNum() + " " + p.getStrWord());
		String audio = server.baseUrl() + "/playenglish/t1021_";
		// The course string is a JSON array keyed by text id; inside the value, fields are
		// separated by ☆, and the audio URLs and the sentences are each separated by |.
		assertEquals("[{\"1021\":\"2,4☆Section A 1a☆1☆" + audio + "0.mp3|" + audio
				+ "1.mp3☆This is my sister.|These are my brothers.\"}]", p.getStrCourse());
	}

	@Test
	public void aRecycledRowShowsAndEditsItsOwnText() throws Exception {
		saveSignIn(20001, "王丽", "teacher1", 101);
		SyncSpeakActivity sync = (SyncSpeakActivity) open(SyncSpeakActivity.class,
				new Intent().putExtra("bookInfo", book(1, "人教版英语七年级上册")));
		ListView texts = (ListView) sync.findViewById(R.id.content_list_sync);
		await(sync, () -> texts.getCount() == 3);
		// The list carries header views, so the wrapped adapter is used; its positions count texts
		// only.
		ListAdapter rows = ((HeaderViewListAdapter) texts.getAdapter()).getWrappedAdapter();

		// Text 1 read sentence by sentence 4 times; scrolling then shows text 2 in its row view.
		View row = rows.getView(0, null, texts);
		row.findViewById(R.id.linear01_text_item).performClick();
		((TextView) row.findViewById(R.id.count1_text_item)).setText("4");
		// Passing the same view back as the convert view reproduces a recycled row; it must show
		// text 2's own unchecked state and count 1, not text 1's edits.
		row = rows.getView(1, row, texts);
		assertFalse(((CheckBox) row.findViewById(R.id.check_st)).isChecked());
		assertEquals("1", ((TextView) row.findViewById(R.id.count1_text_item)).getText().toString());
		((TextView) row.findViewById(R.id.count1_text_item)).setText("3");
		// The edits must land in each text's own `TextMode`: text 1 keeps mode 1 on with count 4,
		// while text 2 only takes count 3.
		TextMode first = sync.getTextParams().get(0).getMode();
		TextMode second = sync.getTextParams().get(1).getMode();
		// Reads "true 4 false 3": text 2's mode 1 was never turned on, so only its count changed.
		assertEquals("true 4 false 3", first.isFlag1() + " " + first.getCount1() + " " + second.isFlag1() + " " + second.getCount1());
	}
}
