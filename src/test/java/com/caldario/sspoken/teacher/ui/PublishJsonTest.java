/*
 * Opens the targets screen twice, once for a sync work (type 0) and once for a paper work (type
 * 2), and makes the same class and deadline choice on each. It then calls the screen's private
 * builders by reflection and compares what they return. targets() does the shared setup and
 * returns the live activity, so later steps change its fields and rebuild from that same instance.
 * The written note is set through the UI; the voice note is set by assigning voiceMode and remark
 * directly, which skips any recording or upload.
 */
package com.caldario.sspoken.teacher.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.TeacherSession;
import com.caldario.sspoken.teacher.bean.BookPager;
import com.caldario.sspoken.teacher.bean.PublishParamHeart;
import com.caldario.sspoken.teacher.bean.PublishParamSync;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The publish bodies the targets screen builds from what is chosen on it: PublishParamSync's
 * classList [{"gradeId":"gradeName|cid,cid"}] and endTime, the text or voice note, strCourse "[]"
 * when absent; PublishParamHeart's selClass, content and note.
 */
public class PublishJsonTest extends TeacherSession {

	private static ArrangementTragetActivity targets(Intent extras) throws Exception {
		ArrangementTragetActivity a = (ArrangementTragetActivity) open(ArrangementTragetActivity.class, extras);
		// The wait ends when the list shows two rows, which means one row per grade while every
		// group is collapsed. The taps below need the loaded list.
		await(a, () -> a.classListView.getAdapter() != null && a.classListView.getAdapter().getCount() == 2);
		// 七年级(1)班, 七年级(2)班 and 八年级(1)班; the deadline 4 March 2031, 18:05.
		ExpandableListView classes = a.classListView;
		// The asserts depend on this exact sequence of rows, including the second tap on row 2.
		// Together the taps leave 701 and 702 chosen under grade 7 and 801 under grade 8.
		tapRow(classes, 0);
		tapRow(classes, 1);
		tapRow(classes, 2);
		tapRow(classes, 3);
		tapRow(classes, 2);
		// GregorianCalendar counts months from 0, so 2 is March. The text follows the screen's own
		// display pattern, and both builders turn it into the endTime the asserts expect, with
		// seconds 00.
		a.timeText.setText(new SimpleDateFormat("yyyy年MM月dd日  E HH:mm").format(new GregorianCalendar(2031, 2, 4, 18, 5).getTime()));
		return a;
	}

	private static Object build(ArrangementTragetActivity a, String method) throws Exception {
		// getDeclaredMethod finds only methods declared on ArrangementTragetActivity itself,
		// private ones included. A renamed or moved builder therefore fails here at run time, not
		// at compile time.
		Method m = ArrangementTragetActivity.class.getDeclaredMethod(method);
		m.setAccessible(true);
		return m.invoke(a);
	}

	@Test
	public void syncAndPaperBodies() throws Exception {
		// The signed-in id 20001 is also the userId the heart body carries below, even though the
		// second intent names no user.
		saveSignIn(20001, "王丽", "teacher1", 101);
		PublishParamSync chosen = new PublishParamSync();
		chosen.setUid("20001");
		chosen.setBookId("1");
		chosen.setUnitId("101");
		chosen.setIsWord("1");
		chosen.setWordNum("2");
		chosen.setStrWord("10101,10102");
		ArrangementTragetActivity a = targets(new Intent().putExtra("type", 0).putExtra("bookName", "人教版英语七年级上册")
				.putExtra("publishParamSync", chosen));
		// Picks the written note, so the body gets type 0 with the workContent text as its remark.
		a.findViewById(R.id.commentWord).performClick();
		((TextView) a.findViewById(R.id.workContent)).setText("按时完成");
		PublishParamSync p = (PublishParamSync) build(a, "buildSyncParam");
		assertEquals("[{\"7\":\"七年级|701,702\"},{\"8\":\"八年级|801\"}]", p.getClassList());
		assertEquals("2031-03-04 18:05:00", p.getEndTime());
		assertEquals("[]", p.getStrCourse());
		assertEquals("20001 1 101 1 2 10101,10102 0 按时完成", p.getUid() + " " + p.getBookId() + " " + p.getUnitId() + " "
				+ p.getIsWord() + " " + p.getWordNum() + " " + p.getStrWord() + " " + p.getType() + " " + p.getRemark());
		// A voice note goes as type 1 with the uploaded URL.
		a.voiceMode = true;
		a.remark = "http://127.0.0.1/listener_spoken_work/a.mp3";
		// This is the same activity, so the classes and deadline are unchanged; only type and
		// remark are checked again.
		p = (PublishParamSync) build(a, "buildSyncParam");
		assertEquals("1 http://127.0.0.1/listener_spoken_work/a.mp3", p.getType() + " " + p.getRemark());

		ArrayList<BookPager> papers = new ArrayList<BookPager>();
		papers.add(new Gson().fromJson("{\"id\":611,\"name\":\"听力测试一\"}", BookPager.class));
		papers.add(new Gson().fromJson("{\"id\":612,\"name\":\"听力测试二\"}", BookPager.class));
		a = targets(new Intent().putExtra("type", 2).putExtra("bookInfo", book(61, "七年级英语听力训练"))
				.putExtra("seleckList", papers));
		// selClass and content are JSON text inside the JSON body, which is why the escaping is
		// doubled. selClass has one entry per grade (id, name, class ids) and content one per
		// paper (book id, book name, paper id, paper name). The note is empty because workContent
		// was never filled on this screen.
		assertEquals("{\"userId\":20001,\"bookID\":61,\"bookName\":\"七年级英语听力训练\",\"endTime\":\"2031-03-04 18:05:00\","
				+ "\"publishKind\":1,\"selClass\":\"[{\\\"m_Item1\\\":\\\"7\\\",\\\"m_Item2\\\":\\\"七年级\\\",\\\"m_Item3\\\":\\\"701,702\\\"},"
				+ "{\\\"m_Item1\\\":\\\"8\\\",\\\"m_Item2\\\":\\\"八年级\\\",\\\"m_Item3\\\":\\\"801\\\"}]\","
				+ "\"content\":\"[{\\\"m_Item1\\\":\\\"61\\\",\\\"m_Item2\\\":\\\"七年级英语听力训练\\\",\\\"m_Item3\\\":\\\"611\\\",\\\"m_Item4\\\":\\\"听力测试一\\\"},"
				+ "{\\\"m_Item1\\\":\\\"61\\\",\\\"m_Item2\\\":\\\"七年级英语听力训练\\\",\\\"m_Item3\\\":\\\"612\\\",\\\"m_Item4\\\":\\\"听力测试二\\\"}]\","
				+ "\"noteType\":1,\"note\":\"\"}", new Gson().toJson(build(a, "buildHeartParam"), PublishParamHeart.class));
		a.voiceMode = true;
		a.remark = "http://127.0.0.1/listener_spoken_work/b.mp3";
		// Without the class argument, Gson serializes by the runtime type. Only the tail is
		// compared: there the voice note turns noteType into 2, unlike the sync body's type 1.
		assertEquals(true, new Gson().toJson(build(a, "buildHeartParam")).endsWith(
				"\"noteType\":2,\"note\":\"http://127.0.0.1/listener_spoken_work/b.mp3\"}"));
	}
}
