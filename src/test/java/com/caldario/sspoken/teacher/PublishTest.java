/*
 * Drives the targets screen through two publishes and checks the server afterwards: a
 * synchronous-practice work with a chosen deadline and a text note, and an exam paper with a
 * recorded voice note. Each test opens the screen through targets, taps rows of the class list,
 * and then taps the bottom button. It takes a snapshot of the server's list with rows before
 * publishing and again after, so only the rows this publish added are compared.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.teacher.bean.BookPager;
import com.caldario.sspoken.teacher.bean.PublishParamSync;
import com.caldario.sspoken.teacher.ui.ArrangementTragetActivity;
import com.caldario.sspoken.widget.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/**
 * The targets screen: the teacher's classes, the deadline wheel, a text or voice note, and
 * the publish after which the server holds the work for the chosen classes.
 */
public class PublishTest extends TeacherSession {

	/** "workId/classId/endTime" of every row of the teacher's current work (or exam report) list. */
	private static Set<String> rows(String path, String idKey) throws Exception {
		// A TreeSet removes duplicates and sorts, so the before/after difference and the set
		// equality do not depend on the server's row order; a missing or non-array data gives an
		// empty set, so publishing into an empty list still diffs.
		Set<String> out = new TreeSet<String>();
		JsonElement data = JsonParser.parseString(serverGet(path)).getAsJsonObject().get("data");
		if (data != null && data.isJsonArray()) {
			for (JsonElement e : data.getAsJsonArray()) {
				// Each row becomes id/classId/endTime, with endTime read as a long of
				// milliseconds; rows without one of these keys fail the test here.
				out.add(e.getAsJsonObject().get(idKey).getAsInt() + "/" + e.getAsJsonObject().get("classId").getAsInt()
						+ "/" + e.getAsJsonObject().get("endTime").getAsLong());
			}
		}
		return out;
	}

	private static Activity targets(Intent extras) throws Exception {
		// The screen loads the teacher's classes on its own; two adapter rows means the list is
		// there with no group opened yet.
		Activity a = open(ArrangementTragetActivity.class, extras);
		ExpandableListView classes = (ExpandableListView) a.findViewById(R.id.class_arrangement);
		await(a, () -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
		return a;
	}

	@Test
	public void syncWorkWithDeadlineAndTextNote() throws Exception {
		saveSignIn(20001, "王丽", "teacher1", 101);
		PublishParamSync p = new PublishParamSync();
		p.setUid("20001");
		p.setBookId("1");
		p.setUnitId("101");
		p.setUnitSub("Unit 1 My name's Gina.");
		p.setIsWord("0");
		p.setWordNum("0");
		// The leading "3,60" follows the form SyncCountRulesTest checks: the first field is the
		// chosen mode row and the second its count.
		p.setStrCourse("[{\"1011\":\"3,60☆Section A 1a☆2☆a|b|c|d☆Good morning!|Hi, I'm Gina.※What's your name?|My name's Jenny.\"}]");
		Activity a = targets(new Intent().putExtra("type", 0).putExtra("bookName", "人教版英语七年级上册")
				.putExtra("publishParamSync", p));
		ExpandableListView classes = (ExpandableListView) a.findViewById(R.id.class_arrangement);

		// Resets the toasts so that toast() reads only what this tap shows.
		ShadowToast.reset();
		a.findViewById(R.id.relative_bottom).performClick();
		assertEquals("请选择班级", toast());

		// 七年级(2)班 and 八年级(1)班: opening the second grade closes the first.
		tapRow(classes, 0);
		tapRow(classes, 2);
		tapRow(classes, 3);
		tapRow(classes, 2);
		assertEquals("八年级(1)班", ((TextView) classes.getChildAt(2).findViewById(R.id.group_check_child)).getText().toString());
		assertEquals("2", ((TextView) a.findViewById(R.id.number_bottom)).getText().toString());

		// The deadline wheel: two days after the default (tomorrow 23:00), at 20:30.
		a.findViewById(R.id.time_relative).performClick();
		// The wheel is a PopupWindow rather than an activity, so it is found as the application's
		// latest popup.
		PopupWindow wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View w = wheel.getContentView();
		((WheelView) w.findViewById(R.id.date_wheelView)).setCurrentItem(9);
		((WheelView) w.findViewById(R.id.periodTime_wheelView)).setCurrentItem(19);
		((WheelView) w.findViewById(R.id.time_wheelView)).setCurrentItem(6);
		w.findViewById(R.id.choose_school_confirm).performClick();
		// Expected deadline: the default of tomorrow plus the two days chosen on the wheel is
		// today plus 3 days, at 20:30:00.000; the milliseconds are zeroed because the server's
		// endTime is compared exactly.
		Calendar end = Calendar.getInstance();
		end.add(Calendar.DATE, 3);
		end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE), 20, 30, 0);
		end.set(Calendar.MILLISECOND, 0);
		assertTrue(((TextView) a.findViewById(R.id.time_arrangement)).getText().toString().endsWith(" 20:30"));

