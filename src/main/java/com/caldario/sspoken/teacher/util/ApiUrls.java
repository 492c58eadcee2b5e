/*
 * Holds the teacher app's endpoint URLs for speaking, simulation and listening work. Each one is
 * formed by appending a path to the inherited graphV2Host and ends in "?", so no query parameters
 * are built into these strings. resolveUrl overrides the UrlConfig lookup: a string exactly equal
 * to one of these constants, or to the inherited bookChaptersUrl, comes back unchanged. Any other
 * string is passed on to the parent's resolveUrl.
 */
package com.caldario.sspoken.teacher.util;

import com.caldario.sspoken.datetime.UrlConfig;

/**
 * Extending UrlConfig makes graphV2Host and bookChaptersUrl usable unqualified, and lets
 * resolveUrl defer to the parent implementation for anything it does not recognise.
 */
public class ApiUrls extends UrlConfig
{
        /**
         * Path segments are spelled and cased exactly as they appear in the URL, e.g. "speeking",
         * and both "Simulation" and "simulation". Editing one changes the URL string itself and
         * therefore what resolveUrl matches, not just a name.
         */
        public static final String SPEAKING_BOOK_LIST_BY_TEACHER_URL = graphV2Host + "speeking/get_booklist_by_teacherId?";
    
        //简单模拟获取教材列表
        public static final String SIMULATION_BOOKSHELF_URL = graphV2Host + "simulation/get_bookshelf?";
    
        //获取听力教材列表
        public static final String LISTENING_BOOK_LIST_URL = graphV2Host + "Listening/get_book_list?";
        
        public static final String SPEAKING_UNIT_LIST_BY_BOOK_URL = graphV2Host + "speeking/getbook_unitlist_by_bookid?";
	
        public static final String SPEAKING_UNIT_CONTENT_URL = graphV2Host + "speeking/getunit_content_by_unitIdand_bookId?";
	
        public static final String SPEAKING_WORDS_BY_UNIT_URL = graphV2Host + "speeking/get_words_by_unit_id?";
    
        public final static String SPEAKING_COURSE_BY_UNIT_URL = graphV2Host + "speeking/getcourse_by_unit_id?";
	
        public static final String SPEAKING_TEACHER_CLASS_URL = graphV2Host + "speeking/get_teacher_class?";
	
        public static final String SPEAKING_TEACHER_RELEASE_HOMEWORK_URL = graphV2Host + "speeking/teacher_release_homework?";

	public static final String SIMULATION_PUBLISH_WORK_URL = graphV2Host + "Simulation/PublishWork?";
	
	public static final String LISTENING_PUBLISH_WORK_URL = graphV2Host + "listening/PublishWork?";
        
        public static final String SIMULATION_PAPER_REPORT_URL = graphV2Host + "Simulation/get_paper_report?";
	
        public static final String LISTENING_PAPER_REPORT_URL = graphV2Host + "Listening/get_paper_report?";
	
        public static final String SPEAKING_TEACHER_CURRENT_WORK_URL = graphV2Host + "speeking/get_teacher_currwork_by_uid?";
        
        public static final String SIMULATION_WORK_REPORT_URL = graphV2Host + "simulation/get_work_report?";
	
        public static final String LISTENING_WORK_REPORT_URL = graphV2Host + "Listening/get_work_report?";
        
        public static final String SIMULATION_MARKING_WORK_URL = graphV2Host + "simulation/marking_work?";
	
        //老师查看作业详情
        public static final String SPEAKING_TEACHER_WORK_DETAIL_URL  = graphV2Host + "speeking/getteacher_work_detail?";
        //学生获取作业详细
        public static final String SPEAKING_STUDENT_WORK_DETAIL_URL  = graphV2Host + "speeking/getstudent_work_detail?";
        
        public static final String SPEAKING_TEACHER_MARKING_ALL_URL = graphV2Host + "speeking/teacher_marking_all?";
        
        public static final String LISTENING_SET_TEACHER_COMMENT_URL = graphV2Host + "Listening/set_teacher_comment?";
        
	//口语批改提交
	public static final String SPEAKING_SET_TEACHER_MARKING_ALL_URL = graphV2Host + "speeking/setteacher_marking_all?";
	
	//简单模拟批改提交
	public static final String SIMULATION_MARKING_WORK_2_URL = graphV2Host + "simulation/marking_work?";
	
	//简单模拟批改历史
	public static final String SIMULATION_LIST_ANSWER_URL = graphV2Host + "Simulation/list_answer?";
	
        public static final String SIMULATION_MARKING_CLASSWORK_NEW_URL = graphV2Host + "simulation/marking_classwork_new?";
	
	//获取听力错误数目
        public static final String LISTENING_ERROR_COUNT_URL = graphV2Host + "Listening/get_error_count?";
	
        //获取听力错误题号列表
	public static final String LISTENING_ERROR_NUMBER_URL = graphV2Host+"Listening/get_error_number?";
	
        //简单模拟获取已布置作业数量接口
        public static final String SIMULATION_PUBLISH_WORK_COUNT_URL = graphV2Host + "simulation/get_publishWorkCount?";
        
	//获取未批改布置作业数量接口
        public static final String SPEAKING_TEACHER_WORK_NOT_MARKED_COUNT_URL = graphV2Host + "speeking/get_teacher_work_notmarked_count?";
        
	//获取已布置作业数量接口
        public static final String LISTENING_PUBLISH_WORK_COUNT_URL = graphV2Host + "Listening/get_publishWorkCount?";
	
	//新测试卷列表接口
        public static final String SIMULATION_BOOK_PAPER_LIST_URL = graphV2Host + "simulation/get_BookPaperList?";
	
	//听力内容目录接口
        public static final String LISTENING_BOOK_CONTENT_LIST_URL = graphV2Host + "Listening/get_book_content_list?";
	
