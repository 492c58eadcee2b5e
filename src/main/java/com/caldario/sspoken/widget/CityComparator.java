/*
 * Orders City objects by the pinyin spelling of their zone string and derives index keys for city
 * lists. getPinyin feeds compare, turning each matched ideograph into lowercase toneless pinyin,
 * while getIndexLetter builds an uppercase initials key, or one fixed label for hot entries.
 */
package com.caldario.sspoken.widget;

import com.caldario.sspoken.bean.City;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;

public class CityComparator implements Comparator {

	/**
	 * Returns the trimmed input with each matched ideograph replaced by its first reading, so "北京"
	 * gives "beijing" and ASCII text passes through unchanged.
	 */
	public static String getPinyin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as "v", so lü comes out as "lv" and the result stays ASCII.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		char[] input = inputString.trim().toCharArray();
		String output = "";

		try {
			for (int i = 0; i < input.length; i++) {
				// Only chars in U+4E00–U+9FA5 are replaced by the first entry of the PinyinHelper
				// result; all other chars are copied as they are.
				if (java.lang.Character.toString(input[i]).matches(
						"[\\u4E00-\\u9FA5]+")) {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(
							input[i], format);
					output += temp[0];
				} else
					output += java.lang.Character.toString(input[i]);
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// On a format error the loop stops and only the characters converted so far are
			// returned.
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * For non-hot keywords each char above 128 becomes the first letter of its first uppercase
	 * reading, other chars are kept, then punctuation is stripped; "上海" gives "SH".
	 */
	public static String getIndexLetter(String keyword, boolean isHot) {
		if (!isHot) {
			String pinyinKey = "";
			char[] keyArray = keyword.toCharArray();
			HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();

			outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
			outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

			for (int i = 0; i < keyArray.length; i++) {
				if (keyArray[i] > 128) {
					try {
						pinyinKey += PinyinHelper
								.toHanyuPinyinStringArray(keyArray[i],
										outputFormat)[0].charAt(0);
					} catch (BadHanyuPinyinOutputFormatCombination e) {
						e.printStackTrace();
					}
				} else {
					pinyinKey += keyArray[i];
				}
			}

			pinyinKey = removePunctuation(pinyinKey);
			return pinyinKey;
		} else {
			// Every hot entry gets this same label, so they all share one index key.
			return "热门城市";
		}
	}

	/**
	 * Deletes each character in the class, ASCII and full-width punctuation alike, and keeps
	 * letters and digits.
	 */
	public static String removePunctuation(String s) {
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
		return s.replaceAll(regEx, "");
	}

	/**
	 * Both arguments are cast to City, so anything else throws ClassCastException; pinyin is
	 * recomputed on every comparison.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		City left = (City) o1;
		City right = (City) o2;
		return getPinyin(left.getZoneStr()).compareTo(
				getPinyin(right.getZoneStr()));
	}
}