		a.findViewById(R.id.commentWord).performClick();
		((TextView) a.findViewById(R.id.workContent)).setText("周五前完成");
		String list = "/graph/v2/speeking/get_teacher_currwork_by_uid?uId=20001&pageIndex=1&pageSize=500";
		// Snapshot of the rows already held, so earlier work does not count as added.
		Set<String> before = rows(list, "workId");
		a.findViewById(R.id.relative_bottom).performClick();
		await(a, a::isFinishing);
		// Publishing finishes the screen with result code 3 and a success toast.
		assertEquals(3, Shadows.shadowOf(a).getResultCode());
		assertEquals("作业发布成功", toast());

		Set<String> added = rows(list, "workId");
		added.removeAll(before);
		Set<String> classesAndEnd = new TreeSet<String>();
		for (String r : added) {
			// Drops the workId, which is not known before publishing, leaving classId/endTime.
			classesAndEnd.add(r.substring(r.indexOf('/') + 1));
		}
		assertEquals(new TreeSet<String>(java.util.Arrays.asList("702/" + end.getTimeInMillis(), "801/" + end.getTimeInMillis())),
				classesAndEnd);
		// the work is named by the mode chosen (3), as the set-up screen names it
		assertTrue(serverGet(list).contains("\"Section A 1a " + a.getString(R.string.text_passage) + "\""));
	}

	@Test
	public void examWorkWithVoiceNote() throws Exception {
		saveSignIn(20001, "王丽", "teacher1", 101);
		ArrayList<BookPager> papers = new ArrayList<BookPager>();
		papers.add(new Gson().fromJson("{\"id\":511,\"name\":\"模拟试卷一\"}", BookPager.class));
		Activity a = targets(new Intent().putExtra("type", 1).putExtra("bookInfo", book(51, "中考英语听说模拟（广东）"))
				.putExtra("seleckList", papers));
		ExpandableListView classes = (ExpandableListView) a.findViewById(R.id.class_arrangement);
		tapRow(classes, 0);
		tapRow(classes, 1);

		// A microphone hearing a 440 Hz tone in real time.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			// n runs across calls, so the sine carries on between buffers without a jump.
			private long n;

			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++, n++) {
					// 440 Hz at 8000 samples per second, with an amplitude of 8000 out of the
					// 32767 a short holds.
					data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 8000));
				}
				// At 8000 samples per second each millisecond holds 8 samples, so a 1600-sample
				// read sleeps 200 ms and the microphone keeps real time.
				SystemClock.sleep(size / 8);
				return size;
			}
		});
		// Hold to record (the volume panel shows), let go: the recording uploads; publishing waits
		// for the upload.
		View record = a.findViewById(R.id.soundContent);
		assertTrue(record.performLongClick());
		// The volume panel showing is the sign that recording is under way before the finger
		// lifts.
		await(a, () -> shown(a, R.id.mikeTime));
		long t = SystemClock.uptimeMillis();
		// Lifting the finger at (1,1) ends the recording and starts its upload.
		record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		ShadowToast.reset();
		a.findViewById(R.id.relative_bottom).performClick();
		// The first tap during the upload only shows this toast and leaves the screen open, which
		// is why a second tap follows later.
		assertEquals("正在上传…", toast());
		assertTrue(!a.isFinishing());
		// The loading view going away marks the end of the upload; voice_play then offers the
		// recording.
		await(a, () -> a.findViewById(R.id.loading_data).getVisibility() == View.GONE);
		assertTrue(shown(a, R.id.voice_play));

		// The server holds the recording (kept renamed after the upload) under its md5.
		File recorded = null;
		for (File f : new File(AudioPaths.getAudioPath()).listFiles()) {
			// The newest file by lastModified is taken as the recording, under the name it was
			// given after the upload.
			if (recorded == null || f.lastModified() > recorded.lastModified()) {
				recorded = f;
			}
		}
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(recorded.toPath()))) {
			// Lower-case hex, two digits per byte, so the 16-byte digest becomes 32 characters.
			md5.append(String.format("%02x", b));
		}
		assertNotNull(server.file("listener_spoken_work/" + md5 + ".mp3"));

		String list = "/graph/v2/simulation/get_work_report?userId=20001&pageIndex=1&pageSize=500";
		Set<String> before = rows(list, "publishId");
		// The second tap, with the upload done, publishes.
		a.findViewById(R.id.relative_bottom).performClick();
		await(a, a::isFinishing);
		assertEquals(3, Shadows.shadowOf(a).getResultCode());
		Set<String> added = rows(list, "publishId");
		added.removeAll(before);
		assertEquals(1, added.size());
		// Rows read id/classId/endTime, and only the middle field has a slash on each side, so
		// "/701/" can only match classId 701.
		assertTrue(added.toString(), added.iterator().next().contains("/701/"));
	}
}
