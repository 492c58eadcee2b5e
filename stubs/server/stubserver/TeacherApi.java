/*
 * Registers the teacher homework routes under the graph v2 prefix and answers them from the shared
 * Store, which the dispatcher already locks around each call. The publishing handlers parse a JSON
 * form value and keep only class ids owned by the requesting teacher and papers or texts that
 * exist. When nothing is left they reply 0 instead of publishing; otherwise the new id comes from
 * store.newId. The list handlers sort with the newest deadline first and page from pageIndex 1,
 * and a missing pageSize returns everything. The comment and marking handlers change Store records
 * in place, so later list, report and count calls see the new marks and comments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.StubServer.Route;
import stubserver.Store.*;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

/**
 * The teacher homework API (teacher/util/ApiUrls on the graph v2 host): book lists, units, texts,
 * words and papers, the teacher's classes, publishing, the look-up lists, reports, comments,
 * marking, error statistics and the pending counts. Replies use the envelope
 * {"ret":0,"msg":"","data":...} with the JSON keys of the app's beans; ret 201 = empty list
 * where the app reads it (the three look-up lists).
 */
final class TeacherApi {

	private final Store store;
	private final StubServer server;

	TeacherApi(Store store, StubServer server) {
		this.store = store;
		this.server = server;
	}

	void register(Map<String, Route> routes) {
		String v2 = StubServer.GRAPH_V2;
		routes.put(v2 + "speeking/get_booklist_by_teacherId", r -> books(r, "sync"));
		routes.put(v2 + "simulation/get_bookshelf", r -> books(r, "exam"));
		routes.put(v2 + "Listening/get_book_list", r -> books(r, "listening"));
		routes.put(v2 + "speeking/getbook_unitlist_by_bookid", this::units);
		routes.put(v2 + "speeking/getunit_content_by_unitIdand_bookId", this::texts);
		routes.put(v2 + "speeking/get_words_by_unit_id", this::words);
		routes.put(v2 + "simulation/get_BookPaperList", r -> papers(r, r.i("type")));
		routes.put(v2 + "Listening/get_book_content_list", r -> papers(r, r.i("contentType")));
		routes.put(v2 + "speeking/get_teacher_class", this::classes);
		routes.put(v2 + "speeking/teacher_release_homework", this::releaseSync);
		routes.put(v2 + "Simulation/PublishWork", r -> publishExam(r, 1));
		routes.put(v2 + "listening/PublishWork", r -> publishExam(r, 2));
		routes.put(v2 + "speeking/get_teacher_currwork_by_uid", this::currentWork);
		routes.put(v2 + "simulation/get_work_report", r -> examReport(r, 1));
		routes.put(v2 + "Listening/get_work_report", r -> examReport(r, 2));
		routes.put(v2 + "speeking/getteacher_work_detail", this::workDetail);
		routes.put(v2 + "speeking/getstudent_work_detail", this::studentWork);
		routes.put(v2 + "speeking/teacher_marking_all", this::commentSync);
		routes.put(v2 + "speeking/setteacher_marking_all", this::markSync);
		routes.put(v2 + "Listening/get_paper_report", this::hearingReport);
		routes.put(v2 + "Simulation/get_paper_report", this::simulationReport);
		routes.put(v2 + "Simulation/list_answer", this::answers);
		routes.put(v2 + "Listening/set_teacher_comment", this::commentExam);
		routes.put(v2 + "simulation/marking_classwork_new", this::markClassWork);
		routes.put(v2 + "simulation/marking_work", this::markWorks);
		routes.put(v2 + "Listening/get_error_count", this::errorCount);
		routes.put(v2 + "Listening/get_error_number", this::errorNumber);
		routes.put(v2 + "simulation/get_publishWorkCount", r -> examCount(r, 1));
		routes.put(v2 + "Listening/get_publishWorkCount", r -> examCount(r, 2));
		routes.put(v2 + "speeking/get_teacher_work_notmarked_count", this::notMarkedCount);
	}

	private String audio(String name) {
		return server.baseUrl() + "/playenglish/" + name + ".mp3";
	}

