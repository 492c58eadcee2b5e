/*
 * Goes through the class report of simulation paper 511 for class 701. From the report list the
 * test opens the paper and checks its header and the students in order of score. It plays 李明's
 * first spoken answer from the cache, then sends a text comment. It submits the marking and
 * finishes with one-key marking back on Main. Every step that changes the server is checked
 * against the server's own report rows read with serverGet.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.download.TimeFormatter;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.playback.AudioPlayer;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The class report of a simulation paper lists the students by score; the teacher plays a
 * student's spoken answers, comments, and submits the marking; one-key marking of the marked paper
 * then succeeds.
 */
public class SimulationReportTest extends LookUpSupport {

	/** The server's row of one student in the report of paper 511 for 七年级(1)班. */
	private static JsonObject report(String name) throws Exception {
		// Reads the server's rows for publish 1, class 701, chapter 511 again on each call, so it
		// sees comments and marks just sent.
		for (JsonElement e : JsonParser.parseString(serverGet("/graph/v2/Simulation/get_paper_report?publishId=1&classId=701&chapterId=511"))
				.getAsJsonObject().getAsJsonArray("data")) {
			if (name.equals(e.getAsJsonObject().get("userName").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		// Fails with the student's name when no row has that userName.
		throw new AssertionError(name);
	}

	private static String student(ListView list, int position) {
		// Builds the row with getView(position, null, list), so rows that are not on screen can be
		// read too.
		return texts(list.getAdapter().getView(position, null, list).findViewById(R.id.work_layou));
	}

	@Test
	public void studentsAnswersCommentAndMarking() throws Exception {
		MainActivity main = signIn(20001);
		openLookUp(main);
		ListView list = chooseTab(main, 1);
		Activity detail = openRow(main, list, "模拟试卷一|2/4|");
		final ListView students = (ListView) detail.findViewById(R.id.scoreLV);
		// await returns the activity to keep using, which is why detail is reassigned after every
		// wait.
		detail = await(detail, () -> students.getAdapter() != null && students.getChildCount() > 0);

		// averages over the two who did the paper; students by total score, then those not done
		assertEquals("模拟试卷一", text(detail.getWindow().getDecorView(), R.id.title));
		// Averages are over the two students who did the paper: objective (6 + 2) / 2 = 4.0.
		assertEquals("七年级(1)班|截止时间：2026年12月14日  23:00|完成：2/4|客观题平均分：4.0|主观题平均分：23.5|",
				texts((View) detail.findViewById(R.id.class_name).getParent()));
		assertEquals(4, students.getAdapter().getCount());
		assertEquals("李明|客观题6分|主观题28分|", student(students, 0));
		assertEquals("张华|客观题2分|主观题20分|", student(students, 1));
		assertTrue(student(students, 2), student(students, 2).endsWith("| 未完成 |"));
		assertTrue(student(students, 3), student(students, 3).endsWith("| 未完成 |"));

		// opening 李明 loads his answers; the first spoken answer plays
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		final View first = students.getChildAt(0);
		assertTrue(first.findViewById(R.id.work_layou).performClick());
		detail = await(detail, () -> first.findViewById(R.id.loading_but).getVisibility() == View.GONE);
		assertTrue(first.findViewById(R.id.third_one).performClick());
		// The answer's URL is built from 李明's id in the server's report row.
		String audio = server.baseUrl() + "/playenglish/a" + report("李明").get("id").getAsInt() + "_51201.mp3";
		// The expected cache name is TimeFormatter.toFileName applied to the URL's file name with
		// "_complete" appended, which marks a finished download.
		final File cached = new File(AudioPaths.getAudioPath(),
				TimeFormatter.toFileName(TimeFormatter.toFileName(audio) + "_complete"));
		detail = await(detail, () -> cached.exists() && AudioPlayer.getInstance().isPlaying());
		// The cached bytes must equal the server's file, whose key is the URL without the base and
		// its slash.
		assertArrayEquals(server.file(audio.substring(server.baseUrl().length() + 1)), Files.readAllBytes(cached.toPath()));

		// a text comment is shown and stored
		assertTrue(first.findViewById(R.id.commentWord).performClick());
		((TextView) first.findViewById(R.id.workContent)).setText("口语流利 注意语调");
		assertTrue(first.findViewById(R.id.workSend).performClick());
		detail = await(detail, () -> {
			View content = students.getChildAt(0).findViewById(R.id.content_repeat_item);
			// The comment must both show and carry the text typed, read from the row currently at
			// position 0.
			return content.isShown() && "口语流利 注意语调".equals(((TextView) content).getText().toString());
		});
		// msgType 0 marks a text comment on the server.
		assertEquals(0, report("李明").get("msgType").getAsInt());
		assertEquals("口语流利 注意语调", report("李明").get("msgContent").getAsString());

		// submit: the class's paper is marked
		assertTrue(detail.findViewById(R.id.allLookUp).performClick());
		// The lambda needs a variable that is never reassigned, and detail is reassigned.
		final Activity shown = detail;
		detail = await(detail, () -> "已批改".equals(text(shown.getWindow().getDecorView(), R.id.allLookUp)));
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
		boolean marked = false;
		for (JsonElement e : JsonParser.parseString(serverGet("/graph/v2/simulation/get_work_report?userId=20001"))
				.getAsJsonObject().getAsJsonArray("data")) {
			JsonObject row = e.getAsJsonObject();
			if (row.get("publishId").getAsInt() == 1 && row.get("classId").getAsInt() == 701) {
				// Only the row of publish 1 for class 701 counts; status 1 means marked.
				marked = row.get("status").getAsInt() == 1;
			}
		}
		assertTrue(marked);

		// back in the list the paper still counts as pending: one-key marking of it succeeds
		assertTrue(detail.findViewById(R.id.goBack).performClick());
		// Delivers the report's result to Main by hand, as the framework would when the report
		// closes.
		Shadows.shadowOf(main).receiveResult(detail.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(detail).getResultIntent());
		assertEquals("一键批阅", text(lookUpView(main, R.id.allLookUp), R.id.allLookUp));
		lookUpView(main, R.id.allLookUpContainer).performClick();
		await(main, () -> "已全部批阅".equals(text(lookUpView(main, R.id.allLookUp), R.id.allLookUp)));
	}
}
