/*
 * Drives one sync-reading item from the look-up list through its detail screen end to end against
 * the test server, checking each step both on screen and in the server's stored record. The single
 * test reuses one `Activity` variable, which each `await` or `Launch.run` call replaces with the
 * activity it returns. The helper `studentWork` reads a student's stored comment back from the
 * server, so each UI action is confirmed where it is kept. The marking part hands the detail
 * screen's result to the main screen by hand and then checks the list row it names.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.download.TimeFormatter;
import com.caldario.sspoken.bean.ListItemSyncWorkContent;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.playback.AudioPlayer;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import launch.Launch;

/**
 * The detail of one sync-reading item lists the students who did it; the teacher plays a
 * student's recording, comments by text and by voice (a voice comment goes to its own student
 * alone), and submits the marking, which the list then shows.
 */
public class SyncDetailTest extends LookUpSupport {

	/** The server's record of one student's work on an item. */
	private static JsonObject studentWork(int detId, String name) throws Exception {
		// Asks the server for every student's record on the item, then scans the `data` array for
		// the first entry whose `userName` matches. The query depends only on `detId`, so one id
		// serves all three students.
		for (JsonElement e : JsonParser.parseString(serverGet("/graph/v2/speeking/getstudent_work_detail?ntype=0&detailId=" + detId))
				.getAsJsonObject().getAsJsonArray("data")) {
			if (name.equals(e.getAsJsonObject().get("userName").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		// Carries the name so that a failure shows which student the server had no record for.
		throw new AssertionError(name);
	}

	@Test
	public void studentsPlaybackCommentsAndMarking() throws Exception {
		MainActivity main = signIn(20001);
		ListView list = openLookUp(main);
		// 七年级(1)班's word reading, done by three of four students
		Activity detail = openRow(main, list, "Unit 1 My name's Gina. 单词跟读|3/4|");
		final ListView students = (ListView) detail.findViewById(R.id.scoreLV);
		// The students load asynchronously, so the rows are read only once the adapter is set and
		// exactly three child views exist; `getChildAt` below relies on this.
		detail = await(detail, () -> students.getAdapter() != null && students.getChildCount() == 3);
		assertEquals("Unit 1 My name's Gina. 单词跟读", text(detail.getWindow().getDecorView(), R.id.title));
		assertEquals("七年级(1)班|截止时间：2026年12月12日  23:00|完成：3/4|达标人数：2|平均分：75.0|",
				texts((View) detail.findViewById(R.id.class_name).getParent()));
		assertEquals("李明|3遍|92分|", texts(students.getChildAt(0).findViewById(R.id.repeat_layou)));
		assertEquals("张华|3遍|55分|", texts(students.getChildAt(1).findViewById(R.id.repeat_layou)));
		assertEquals("赵敏|2遍|78分|", texts(students.getChildAt(2).findViewById(R.id.repeat_layou)));
		// Taken from the first row, but all rows belong to the same item, so `studentWork` uses
		// this id for every student.
		int detId = ((StudentWorkDetail) students.getAdapter().getItem(0)).getDetId();

		// play: 李明's recording is fetched and played
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Row 0 is 李明, the first student asserted above.
		View row = students.getChildAt(0);
		assertTrue(row.findViewById(R.id.repeat_layou).performClick());
		assertTrue(row.findViewById(R.id.sound).performClick());
		String audio = ((StudentWorkDetail) students.getAdapter().getItem(0)).getVideoFile();
		// The cache name comes from applying `toFileName` twice: once to the recording's URL, then
		// again to that result with `_complete` appended.
		final File cached = new File(AudioPaths.getAudioPath(),
				TimeFormatter.toFileName(TimeFormatter.toFileName(audio) + "_complete"));
		// Both conditions are needed, because the file can exist before playback starts.
		detail = await(detail, () -> cached.exists() && AudioPlayer.getInstance().isPlaying());
		// The server-side path is the URL minus the base URL and the slash after it, hence the `+
		// 1`.
		assertArrayEquals(server.file(audio.substring(server.baseUrl().length() + 1)), Files.readAllBytes(cached.toPath()));

		// a text comment for 张华, with spaces and Chinese, is shown and stored
		final View second = students.getChildAt(1);
		assertTrue(second.findViewById(R.id.commentWord).performClick());
		((TextView) second.findViewById(R.id.workContent)).setText("读得很好 注意 th 的发音");
		assertTrue(second.findViewById(R.id.workSend).performClick());
		// The comment view appears only after the send completes, so the checks below see the sent
		// text.
		detail = await(detail, () -> second.findViewById(R.id.content_repeat_item).isShown());
		assertEquals("读得很好 注意 th 的发音", text(second, R.id.content_repeat_item));
		JsonObject stored = studentWork(detId, "张华");
		// `msgType` 0 marks a text comment; `msgcont` holds the text itself.
		assertEquals(0, stored.get("msgType").getAsInt());
		assertEquals("读得很好 注意 th 的发音", stored.get("msgcont").getAsString());

		// a voice comment for 赵敏: hold the record button two seconds and let go; it is uploaded,
		// and its address is stored
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// Fills every requested sample with a sine of amplitude 8000, well within the
				// range of `short`, so the recording is not silent.
				for (int i = 0; i < size; i++) {
					data[offset + i] = (short) (8000 * Math.sin(i / 3.0));
				}
				// Returning the full size tells the recorder that every read was complete.
				return size;
			}
		});
		final View third = students.getChildAt(2);
		View record = third.findViewById(R.id.soundContent);
		// The long click starts recording; the short `Launch.run` lets it begin before
		// `frames(2000)` advances two seconds of held press.
		record.performLongClick();
		Launch.run(detail, 300);
		frames(2000);
		long t = SystemClock.uptimeMillis();
		// An `ACTION_UP` whose down and event times are both now ends the press and so ends the
		// recording.
		record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		detail = await(detail, () -> third.findViewById(R.id.soundImg).isShown());
		stored = studentWork(detId, "赵敏");
		// `msgType` 1 marks a voice comment; here `msgcont` is the uploaded file's address under
		// the server's base URL.
		assertEquals(1, stored.get("msgType").getAsInt());
		String url = stored.get("msgcont").getAsString();
		assertTrue(url, url.startsWith(server.baseUrl() + "/listener_spoken_work/"));
		assertNotNull(server.file(url.substring(server.baseUrl().length() + 1)));
		// then 李明's comment icon: the finished recording is not sent again, so he keeps none
		assertTrue(students.getChildAt(0).findViewById(R.id.commentWord).performClick());
		// Three seconds give any resend time to reach the server before 李明's record is read.
		detail = Launch.run(detail, 3000);
		// A `msgType` of -1 means no comment is stored for him.
		assertEquals(-1, studentWork(detId, "李明").get("msgType").getAsInt());
		assertTrue(detail.findViewById(R.id.goBack).performClick());

		// 七年级(2)班's word reading: submit the marking; back in the list the item shows marked
		detail = openRow(main, list, "Unit 1 My name's Gina. 单词跟读|1/4|");
		// A final copy for the lambdas, since `detail` is reassigned by each `await`.
		final Activity second2 = detail;
		// Waits for the button to show its submit text and for the class's one student row, so the
		// click below acts on a loaded screen.
		detail = await(detail, () -> "提交批改".equals(text(second2.getWindow().getDecorView(), R.id.allLookUp))
				&& ((ListView) second2.findViewById(R.id.scoreLV)).getChildCount() == 1);
		assertTrue(detail.findViewById(R.id.allLookUp).performClick());
		detail = await(detail, () -> "已批改".equals(text(second2.getWindow().getDecorView(), R.id.allLookUp)));
		// The submit sets `RESULT_OK` and puts the item's `position` in the result, while the
		// screen is still open.
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
		int position = Shadows.shadowOf(detail).getResultIntent().getIntExtra("position", -1);
		assertTrue(detail.findViewById(R.id.goBack).performClick());
		assertTrue(detail.isFinishing());
		// Delivers the result to the main screen as the system would once the detail screen has
		// finished.
		Shadows.shadowOf(main).receiveResult(detail.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(detail).getResultIntent());
		Launch.run(main, 100);
		// Both `rowText` and `getItem` take `position + 1`, one past the returned position; status
		// 1 is the marked state.
		assertEquals("Unit 1 My name's Gina. 单词跟读|1/4|", rowText(list, position + 1));
		assertEquals(1, ((ListItemSyncWorkContent) list.getAdapter().getItem(position + 1)).getStatus());
	}
}