        /**
         * Exact-match lookup on the whole string. Passing SPEAKING_UNIT_CONTENT_URL returns that
         * same string, but SPEAKING_UNIT_CONTENT_URL + "unitId=3" matches no branch and goes to
         * super.resolveUrl. A null url fails every equals call, because each constant is the
         * receiver, so it also reaches the parent.
         */
        @Override
	public String resolveUrl(String url){
        // Each branch returns the constant rather than url, but the two are equal by the test just
        // made, so callers get an equal string either way. Among the constants declared in this
        // class, only the two marking-work strings are equal, so reordering these branches does
        // not change their results.
        if (SPEAKING_BOOK_LIST_BY_TEACHER_URL.equals(url)) {
            return SPEAKING_BOOK_LIST_BY_TEACHER_URL;
        } else if (SIMULATION_BOOKSHELF_URL.equals(url)) {
            return SIMULATION_BOOKSHELF_URL;
        } else if (LISTENING_BOOK_LIST_URL.equals(url)) {
            return LISTENING_BOOK_LIST_URL;
        } else if (SIMULATION_PUBLISH_WORK_COUNT_URL.equals(url)) {
            return SIMULATION_PUBLISH_WORK_COUNT_URL;
        } else if (SPEAKING_TEACHER_WORK_NOT_MARKED_COUNT_URL.equals(url)) {
            return SPEAKING_TEACHER_WORK_NOT_MARKED_COUNT_URL;
        } else if (LISTENING_PUBLISH_WORK_COUNT_URL.equals(url)) {
            return LISTENING_PUBLISH_WORK_COUNT_URL;
        } else if (SPEAKING_UNIT_LIST_BY_BOOK_URL.equals(url)) {
            return SPEAKING_UNIT_LIST_BY_BOOK_URL;
        } else if (SPEAKING_UNIT_CONTENT_URL.equals(url)) {
            return SPEAKING_UNIT_CONTENT_URL;
        } else if (SPEAKING_WORDS_BY_UNIT_URL.equals(url)) {
            return SPEAKING_WORDS_BY_UNIT_URL;
        } else if (SPEAKING_COURSE_BY_UNIT_URL.equals(url)) {
            return SPEAKING_COURSE_BY_UNIT_URL;
        } else if (bookChaptersUrl.equals(url)) {
            return bookChaptersUrl;
        } else if (SPEAKING_TEACHER_CLASS_URL.equals(url)) {
            return SPEAKING_TEACHER_CLASS_URL;
        } else if (SPEAKING_TEACHER_RELEASE_HOMEWORK_URL.equals(url)) {
            return SPEAKING_TEACHER_RELEASE_HOMEWORK_URL;
        } else if (SIMULATION_PUBLISH_WORK_URL.equals(url)) {
            return SIMULATION_PUBLISH_WORK_URL;
        } else if (LISTENING_PUBLISH_WORK_URL.equals(url)) {
            return LISTENING_PUBLISH_WORK_URL;
        } else if (SPEAKING_TEACHER_CURRENT_WORK_URL.equals(url)) {
            return SPEAKING_TEACHER_CURRENT_WORK_URL;
        } else if (SIMULATION_WORK_REPORT_URL.equals(url)) {
            return SIMULATION_WORK_REPORT_URL;
        } else if (LISTENING_WORK_REPORT_URL.equals(url)) {
            return LISTENING_WORK_REPORT_URL;
        } else if (SPEAKING_TEACHER_WORK_DETAIL_URL.equals(url)) {
            return SPEAKING_TEACHER_WORK_DETAIL_URL;
        } else if (SPEAKING_STUDENT_WORK_DETAIL_URL.equals(url)) {
            return SPEAKING_STUDENT_WORK_DETAIL_URL;
        } else if (SPEAKING_TEACHER_MARKING_ALL_URL.equals(url)) {
            return SPEAKING_TEACHER_MARKING_ALL_URL;
        } else if (LISTENING_SET_TEACHER_COMMENT_URL.equals(url)) {
            return LISTENING_SET_TEACHER_COMMENT_URL;
        } else if (SPEAKING_SET_TEACHER_MARKING_ALL_URL.equals(url)) {
            return SPEAKING_SET_TEACHER_MARKING_ALL_URL;
        } else if (SIMULATION_MARKING_WORK_2_URL.equals(url)) {
            return SIMULATION_MARKING_WORK_2_URL;
        } else if (SIMULATION_PAPER_REPORT_URL.equals(url)) {
            return SIMULATION_PAPER_REPORT_URL;
        } else if (LISTENING_PAPER_REPORT_URL.equals(url)) {
            return LISTENING_PAPER_REPORT_URL;
        } else if (SIMULATION_LIST_ANSWER_URL.equals(url)) {
            return SIMULATION_LIST_ANSWER_URL;
        } else if (SIMULATION_MARKING_CLASSWORK_NEW_URL.equals(url)) {
            return SIMULATION_MARKING_CLASSWORK_NEW_URL;
        } else if (LISTENING_ERROR_COUNT_URL.equals(url)) {
            return LISTENING_ERROR_COUNT_URL;
        } else if (LISTENING_ERROR_NUMBER_URL.equals(url)) {
            return LISTENING_ERROR_NUMBER_URL;
        } else if (SIMULATION_BOOK_PAPER_LIST_URL.equals(url)) {
            return SIMULATION_BOOK_PAPER_LIST_URL;
        } else if (LISTENING_BOOK_CONTENT_LIST_URL.equals(url)) {
            return LISTENING_BOOK_CONTENT_LIST_URL;
        }

		// The parent's result is returned as is, so whatever it does for unknown or null input
		// applies unchanged here.
		return super.resolveUrl(url);
	}

}
