/*
 * Splits text content into checkable segments and joins the checked ones back together. Content
 * puts "※" between segments and "|" between pieces inside a segment, while audio is one
 * "|"-separated list for the whole content. buildSegments gives each segment as many audio entries
 * as it has pieces, in order, and the two join methods rebuild both strings from the segments
 * still checked. The word and segment helpers set or count check flags and do nothing for a null
 * or empty list.
 */
package com.caldario.sspoken.teacher.util;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.teacher.bean.Segment;
import com.caldario.sspoken.teacher.bean.TextContent;
import com.caldario.sspoken.teacher.bean.Word;

import java.util.ArrayList;
import java.util.List;

public class SegmentUtils extends CommonUtils {
	public static void setAllWordsChecked(List<Word> words,boolean ischeck){
		if(words != null && !words.isEmpty()){
			int wordNum = words.size();
			for(int i=0;i<wordNum;i++){
				words.get(i).setCheck(ischeck);
			}
		}
	}
	
	public static int countCheckedWords(List<Word> words){
		int count = 0;
		if(words != null && !words.isEmpty()){
			int wordNum = words.size();
			for(int i=0;i<wordNum;i++){
				if(words.get(i).isCheck()){
					count++;
				}
			}
		}
		return count;
	}
	
	public static void setAllSegmentsChecked(List<Segment> segments,boolean isCheckAll){
		if(segments != null && !segments.isEmpty()){
			int segmentNum = segments.size();
			for(int i=0;i<segmentNum;i++){
				segments.get(i).setCheck(isCheckAll);
			}
		}
	}
	
	public static int countCheckedSegments(List<Segment> segments){
		int count = 0;
		if(segments != null && !segments.isEmpty()){
			int segmentNum = segments.size();
			for(int i=0;i<segmentNum;i++){
				if(segments.get(i).isCheck()){
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Counts "※"-separated pieces: null or "" gives 0, text without a marker gives 1, and "A※B"
	 * gives 2. Because split drops trailing empty strings, "A※B※" also gives 2 and "※" alone gives
	 * 0.
	 */
	public static int countSegmentMarkers(String content){
		int count = 0;
		if(content != null && !content.equals("")){
			if(content.contains("※")){
				String[] sgnum = content.split("※");
				if(sgnum != null){
					count = sgnum.length;
				}
			}else{
				count = 1;
			}
		}
		return count;
	}
	
	/**
	 * Mutates and returns the same list, or null for a null or empty one. A TextContent keeps its
	 * previous segment list when buildSegments returns null.
	 */
	public static List<TextContent> fillCheckedNumAndSegments(List<TextContent> textContents){
		List<TextContent> newTc = null;
		if(textContents != null && !textContents.isEmpty()){
			newTc = textContents;
			int textContentNum = textContents.size();
			for(int i=0;i<textContentNum;i++){
				newTc.get(i).setCheckedNum(countSegmentMarkers(textContents.get(i).getContent()));
				//构建Segment列表并填充到TextContent的segment属性中
				List<Segment> segments = buildSegments(textContents.get(i).getcId(),textContents.get(i).getContent(),textContents.get(i).getVideo());
				if(segments != null){
					newTc.get(i).setSegmentList(segments);
				}
			}
		}
		return newTc;
	}

	//创建并填充并返回Segment对象列表
	public static List<Segment> buildSegments(int cid,String content,String audio){
		List<Segment> segments = new ArrayList<Segment>();
		if(content == null || content.equals("") || audio == null || audio.equals("")){
			return null;
		}
		else{
			String[] titles = content.split("※");
			String[] ast = audio.split("\\|");
			Logger.debug("LSUtils", "ast=" + ast);
			//分析音频标记并封装到相应的Segment实体中，添加到列表中并返回
			int m = 0;
			for(int i=0,size=titles.length;i<size;i++){
				Segment segment = new Segment();
				segment.setcId(cid);
				segment.setSegmentContent(titles[i]);
				//对每条段落对应的音频列表分组并填充到对应的段落中
				int segLength = titles[i].split("\\|").length;
				// A segment made only of "|" splits to length 0; joinAudioRange then returns null,
				// no audio is set and m does not move.
				if(joinAudioRange(segLength,ast,m) != null){
					segment.setSegmentAudio(joinAudioRange(segLength,ast,m));
					m += segLength;
				}
				segment.setCheck(true);
				segments.add(segment);	
			}
		}
		return segments;
	}
	
	public static String joinAudioRange(int count,String[] audios,int index){
		String sgAudio = null;
		if(count > 0 && audios != null){
			StringBuffer sbf = new StringBuffer();
			// The loop stops at the end of the array, so a short audio list yields fewer entries,
			// or "" when index is already past its end.
			for(int i=index;i<index+count && i<audios.length;i++){
				if(i > index){
					sbf.append("|");
				}
				sbf.append(audios[i]);
			}
			sgAudio = sbf.toString();
			return sgAudio;
		}
		return null;
	}
	
	public static String joinCheckedContents(List<Segment> segments){
		String content = null;
		if(segments != null && !segments.isEmpty()){
			StringBuffer sbf = new StringBuffer();
			int segmentNum = segments.size();
			for(int i=0;i<segmentNum;i++){
				if(!segments.get(i).isCheck()){
					continue;
				}
				// A separator is added only once the buffer holds text, so unchecked segments
				// leave no empty slot. With none checked the result is "", while a null or empty
				// list gives null.
				if(sbf.length() != 0){
					sbf.append("※");
				}
				sbf.append(segments.get(i).getSegmentContent());
			}
			content = sbf.toString();
		}
		return content;
	}
	
	public static String joinCheckedAudios(List<Segment> segments){
		String audio = null;
		if(segments != null && !segments.isEmpty()){
			StringBuffer sbf = new StringBuffer();
			int segmentNum = segments.size();
			for(int i=0;i<segmentNum;i++){
				if(!segments.get(i).isCheck()){
					continue;
				}
				if(sbf.length() > 0){
					sbf.append("|");
				}
				sbf.append(segments.get(i).getSegmentAudio());
			}
			audio = sbf.toString();
		}
		return audio;
	}
}
