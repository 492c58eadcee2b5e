/*
 * Loads seed.json with Gson into in-memory lists and registers a generated file for each avatar,
 * cover, sentence, word, question and update package. It then replays the seeded sync and exam
 * works through the publishing methods, so seeded work and API-made work share one shape. Nothing
 * is written back to disk.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's state, kept in memory: seeded from seed.json (the fields of the nested
 * classes are the keys of that file) and changed by the requests. Callers synchronize on the
 * store.
 */
final class Store {

	// ---- seeded reference data ----
	static final class School { int schoolId; String schoolName; int provinceId, cityId, townId; }
	static final class User { long userId; String userName, password; int role, schoolId, integral, rankNum; long workTime; }
	static final class Grade { int gradeId; String gradeName; int schoolId; List<Clazz> classes; }
	static final class Clazz { int classId; String className; long teacherId; List<Long> students; }
	static final class Book { int bookId; String kind, bookName; List<Long> teachers; List<Unit> units; List<Paper> papers; }
	static final class Unit { int unitId; String unitName; List<Text> texts; List<Word> words; }
	static final class Text { int cId; String title; List<List<String>> segments; }
	static final class Word { int wId; String words; }
	static final class Paper { int id, type, sort, limitedTime; String name, paperTitle; List<Template> templates; }
	static final class Template { int id, types; String name; List<Question> questions; }
	static final class Question { int id; String original, answer; Map<String, String> options; double score; }
	static final class Update { int versionCode, minVersionCode; String versionName, fileName; List<String> info; }

	// ---- seeded published work (goes through the same publish code as the API) ----
	static final class SeedSync { int workId, bookId, unitId, noteType, wordNum; long teacherId; String endTime, note;
		List<Integer> classIds, wordIds; List<SeedText> texts; List<SeedSyncAnswer> answers; }
	static final class SeedText { int cId; Map<String, Integer> modes; }
	static final class SeedSyncAnswer { int classId, type, cId, readNum; long student; double score; }
	static final class SeedExam { int publishId, templateType, bookId, noteType; long teacherId; String endTime, note;
		List<Integer> classIds, paperIds; List<SeedExamAnswer> answers; }
	static final class SeedExamAnswer { int classId, paperId; long student; Map<String, String> choices; Map<String, Double> spoken; }

	static final class Seed { Update update; List<School> schools; List<User> users; List<Grade> grades; List<Book> books;
		List<SeedSync> syncWorks; List<SeedExam> examWorks; }

	// ---- state built by publishing and by the students' (seeded) work ----
	static final class SyncWork { int workId, bookId, noteType; long teacherId, endTime; Unit unit; String note; }
	/** One item of a sync work for one class: words (type 0) or one text in mode 1, 2 or 3. */
	static final class Detail { int detId, type, isMark; SyncWork work; Clazz clazz; Text text; String workName; double worknum; }
	static final class SyncAnswer { int swId, readNum, ispatch, msgType = -1; Detail detail; User student; double score;
		String audio, msgcont; long createTime; }
	static final class ExamWork { int publishId, templateType, publishKind, noteType; long teacherId, endTime; Book book; String note; }
	/** One paper of an exam or listening work for one class. */
	static final class ExamRow { int rowId, status; ExamWork work; Clazz clazz; Paper paper; }
	static final class ExamRecord { int id, msgType = -1; ExamRow row; User student; long createTime; String msgContent;
		Map<Integer, String> choices = new HashMap<Integer, String>(); Map<Integer, Double> spoken = new HashMap<Integer, Double>(); }
	static final class Token { String accessToken, openid, refreshToken; User user; }

	static final String[] MODE_NAMES = {"单词跟读", "逐句跟读", "独立朗读", "整篇朗读"};