	/** pageIndex from 1; a missing or bad size means everything. */
	private static <T> List<T> page(List<T> all, Req r) {
		int size = r.i("pageSize"), index = Math.max(1, r.i("pageIndex"));
		if (size <= 0) return all;
		int from = Math.min(all.size(), (index - 1) * size);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	// ---- arranging: books, units, texts, words, papers, classes ----
	private Reply books(Req r, String kind) {
		long teacher = r.l("userId");
		List<Object> out = new ArrayList<Object>();
		for (Book b : store.books) {
			if (!b.kind.equals(kind) || b.teachers != null && !b.teachers.contains(teacher)) continue;
			out.add(map("bookId", b.bookId, "bookName", b.bookName, "cover", server.baseUrl() + "/cover/" + b.bookId + ".png"));
		}
		return ok(page(out, r));
	}

	private Reply units(Req r) {
		List<Object> out = new ArrayList<Object>();
		Book b = store.book(r.i("bookId"));
		if (b != null) for (Unit u : Store.list(b.units)) out.add(map("unitId", u.unitId, "unitName", u.unitName));
		return ok(out);
	}

	/** TextContent: content = segments joined by ※, sentences by |; video = one audio per sentence, joined by |. */
	private Reply texts(Req r) {
		List<Object> out = new ArrayList<Object>();
		Unit u = store.unit(store.book(r.i("bookId")), r.i("unitId"));
		if (u != null) {
			for (Text t : u.texts) {
				List<String> segs = new ArrayList<String>(), audios = new ArrayList<String>();
				for (List<String> seg : t.segments) segs.add(String.join("|", seg));
				for (int i = 0, n = Store.sentences(t).size(); i < n; i++) audios.add(audio("t" + t.cId + "_" + i));
				out.add(map("cId", t.cId, "title", t.title, "content", String.join("※", segs), "video", String.join("|", audios)));
			}
		}
		return ok(out);
	}

	private Reply words(Req r) {
		List<Object> out = new ArrayList<Object>();
		Unit u = store.unit(store.book(r.i("bookId")), r.i("unitId"));
		if (u != null) for (Word w : u.words) out.add(map("wId", w.wId, "words", w.words, "wordFile", audio("w" + w.wId)));
		return ok(out);
	}

	/** BookPager list of one kind: 2 test papers, 1 exercises. */
	private Reply papers(Req r, int type) {
		List<Object> out = new ArrayList<Object>();
		Book b = store.book(r.i("bookId"));
		for (Paper p : b == null ? new ArrayList<Paper>() : Store.list(b.papers)) {
			if (p.type != type) continue;
			out.add(map("id", p.id, "name", p.name, "paperTitle", p.paperTitle, "sort", p.sort, "createTime", 0L,
					"limitedTime", p.limitedTime, "isDelete", false));
		}
		return ok(out);
	}

	/** ClassInfo: {m_Item1 grade id, m_Item2 grade name, m_Item3 [{m_Item1 class id, m_Item2 class name}]}. */
	private Reply classes(Req r) {
		long teacher = r.l("userID");
		List<Object> out = new ArrayList<Object>();
		for (Grade g : store.grades) {
			if (g.schoolId != r.i("schoolId")) continue;
			List<Object> cs = new ArrayList<Object>();
			for (Clazz c : g.classes) if (c.teacherId == teacher) cs.add(map("m_Item1", c.classId, "m_Item2", c.className));
			if (!cs.isEmpty()) out.add(map("m_Item1", g.gradeId, "m_Item2", g.gradeName, "m_Item3", cs));
		}
		return ok(out);
	}

	// ---- publishing ----
	private List<Clazz> teacherClasses(long teacher, List<Integer> ids) {
		List<Clazz> out = new ArrayList<Clazz>();
		for (int id : ids) {
			Clazz c = store.clazz(id);
			if (c != null && c.teacherId == teacher && !out.contains(c)) out.add(c);
		}
		return out;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int num(JsonObject o, String key) {
		try {
			return (int) Double.parseDouble(str(o, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * homework = PublishParamSync: classList [{"gradeId":"gradeName|cid,cid"}], strWord "id,id",
	 * strCourse [{"textId":"1,c1※2,c2※3,c3☆title☆segCount☆audio☆content"}]. Replies the new work id
	 * (0 = nothing published).
	 */
	private Reply releaseSync(Req r) {
		JsonObject h = StubServer.parseObject(r.json("homework"));
		long teacher = num(h, "uid");
		Book book = store.book(num(h, "bookId"));
		Unit unit = store.unit(book, num(h, "unitId"));
		List<Integer> ids = new ArrayList<Integer>();
		if (!str(h, "classList").isEmpty()) {
			for (JsonElement e : JsonParser.parseString(str(h, "classList")).getAsJsonArray()) {
				for (Map.Entry<String, JsonElement> g : e.getAsJsonObject().entrySet()) {
					String v = g.getValue().getAsString();
					for (String id : v.substring(v.lastIndexOf('|') + 1).split(",")) if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
				}
			}
		}
		List<Clazz> classes = teacherClasses(teacher, ids);
		Map<Text, Map<Integer, Double>> modes = new LinkedHashMap<Text, Map<Integer, Double>>();
		String course = str(h, "strCourse");
		if (unit != null && !course.isEmpty()) {
			for (JsonElement e : JsonParser.parseString(course).getAsJsonArray()) {
				for (Map.Entry<String, JsonElement> t : e.getAsJsonObject().entrySet()) {
					Text text = Store.text(unit, Integer.parseInt(t.getKey()));
					if (text == null) continue;
					Map<Integer, Double> m = new TreeMap<Integer, Double>();
					for (String mc : t.getValue().getAsString().split("☆")[0].split("※")) {
						String[] p = mc.split(",");
						if (p.length == 2 && p[0].trim().matches("[123]")) m.put(Integer.parseInt(p[0].trim()), Double.parseDouble(p[1].trim()));
					}
					if (!m.isEmpty()) modes.put(text, m);
				}
			}
		}
		boolean words = "1".equals(str(h, "isWord")) && !str(h, "strWord").isEmpty();
		if (unit == null || classes.isEmpty() || !words && modes.isEmpty()) return ok(0);
		SyncWork w = store.publishSync(store.newId(), teacher, book, unit, Store.parseTime(str(h, "endTime")), classes, words,
				num(h, "wordNum"), modes, num(h, "type"), str(h, "remark"));
		return ok(w.workId);
	}

	/**
	 * postEntity = PublishParamHeart: selClass [{m_Item1 grade, m_Item2 name, m_Item3 "cid,cid"}],
	 * content [{m_Item1 bookId, m_Item2 bookName, m_Item3 paperId, m_Item4 paperName}]. Replies
	 * the new publish id (0 = nothing published).
	 */
	private Reply publishExam(Req r, int templateType) {
		JsonObject p = StubServer.parseObject(r.json("postEntity"));
		long teacher = num(p, "userId");
		Book book = store.book(num(p, "bookID"));
		List<Integer> ids = new ArrayList<Integer>();
		if (!str(p, "selClass").isEmpty()) {
			for (JsonElement e : JsonParser.parseString(str(p, "selClass")).getAsJsonArray()) {
				for (String id : str(e.getAsJsonObject(), "m_Item3").split(",")) if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
			}
		}
		List<Paper> papers = new ArrayList<Paper>();
		if (!str(p, "content").isEmpty()) {
			for (JsonElement e : JsonParser.parseString(str(p, "content")).getAsJsonArray()) {
				Paper paper = store.paper(book, num(e.getAsJsonObject(), "m_Item3"));
				if (paper != null && !papers.contains(paper)) papers.add(paper);
			}
		}
		List<Clazz> classes = teacherClasses(teacher, ids);
		String kind = templateType == 1 ? "exam" : "listening";
		if (book == null || !book.kind.equals(kind) || classes.isEmpty() || papers.isEmpty()) return ok(0);
		ExamWork w = store.publishExam(store.newId(), templateType, teacher, book, Store.parseTime(str(p, "endTime")), classes,
				papers, num(p, "publishKind"), num(p, "noteType"), str(p, "note"));
		return ok(w.publishId);
	}

	// ---- look-up lists ----
	/** HomeworkSync, with the BaseWork keys the list rows read. */
	private Map<String, Object> homeworkSync(Detail d) {
		List<SyncAnswer> as = store.answers(d);
		int standard = 0;
		double sum = 0;
		for (SyncAnswer a : as) {
			sum += a.score;
			if (a.score >= 60) standard++;
		}
		int stu = d.clazz.students.size();
		return map("detId", d.detId, "classId", d.clazz.classId, "className", d.clazz.className, "type", d.type,
				"workName", d.workName, "endTime", d.work.endTime, "completeCount", as.size(), "stuCount", stu,
				"standardCount", standard, "average", as.isEmpty() ? 0.0 : Math.round(sum * 10 / as.size()) / 10.0,
				"isMark", d.isMark, "status", d.isMark, "id", d.detId, "workId", d.work.workId, "gossip", d.clazz.className,
				"msgType", 0, "worknum", d.worknum, "title", d.work.unit.unitName, "descript", d.workName,
				"publishCount", stu, "ispatch", d.isMark);
	}

	/** HomeworkExam (one paper for one class), with the BaseWork keys the list rows read. */
	private Map<String, Object> homeworkExam(ExamRow row) {
		int done = store.records(row).size(), stu = row.clazz.students.size();
		return map("publishId", row.work.publishId, "classId", row.clazz.classId, "className", row.clazz.className,
				"bookId", row.work.book.bookId, "chapterId", row.paper.id, "chapterName", row.paper.name,
				"endTime", row.work.endTime, "completeNumber", done, "publishNumber", stu, "status", row.status,
				"id", row.rowId, "workId", row.work.publishId, "gossip", row.clazz.className, "msgType", 0,
				"worknum", (double) row.paper.limitedTime, "title", row.work.book.bookName, "descript", row.paper.name,
				"completeCount", done, "publishCount", stu, "type", 4, "ispatch", row.status);
	}

	/** Newest deadline first, then by work, class and item, so the list groups by deadline and class. */
	private Reply currentWork(Req r) {
		long teacher = r.l("uId");
		List<Detail> mine = new ArrayList<Detail>();
		for (Detail d : store.details) if (d.work.teacherId == teacher) mine.add(d);
		Collections.sort(mine, Comparator.comparingLong((Detail d) -> -d.work.endTime).thenComparingInt(d -> -d.work.workId)
				.thenComparingInt(d -> d.clazz.classId).thenComparingInt(d -> d.detId));
		List<Object> out = new ArrayList<Object>();
		for (Detail d : page(mine, r)) out.add(homeworkSync(d));
		return out.isEmpty() ? error(201, "no work") : ok(out);
	}

	private Reply examReport(Req r, int templateType) {
		long teacher = r.l("userId");
		List<ExamRow> mine = new ArrayList<ExamRow>();
		for (ExamRow row : store.examRows) {
			if (row.work.teacherId == teacher && row.work.templateType == templateType) mine.add(row);
		}
		Collections.sort(mine, Comparator.comparingLong((ExamRow x) -> -x.work.endTime).thenComparingInt(x -> -x.work.publishId)
				.thenComparingInt(x -> x.clazz.classId).thenComparingInt(x -> x.paper.sort));
		List<Object> out = new ArrayList<Object>();
		for (ExamRow row : page(mine, r)) out.add(homeworkExam(row));
		return out.isEmpty() ? error(201, "no work") : ok(out);
	}

	// ---- sync work detail, comments, marking ----
	private Reply workDetail(Req r) {
		Detail d = store.detail(r.i("detailId"));
		return d == null ? error(1, "no such work") : ok(homeworkSync(d));
	}

	/** StudentWorkDetail of each student who handed the item in. */
	private Reply studentWork(Req r) {
		Detail d = store.detail(r.i("detailId"));
		List<Object> out = new ArrayList<Object>();
		if (d != null) {
			for (SyncAnswer a : store.answers(d)) {
				out.add(map("swId", a.swId, "detId", d.detId, "ispatch", a.ispatch, "readNum", a.readNum,
						"userName", a.student.userName, "videoFile", audio(a.audio), "score", a.score,
						"msgType", a.msgType, "msgcont", a.msgcont == null ? "" : a.msgcont));
			}
		}
		return ok(out);
	}

	/** A text (type 0) or voice (type 1, the audio URL) comment on one student's work; 1 = stored. */
	private Reply commentSync(Req r) {
		for (SyncAnswer a : store.syncAnswers) {
			if (a.swId == r.i("swId") && a.detail.work.teacherId == r.l("uId") && r.p("msgcont") != null) {
				a.msgType = r.i("type");
				a.msgcont = r.p("msgcont");
				a.ispatch = 1;
				return ok(1);
			}
		}
		return ok(0);
	}

	/** contentModel = [{"classId":..,"detIdArr":[{"detId":..}]}] -> MarkingWork {isTrue: 1 when marked}. */
	private Reply markSync(Req r) {
		int marked = 0;
		for (JsonElement e : JsonParser.parseString(r.json("contentModel")).getAsJsonArray()) {
			JsonObject cm = e.getAsJsonObject();
			JsonArray ids = cm.has("detIdArr") ? cm.getAsJsonArray("detIdArr") : new JsonArray();
			for (JsonElement id : ids) {
				Detail d = store.detail(id.getAsJsonObject().get("detId").getAsInt());
				if (d != null && d.clazz.classId == num(cm, "classId")) {
					d.isMark = 1;
					marked++;
				}
			}
		}
		return ok(map("isTrue", marked > 0 ? 1 : 0));
	}

	// ---- exam and listening reports ----
	private ExamRow row(Req r) {
		return store.row(r.i("publishId"), r.i("classId"), r.i("chapterId"));
	}

	private ExamRecord record(ExamRow row, long userId) {
		for (ExamRecord e : store.records(row)) if (e.student.userId == userId) return e;
		return null;
	}

	/** SyncHearing per student of the class; status 1 = done, score in percent. */
	private Reply hearingReport(Req r) {
		ExamRow row = row(r);
		List<Object> out = new ArrayList<Object>();
		if (row != null) {
			for (long sid : row.clazz.students) {
				ExamRecord e = record(row, sid);
				out.add(map("id", e == null ? 0 : e.id, "userId", sid, "userName", store.user(sid).userName,
						"score", e == null ? 0.0 : Store.listeningScore(e), "status", e == null ? 0 : 1,
						"createTime", e == null ? 0L : e.createTime, "msgType", e == null ? -1 : e.msgType,
						"msgContent", e == null || e.msgContent == null ? "" : e.msgContent));
			}
		}
		return ok(out);
	}

	/** StudentReport per student of the class; the scores are computed from the stored answers. */
	private Reply simulationReport(Req r) {
		ExamRow row = row(r);
		List<Object> out = new ArrayList<Object>();
		if (row != null) {
			for (long sid : row.clazz.students) {
				ExamRecord e = record(row, sid);
				out.add(map("id", e == null ? 0 : e.id, "userId", sid, "userName", store.user(sid).userName,
						"objectiveQuesScore", e == null ? 0.0 : Store.objectiveScore(e),
						"subjectiveQuesScore", e == null ? 0.0 : Store.subjectiveScore(e), "status", e == null ? 0 : 1,
						"createTime", e == null ? 0L : e.createTime, "msgType", e == null ? -1 : e.msgType,
						"msgContent", e == null || e.msgContent == null ? "" : e.msgContent));
			}
		}
		return ok(out);
	}

	/** ListAnswer of one student's paper (doWorkID): choices (types 1) and spoken answers with their audio. */
	private Reply answers(Req r) {
		ExamRecord e = store.record(r.i("doWorkID"));
		List<Object> out = new ArrayList<Object>();
		if (e != null) {
			int n = 0;
			for (Template t : e.row.paper.templates) {
				for (Question q : t.questions) {
					boolean choice = t.types == 1;
					String given = e.choices.get(q.id);
					Double spoken = e.spoken.get(q.id);
					boolean correct = choice && q.answer.equals(given);
					out.add(map("id", e.id * 100 + ++n, "workRecordID", e.id, "kind", t.types, "summaryId", t.id,
							"publishQuestionID", q.id, "questionanswer", choice ? given : null, "fileType", choice ? 0 : 1,
							"fileUrl", !choice && spoken != null ? audio("a" + e.id + "_" + q.id) : null,
							"questionScore", String.valueOf(choice ? (correct ? q.score : 0) : spoken == null ? 0 : spoken),
							"isCorrect", correct, "createTime", e.createTime, "types", t.types));
				}
			}
		}
		return ok(out);
	}

	/** json = ExamHearing {publishId, classId, bookId, chapterId, userId, recordType, comment} -> Boolean. */
	private Reply commentExam(Req r) {
		JsonObject h = StubServer.parseObject(r.json("json"));
		ExamRow row = store.row(num(h, "publishId"), num(h, "classId"), num(h, "chapterId"));
		ExamRecord e = row == null ? null : record(row, num(h, "userId"));
		if (e == null || !h.has("comment")) return ok(false);
		e.msgType = num(h, "recordType");
		e.msgContent = str(h, "comment");
		return ok(true);
	}

	/** paras = ParasClass {classId, publishId, userId, chapterId}: marks one paper of one class -> Boolean. */
	private Reply markClassWork(Req r) {
		JsonObject p = StubServer.parseObject(r.json("paras"));
		ExamRow row = store.row(num(p, "publishId"), num(p, "classId"), num(p, "chapterId"));
		if (row == null || row.work.teacherId != num(p, "userId")) return ok(false);
		row.status = 1;
		return ok(true);
	}

	/** paras = Paras {userId, publishIds}: one-key marking of those works, marked before or not -> Boolean. */
	private Reply markWorks(Req r) {
		JsonObject p = StubServer.parseObject(r.json("paras"));
		List<Integer> ids = new ArrayList<Integer>();
		if (p.has("publishIds")) for (JsonElement e : p.getAsJsonArray("publishIds")) ids.add(e.getAsInt());
		int marked = 0;
		for (ExamRow row : store.examRows) {
			if (ids.contains(row.work.publishId) && row.work.teacherId == num(p, "userId")) {
				row.status = 1;
				marked++;
			}
		}
		return ok(marked > 0);
	}

	/** ErrorStatistics per question: wrong answers of the students who did the paper. */
	private Reply errorCount(Req r) {
		ExamRow row = row(r);
		List<Object> out = new ArrayList<Object>();
		List<ExamRecord> done = row == null ? new ArrayList<ExamRecord>() : store.records(row);
		if (!done.isEmpty()) {
			for (Template t : row.paper.templates) {
				for (Question q : t.questions) {
					if (t.types != 1) continue;
					int wrong = 0;
					for (ExamRecord e : done) if (!q.answer.equals(e.choices.get(q.id))) wrong++;
					out.add(map("errorCount", wrong, "totalCount", done.size(),
							"listQues", map("id", q.id, "original", q.original, "options", StubServer.GSON.toJson(q.options),
									"answer", q.answer, "audio", audio("q" + row.paper.id + "_" + q.id)),
							"listBookTemplate", map("id", t.id, "name", t.name, "types", t.types,
									"questionNumber", t.questions.size())));
				}
			}
		}
		return ok(out);
	}

	/** ErrorProportion {answer, errorNumber} for each wrong option chosen for one question. */
	private Reply errorNumber(Req r) {
		ExamRow row = row(r);
		int qid = r.i("publishQuestionId");
		Question question = null;
		if (row != null) {
			for (Template t : row.paper.templates) for (Question q : t.questions) if (q.id == qid && t.types == 1) question = q;
		}
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		if (question != null) {
			for (ExamRecord e : store.records(row)) {
				String given = e.choices.get(qid);
				if (given != null && !given.equals(question.answer)) counts.merge(given, 1, Integer::sum);
			}
		}
		List<Object> out = new ArrayList<Object>();
		for (Map.Entry<String, Integer> c : counts.entrySet()) out.add(map("answer", c.getKey(), "errorNumber", c.getValue()));
		return ok(out);
	}

	// ---- pending counts ----
	/** Works (publish ids) of the kind with a paper in the given state (0 = not marked yet). */
	private Reply examCount(Req r, int templateType) {
		List<Integer> ids = new ArrayList<Integer>();
		for (ExamRow row : store.examRows) {
			if (row.work.teacherId == r.l("userId") && row.work.templateType == templateType && row.status == r.i("state")
					&& !ids.contains(row.work.publishId)) {
				ids.add(row.work.publishId);
			}
		}
		return ok(ids.size());
	}

	/** Read raw: {"ret":0,"data":{"notMarkedCount":n}}, n = sync works with an item not marked yet. */
	private Reply notMarkedCount(Req r) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Detail d : store.details) {
			if (d.work.teacherId == r.l("teacherId") && d.isMark == 0 && !ids.contains(d.work.workId)) ids.add(d.work.workId);
		}
		return ok(map("notMarkedCount", ids.size()));
	}
}
