/*
 * Drives the detail of listening paper 611 through the look-up list. It checks the class report
 * against the stub server's scores, and the error statistics sorted by error share with a
 * question's wrong-answer shares. It also checks a text comment that is shown and stored, and the
 * marking submit that returns RESULT_OK and marks the server row. report and the last block read
 * the server directly, so the screen and the stored data are checked apart. signIn, openLookUp,
 * chooseTab and openRow come from LookUpSupport.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.sspoken.teacher.adapter.ErrorStatisticsAdapter;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The detail of a listening exam shows the class report, the error statistics of its
 * questions with the proportions of the wrong answers chosen, a comment to a student, and the
 * marking submit.
 */
public class ListeningDetailTest extends LookUpSupport {

	/** The server's row of one student in the class report of listening paper 611 for 七年级(1)班. */
	private static JsonObject report(String name) throws Exception {
		// Fetches the report rows for publish 2, class 701 and chapter 611 and returns the one
		// with this user name.
		for (JsonElement e : JsonParser.parseString(serverGet("/graph/v2/Listening/get_paper_report?publishId=2&classId=701&chapterId=611"))
				.getAsJsonObject().getAsJsonArray("data")) {
			if (name.equals(e.getAsJsonObject().get("userName").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		// A name not in the report fails with that name as the message.
		throw new AssertionError(name);
	}

	@Test
	public void reportErrorStatisticsCommentAndMarking() throws Exception {
		MainActivity main = signIn(20001);
		openLookUp(main);
		// Tab 2 is the listening list; the row is found by its text "听力测试一|3/4|".
		ListView list = chooseTab(main, 2);
		Activity detail = openRow(main, list, "听力测试一|3/4|");
		final ListView students = (ListView) detail.findViewById(R.id.scoreLV);
		final ListView errors = (ListView) detail.findViewById(R.id.errorLV);
		// Waits for the four students and the error adapter, keeping whichever screen is on top.
		detail = await(detail, () -> students.getAdapter() != null && students.getAdapter().getCount() == 4
				&& errors.getAdapter() != null);

		// the report: the average covers the three who did the paper (100, 40, 40)
		assertEquals("听力测试一", text(detail.getWindow().getDecorView(), R.id.title));
		// The average counts only the three who finished: (100 + 40 + 40) / 3 = 60.0, not 180 / 4
		// = 45.
		assertEquals("七年级(1)班|截止时间：2026年12月15日  23:00|完成：3/4|平均分：60.0|",
				texts((View) detail.findViewById(R.id.class_name).getParent()));
		assertEquals("李明|100分|", texts(students.getAdapter().getView(0, null, students).findViewById(R.id.repeat_layou)));
		assertEquals("张华|40分|", texts(students.getAdapter().getView(1, null, students).findViewById(R.id.repeat_layou)));
		assertEquals("赵敏|40分|", texts(students.getAdapter().getView(2, null, students).findViewById(R.id.repeat_layou)));
		// The student who did not do the paper shows no score.
		assertEquals("孙悦|", texts(students.getAdapter().getView(3, null, students).findViewById(R.id.repeat_layou)));

		// error statistics: most errors first, labelled by their place in the paper
		assertTrue(findText(detail.findViewById(R.id.slide_menu), "错题统计").performClick());
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < errors.getAdapter().getCount(); i++) {
			rows.append(texts(errors.getAdapter().getView(i, null, errors).findViewById(R.id.errorItem))).append('\n');
		}
		// Shares are of the three who finished: 2/3 gives 66.67% and 1/3 gives 33.33%. Ties keep
		// the order of the paper.
		assertEquals("第一大题第3小题|66.67%|\n第一大题第1小题|33.33%|\n第一大题第2小题|33.33%|\n"
				+ "第二大题第1小题|33.33%|\n第二大题第2小题|33.33%|\n", rows.toString());
		// opening a question shows it, its options and the shares of the wrong answers
		assertTrue(errors.getChildAt(0).findViewById(R.id.errorItem).performClick());
		// Opening a question loads its shares; the row then shows 66.67% for option C.
		detail = await(detail, () -> "66.67%选C".equals(text(errors.getChildAt(0), R.id.errorNumber)));
		assertEquals("What does Kate have for breakfast?", text(errors.getChildAt(0), R.id.errorOriginal).trim());
		assertEquals(4, ((android.view.ViewGroup) errors.getChildAt(0).findViewById(R.id.errorOptions)).getChildCount());
		// another question opened in that row's view before its shares are loaded shows none
		((ErrorStatisticsAdapter) errors.getAdapter()).toggleExpanded(1);
		assertEquals("", text(errors.getAdapter().getView(1, errors.getChildAt(0), errors), R.id.errorNumber));
		((ErrorStatisticsAdapter) errors.getAdapter()).toggleExpanded(1);

		// a text comment for 张华 is shown and stored
		final View second = students.getChildAt(1);
		// commentWord opens the text input in that student's row.
		assertTrue(second.findViewById(R.id.commentWord).performClick());
		((TextView) second.findViewById(R.id.workContent)).setText("第三题再听一遍");
		assertTrue(second.findViewById(R.id.workSend).performClick());
		detail = await(detail, () -> second.findViewById(R.id.content_repeat_item).isShown());
		assertEquals("第三题再听一遍", text(second, R.id.content_repeat_item));
		// msgType 0 marks a text comment, and the content is stored as typed.
		assertEquals(0, report("张华").get("msgType").getAsInt());
		assertEquals("第三题再听一遍", report("张华").get("msgContent").getAsString());

		// submit: the class's paper is marked
		assertTrue(detail.findViewById(R.id.allLookUp).performClick());
		final Activity shown = detail;
		detail = await(detail, () -> "已批改".equals(text(shown.getWindow().getDecorView(), R.id.allLookUp)));
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
		boolean marked = false;
		// The teacher's work report must show status 1 for publish 2 in class 701.
		for (JsonElement e : JsonParser.parseString(serverGet("/graph/v2/Listening/get_work_report?userId=20001&templateType=2"))
				.getAsJsonObject().getAsJsonArray("data")) {
			JsonObject row = e.getAsJsonObject();
			if (row.get("publishId").getAsInt() == 2 && row.get("classId").getAsInt() == 701) {
				marked = row.get("status").getAsInt() == 1;
			}
		}
		assertTrue(marked);
	}
}