	final Update update;
	final List<School> schools;
	final List<User> users;
	final List<Grade> grades;
	final List<Book> books;
	final List<SyncWork> syncWorks = new ArrayList<SyncWork>();
	final List<Detail> details = new ArrayList<Detail>();
	final List<SyncAnswer> syncAnswers = new ArrayList<SyncAnswer>();
	final List<ExamWork> examWorks = new ArrayList<ExamWork>();
	final List<ExamRow> examRows = new ArrayList<ExamRow>();
	final List<ExamRecord> records = new ArrayList<ExamRecord>();
	final Map<String, Token> tokens = new HashMap<String, Token>();
	final Map<String, String> captchas = new HashMap<String, String>();
	final List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
	/** Served files by path without the leading "/", e.g. "playenglish/t1011_0.mp3". */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	String lastCaptcha;
	private int nextId = 100000;

	Store(Path seedFile) throws IOException {
		Seed seed;
		try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
			seed = new Gson().fromJson(reader, Seed.class);
		}
		update = seed.update;
		schools = seed.schools;
		users = seed.users;
		grades = seed.grades;
		books = seed.books;
		for (User u : users) {
			files.put("avatar/" + u.userId + ".png", Media.avatar(u.userId));
		}
		for (Book b : books) {
			files.put("cover/" + b.bookId + ".png", Media.cover(b.bookId));
			for (Unit u : list(b.units)) {
				for (Text t : u.texts) {
					for (int i = 0, n = sentences(t).size(); i < n; i++) {
						files.put("playenglish/t" + t.cId + "_" + i + ".mp3", Media.SILENT);
					}
				}
				for (Word w : u.words) {
					files.put("playenglish/w" + w.wId + ".mp3", Media.SILENT);
				}
			}
			for (Paper p : list(b.papers)) {
				for (Template t : p.templates) {
					for (Question q : t.questions) {
						files.put("playenglish/q" + p.id + "_" + q.id + ".mp3", Media.SILENT);
					}
				}
			}
		}
		files.put("appstore/apk/" + update.fileName, Media.apk(update.versionName));
		for (SeedSync s : list(seed.syncWorks)) {
			seedSync(s);
		}
		for (SeedExam s : list(seed.examWorks)) {
			seedExam(s);
		}
	}

	static <T> List<T> list(List<T> l) {
		return l == null ? new ArrayList<T>() : l;
	}

	int newId() {
		return ++nextId;
	}

	static long parseTime(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
		} catch (ParseException | NullPointerException e) {
			// A missing or unparsable end time falls back to one day from now instead of failing.
			return System.currentTimeMillis() + 24L * 3600 * 1000;
		}
	}

	// ---- look-ups ----
	User user(long id) {
		for (User u : users) if (u.userId == id) return u;
		return null;
	}

	School school(int id) {
		for (School s : schools) if (s.schoolId == id) return s;
		return null;
	}

	Clazz clazz(int id) {
		for (Grade g : grades) for (Clazz c : g.classes) if (c.classId == id) return c;
		return null;
	}

	Book book(int id) {
		for (Book b : books) if (b.bookId == id) return b;
		return null;
	}

	Unit unit(Book b, int unitId) {
		if (b != null) for (Unit u : list(b.units)) if (u.unitId == unitId) return u;
		return null;
	}

	Paper paper(Book b, int paperId) {
		if (b != null) for (Paper p : list(b.papers)) if (p.id == paperId) return p;
		return null;
	}

	Detail detail(int detId) {
		for (Detail d : details) if (d.detId == detId) return d;
		return null;
	}

	ExamRow row(int publishId, int classId, int paperId) {
		for (ExamRow r : examRows) {
			if (r.work.publishId == publishId && r.clazz.classId == classId && r.paper.id == paperId) return r;
		}
		return null;
	}

	Token token(String accessToken) {
		return accessToken == null ? null : tokens.get(accessToken);
	}

	Token issueToken(User u) {
		Token t = new Token();
		// Tokens go into the map and are never removed or checked for age here, so a token stays
		// valid for the life of the store.
		t.accessToken = UUID.randomUUID().toString().replace("-", "");
		t.refreshToken = UUID.randomUUID().toString().replace("-", "");
		t.openid = Media.md5(("openid" + u.userId).getBytes(StandardCharsets.UTF_8)).toUpperCase();
		t.user = u;
		tokens.put(t.accessToken, t);
		return t;
	}

	/** The sentences of a text in order; sentence i has the audio file t<cId>_<i>. */
	static List<String> sentences(Text t) {
		List<String> out = new ArrayList<String>();
		for (List<String> seg : t.segments) out.addAll(seg);
		return out;
	}

	// ---- computed values ----
	List<SyncAnswer> answers(Detail d) {
		List<SyncAnswer> out = new ArrayList<SyncAnswer>();
		for (SyncAnswer a : syncAnswers) if (a.detail == d) out.add(a);
		return out;
	}

	List<ExamRecord> records(ExamRow r) {
		List<ExamRecord> out = new ArrayList<ExamRecord>();
		for (ExamRecord e : records) if (e.row == r) out.add(e);
		return out;
	}

	ExamRecord record(int id) {
		for (ExamRecord e : records) if (e.id == id) return e;
		return null;
	}

	/** Sum of the scores of the choice questions answered right. */
	static double objectiveScore(ExamRecord e) {
		double sum = 0;
		for (Template t : e.row.paper.templates) {
			for (Question q : t.questions) {
				if (t.types == 1 && q.answer != null && q.answer.equals(e.choices.get(q.id))) sum += q.score;
			}
		}
		return sum;
	}

	static double subjectiveScore(ExamRecord e) {
		double sum = 0;
		for (Double d : e.spoken.values()) sum += d;
		return sum;
	}

	/** A listening score in percent of the paper's choice points. */
	static double listeningScore(ExamRecord e) {
		double total = 0;
		for (Template t : e.row.paper.templates) {
			for (Question q : t.questions) if (t.types == 1) total += q.score;
		}
		// Example: choice questions worth 20 points with 15 answered right give 15*1000/20 = 750,
		// which is rounded and divided by 10 to give 75.0. A paper with no choice points gives 0.
		return total == 0 ? 0 : Math.round(objectiveScore(e) * 1000 / total) / 10.0;
	}

	// ---- publishing (used by the API and by the seed) ----
	/** modes: per text, mode (1 sentence, 2 whole text, 3 recite) to reading count. */
	SyncWork publishSync(int workId, long teacherId, Book book, Unit unit, long endTime, List<Clazz> classes,
			boolean words, double wordNum, Map<Text, Map<Integer, Double>> modes, int noteType, String note) {
		SyncWork w = new SyncWork();
		w.workId = workId;
		w.teacherId = teacherId;
		w.bookId = book.bookId;
		w.unit = unit;
		w.endTime = endTime;
		w.noteType = noteType;
		w.note = note;
		syncWorks.add(w);
		for (Clazz c : classes) {
			if (words) addDetail(w, c, 0, null, unit.unitName + " " + MODE_NAMES[0], wordNum);
			for (Map.Entry<Text, Map<Integer, Double>> e : modes.entrySet()) {
				for (Map.Entry<Integer, Double> m : e.getValue().entrySet()) {
					Text t = e.getKey();
					addDetail(w, c, m.getKey(), t, t.title + " " + MODE_NAMES[m.getKey()], m.getValue());
				}
			}
		}
		return w;
	}

	private void addDetail(SyncWork w, Clazz c, int type, Text t, String name, double worknum) {
		Detail d = new Detail();
		d.detId = newId();
		d.work = w;
		d.clazz = c;
		d.type = type;
		d.text = t;
		d.workName = name;
		d.worknum = worknum;
		details.add(d);
	}

	ExamWork publishExam(int publishId, int templateType, long teacherId, Book book, long endTime, List<Clazz> classes,
			List<Paper> papers, int publishKind, int noteType, String note) {
		ExamWork w = new ExamWork();
		w.publishId = publishId;
		w.templateType = templateType;
		w.teacherId = teacherId;
		w.book = book;
		w.endTime = endTime;
		w.publishKind = publishKind;
		w.noteType = noteType;
		w.note = note;
		examWorks.add(w);
		for (Clazz c : classes) {
			for (Paper p : papers) {
				ExamRow r = new ExamRow();
				r.rowId = newId();
				r.work = w;
				r.clazz = c;
				r.paper = p;
				examRows.add(r);
			}
		}
		return w;
	}

	private void seedSync(SeedSync s) {
		Book book = book(s.bookId);
		Unit unit = unit(book, s.unitId);
		List<Clazz> classes = new ArrayList<Clazz>();
		for (int id : s.classIds) classes.add(clazz(id));
		Map<Text, Map<Integer, Double>> modes = new LinkedHashMap<Text, Map<Integer, Double>>();
		for (SeedText st : list(s.texts)) {
			Map<Integer, Double> m = new LinkedHashMap<Integer, Double>();
			for (Map.Entry<String, Integer> e : st.modes.entrySet()) m.put(Integer.parseInt(e.getKey()), (double) e.getValue());
			modes.put(text(unit, st.cId), m);
		}
		SyncWork w = publishSync(s.workId, s.teacherId, book, unit, parseTime(s.endTime), classes,
				!list(s.wordIds).isEmpty(), s.wordNum, modes, s.noteType, s.note);
		for (SeedSyncAnswer a : list(s.answers)) {
			for (Detail d : details) {
				// A seeded answer attaches to every matching detail of its class and type. For the
				// word detail, whose text is null, the cId is not compared.
				if (d.work == w && d.clazz.classId == a.classId && d.type == a.type && (d.text == null || d.text.cId == a.cId)) {
					SyncAnswer sa = new SyncAnswer();
					sa.swId = newId();
					sa.detail = d;
					sa.student = user(a.student);
					sa.score = a.score;
					sa.readNum = a.readNum;
					// Seeded answers get a fixed creation time 20 hours before the work's end
					// time. Each gets its own file path, all pointing to the shared silent clip.
					sa.createTime = w.endTime - 20L * 3600 * 1000;
					sa.audio = "sw" + sa.swId;
					files.put("playenglish/" + sa.audio + ".mp3", Media.SILENT);
					syncAnswers.add(sa);
				}
			}
		}
	}

	private void seedExam(SeedExam s) {
		Book book = book(s.bookId);
		List<Clazz> classes = new ArrayList<Clazz>();
		for (int id : s.classIds) classes.add(clazz(id));
		List<Paper> papers = new ArrayList<Paper>();
		for (int id : s.paperIds) papers.add(paper(book, id));
		ExamWork w = publishExam(s.publishId, s.templateType, s.teacherId, book, parseTime(s.endTime), classes, papers, 1,
				s.noteType, s.note);
		for (SeedExamAnswer a : list(s.answers)) {
			ExamRecord e = new ExamRecord();
			e.id = newId();
			e.row = row(w.publishId, a.classId, a.paperId);
			e.student = user(a.student);
			// Seeded exam records are dated 30 hours before the end time. Their spoken scores are
			// taken as given, with no recording judged.
			e.createTime = w.endTime - 30L * 3600 * 1000;
			if (a.choices != null) for (Map.Entry<String, String> c : a.choices.entrySet()) e.choices.put(Integer.parseInt(c.getKey()), c.getValue());
			if (a.spoken != null) {
				for (Map.Entry<String, Double> c : a.spoken.entrySet()) {
					e.spoken.put(Integer.parseInt(c.getKey()), c.getValue());
					files.put("playenglish/a" + e.id + "_" + c.getKey() + ".mp3", Media.SILENT);
				}
			}
			records.add(e);
		}
	}

	static Text text(Unit u, int cId) {
		if (u != null) for (Text t : u.texts) if (t.cId == cId) return t;
		return null;
	}
}
