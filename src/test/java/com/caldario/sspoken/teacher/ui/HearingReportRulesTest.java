/*
 * Checks the listening report's pass count and average, set by `updateHearingStats` from
 * `syncHearingList`. The screen is opened for a publish id the server has nothing for, so its own
 * requests leave the list empty. The test then fills the list directly and reads the two header
 * texts.
 */
package com.caldario.sspoken.teacher.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.caldario.sspoken.teacher.LookUpSupport;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.HomeworkExam;
import com.caldario.sspoken.teacher.bean.SyncHearing;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The listening report's header: a pass is a score of 60 or more; the average covers only the
 * students who did the paper (status 1), and is 0 when nobody did.
 */
public class HearingReportRulesTest extends LookUpSupport {

	private static SyncHearing hearing(double score, int status) {
		// Only score and status are set; Gson leaves every other field at its default.
		return new Gson().fromJson("{\"score\":" + score + ",\"status\":" + status + "}", SyncHearing.class);
	}

	@Test
	public void passMarkAndAverage() throws Exception {
		signIn(20002);
		// a paper nobody was given: the screen's own requests find nothing
		HomeworkExam exam = new Gson().fromJson("{\"publishId\":999999,\"classId\":1,\"bookId\":61,\"chapterId\":611,"
				+ "\"chapterName\":\"听力\",\"className\":\"班\",\"endTime\":1797000000000,\"status\":0}", HomeworkExam.class);
		LookSyncSpeakActivity a = (LookSyncSpeakActivity) start(LookSyncSpeakActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LookSyncSpeakActivity.class).putExtra("type", -1)
						.putExtra("HomeworkExam", exam), 300);
		TextView pass = (TextView) a.findViewById(R.id.objective_sl);
		TextView average = (TextView) a.findViewById(R.id.subjective_sl);

		// Worked: the three status-1 scores are 60, 80 and 59.5. Two reach 60, and the average is
		// 199.5 / 3 = 66.5; the status-0 entry counts in neither.
		a.syncHearingList = new ArrayList<SyncHearing>(Arrays.asList(hearing(60, 1), hearing(80, 1), hearing(59.5, 1),
				hearing(0, 0)));
		a.updateHearingStats();
		assertEquals("达标人数：2", pass.getText().toString());
		assertEquals("平均分：66.5", average.getText().toString());

		// With no status-1 entry, the average is shown as "0" rather than dividing by zero.
		a.syncHearingList = new ArrayList<SyncHearing>(Arrays.asList(hearing(0, 0), hearing(0, 0)));
		a.updateHearingStats();
		assertEquals("达标人数：0", pass.getText().toString());
		assertEquals("平均分：0", average.getText().toString());
	}
}
