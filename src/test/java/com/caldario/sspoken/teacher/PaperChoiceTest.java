/*
 * Opens the paper-choice screen for a simulation book (template 1) and a listening book (template
 * 2) and reads its expandable list as text: group rows as |title| and paper rows as title;. The
 * test checks the test/exercise switch and its tip, and the refusal when nothing is chosen. It
 * also checks that switching drops a choice and which extras reach the targets screen: type, book
 * and the chosen papers.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.caldario.sspoken.teacher.bean.BookInfo;
import com.caldario.sspoken.teacher.bean.BookPager;
import com.caldario.sspoken.teacher.ui.ArrangementTragetActivity;
import com.caldario.sspoken.teacher.ui.ListenerSpeakActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Paper choice of a simulation-exam or listening book: test or exercise papers in groups
 * of ten, the chosen ones handed to the targets screen.
 */
public class PaperChoiceTest extends TeacherSession {

	private static String papers(ExpandableListView list) {
		StringBuilder sb = new StringBuilder();
		// Lays the list out first so it has child views; only the children that were laid out are
		// read.
		layout(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id.check_child);
			// A child with a check box is a paper row; any other child is a group row, read
			// through title_group.
			sb.append(t == null ? "|" + ((TextView) list.getChildAt(i).findViewById(R.id.title_group)).getText() + "|" : t.getText() + ";");
		}
		return sb.toString();
	}

	private static Activity choose(int templateType, BookInfo book) throws Exception {
		// templateType picks the book kind and is handed on as type: 1 for exam and 2 for
		// listening, as the later intent checks show.
		return open(ListenerSpeakActivity.class, new Intent().putExtra("templateType", templateType).putExtra("bookInfo", book));
	}

	@Test
	public void examAndListeningPapersGoToTargets() throws Exception {
		saveSignIn(20001, "王丽", "teacher1", 101);
		Activity exam = choose(1, book(51, "中考英语听说模拟（广东）"));
		ExpandableListView list = (ExpandableListView) exam.findViewById(R.id.chapter_listener);
		await(exam, () -> papers(list).equals("|第1-2套|2026年中考英语听说模拟试卷（一）;2026年中考英语听说模拟试卷（二）;"));
		assertEquals("测试模式：学生只能作答一次", ((TextView) exam.findViewById(R.id.show_tip)).getText().toString());

		// Nothing chosen: a message, no next screen.
		ShadowToast.reset();
		exam.findViewById(R.id.relative_bottom).performClick();
		assertEquals("请至少选择一套试卷", toast());
		assertNull(Shadows.shadowOf(exam).getNextStartedActivity());

		// A test paper chosen, then the exercises: the choice is dropped with the switch.
		tapRow(list, 1);
		assertEquals("1", ((TextView) exam.findViewById(R.id.number_bottom)).getText().toString());
		exam.findViewById(R.id.exercise).performClick();
		await(exam, () -> papers(list).equals("|第1-1套|听选信息专项练习（一）;"));
		assertEquals("练习模式：学生可以反复作答", ((TextView) exam.findViewById(R.id.show_tip)).getText().toString());
		// After the switch the counter is hidden and the earlier choice is gone.
		assertFalse(shown(exam, R.id.number_bottom));
		tapRow(list, 1);
		assertEquals(true, ((CheckBox) list.getChildAt(1).findViewById(R.id.check_child)).isChecked());
		exam.findViewById(R.id.relative_bottom).performClick();
		Intent next = Shadows.shadowOf(exam).getNextStartedActivity();
		assertEquals(ArrangementTragetActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
		assertEquals(51, ((BookInfo) next.getSerializableExtra("bookInfo")).getBookId());
		// The chosen papers travel under seleckList; here it holds only the single exercise paper,
		// with id 513.
		List<BookPager> chosen = (List<BookPager>) next.getSerializableExtra("seleckList");
		assertEquals(1, chosen.size());
		assertEquals(513, chosen.get(0).getId());

		// A listening book lists its own papers; the second one goes on with type 2.
		Activity hearing = choose(2, book(61, "七年级英语听力训练"));
		ExpandableListView hearingList = (ExpandableListView) hearing.findViewById(R.id.chapter_listener);
		await(hearing, () -> papers(hearingList).equals("|第1-2套|七年级上学期听力测试（一）;七年级上学期听力测试（二）;"));
		// Row 2 is the second paper under the header; its id 612 and its name are read from the
		// chosen list, and that name differs from the row's title.
		tapRow(hearingList, 2);
		hearing.findViewById(R.id.relative_bottom).performClick();
		next = Shadows.shadowOf(hearing).getNextStartedActivity();
		assertEquals(2, next.getIntExtra("type", 0));
		chosen = (List<BookPager>) next.getSerializableExtra("seleckList");
		assertEquals(612, chosen.get(0).getId());
		assertEquals("听力测试二", chosen.get(0).getName());
	}
}
