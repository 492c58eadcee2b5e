/*
 * Stateless static helpers used by the UI layer; extending TimeFormatter lets formatDuration call
 * formatData2Str directly. Most methods stand alone, but two chain: splitAudioUrls feeds each
 * piece through toAudioUrl, and isValidContact falls back from the mobile pattern to the landline
 * one. Date formatters are built fresh on each call and never stored.
 */
package com.caldario.sspoken.datetime;

import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.caldario.libs.download.TimeFormatter;
import com.caldario.libs.http.AsyncHttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.DrawableIds;
import com.caldario.sspoken.IntegerIds;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils extends TimeFormatter {
	/**
	 * Returns the builder rather than built options so callers can override settings. Images cache
	 * in memory and on disc, fade in over 500 ms, and show fixed drawables while loading, for
	 * empty URIs and on failure.
	 */
	public static DisplayImageOptions.Builder createDisplayOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageForEmptyUri(DrawableIds.libs_default_bad_pic).showImageOnFail(DrawableIds.libs_default_bad_pic).displayer(new FadeInBitmapDisplayer(500))
				.showStubImage(DrawableIds.libs_default_pic);
	}

	public static DisplayImageOptions getDefaultDisplayer() {
		return createDisplayOptions().build();
	}
	
	  /**
	   * Shows, as an error toast, the text that AsyncHttpRequest.getErrorMessage gives for the
	   * code.
	   */
	  public static void showMessage(Context context, int id) {
	        CaldarioToast.makeError(context, AsyncHttpRequest.getErrorMessage(id)).show();
	    }
	  
		public static void removeLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
			// SDK levels up to 15 only have removeGlobalOnLayoutListener; exceptions from the
			// lookup or call are printed and swallowed, leaving the listener attached.
			if (Integer.parseInt(Build.VERSION.SDK) <= 15) {
				v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
			} else {
				// the newer method name is looked up by reflection to stay compatible with old SDKs
				try {
					Method method = v.getViewTreeObserver().getClass().getMethod(
							 "removeOnGlobalLayoutListener", ViewTreeObserver.OnGlobalLayoutListener.class);
					if (method != null) {
						method.invoke(v.getViewTreeObserver(), listener);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		public static String[] getBookTypes(Context context) {
		    return context.getResources().getStringArray(IntegerIds.book_type);
		}
		
		public static String formatDateTime(long time) {
            String dateStr = null;
            // On any exception the stack trace is printed and null is returned.
            try {
                Date date = new Date(time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
                dateStr = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dateStr;
        }
		
		public static String formatDate(Date date) {
            SimpleDateFormat sdf_all = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf_all.format(date);
        }
		
		public static Date parseDate(SimpleDateFormat sdf, String dateStr) {
            Date editDate = null;
            try {
                editDate = sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable string yields the current time instead of null.
                editDate = new Date();
            }
            return editDate;
        }
		
		public static void showToastById(Context context, int resId) {
			CaldarioToast.makeErrorRes(context, resId).show();
		}
		
		public static void showLongToast(Context context, int resId) {
			CaldarioToast.makeSuccessSquareRes(context, resId).show();
		}
		
		/**
		 * 验证手机号码
		 */
		public static boolean isMobileNumber(String mobile) {
		    boolean flag = true;
		    // Matches exactly 11 digits: a three-digit prefix of 130-139, 150-159 except 154, 180,
		    // or 185-189, followed by eight more digits.
		    Pattern p = Pattern
		      .compile("^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$");
		    Matcher m = p.matcher(mobile);
		    if (!m.matches()) {
		        flag = false;
		     }
		    return flag;
	   }
		
		/**
		 * 验证电话号码
		 */
		public static boolean isPhoneNumber(String tel) {
		     boolean flag = true;
		     // Accepts an optional area code (0 plus two or three digits and a hyphen), then a
		     // seven- or eight-digit local number not starting with 0 or 1, then an optional
		     // hyphen with one to four extension digits.
		     Pattern p = Pattern
		       .compile("^(0[0-9]{2,3}\\-)?([2-9][0-9]{6,7})(\\-[0-9]{1,4})?$");
		     Matcher m = p.matcher(tel);
		     if (!m.matches()) {
		      flag = false;
		     }
		     return flag;
		    }
		
		/**
		 * 验证电话号码或者手机号
		 */
		public static boolean isValidContact(String contact) {
		    boolean flag = false;
		    flag = isMobileNumber(contact);
		    if (!flag) {
		        flag = isPhoneNumber(contact);
		    }
		    return flag;
		}
		
		/**
		 * URL转换成音频地址
		 */
		public static String[] splitAudioUrls(String sourceUrls) {
			String urls[] = null;
			
			// Null or empty input returns null rather than an empty array; otherwise the pieces
			// split on a literal "|" are rewritten in place.
			if (sourceUrls != null && !"".equals(sourceUrls)) {
				urls = sourceUrls.split("\\|");
				if (urls != null) {
					int count = urls.length;
					for (int i = 0; i < count; i++) {
						urls[i] = toAudioUrl(urls[i]);
					}
				}
			}
			
			return urls;
		}
		
		/**
		 * 格式化播放URL
		 */
		public static String toAudioUrl(String url) {
			// url must be non-null. Values starting with "http" pass through unchanged. Others get
			// the fixed upload host when they contain UploadFile; otherwise they become host +
			// "/playenglish/" + url + ".mp3", using getUrlPath(4) or a built-in fallback, so "abc"
			// ends as <host>/playenglish/abc.mp3.
			if (!url.startsWith("http")) {
				if (url.contains("UploadFile") || url.contains("uploadfile")) {
					url = "http://file.vendor.example/xixi" + url;
				} else {
					String host = com.caldario.storage.UrlConfig.getUrlPath(4);
					url = (host == null || "".equals(host) ? "http://203.0.113.10:8081" : host)
							+ "/playenglish/" + url + ".mp3";
				}
			}
			return url;
		}
		
		/**
		 * 控制时间格式
		 * 
		 * @param time
		 *            毫秒
		 */
		public static String formatDuration(long time) {
			 int ms = 1000; // millisecond a second
		     int ss = 60;//second a min;
		     int mi = 60;//min a hour;
		     int hh = 24;//hour a day;
			// Example: 90061000 ms is 1 day (86400000) with 3661000 left, giving 1 hour, 1 minute
			// and 1 second; the day part is omitted when the total is under one day.
			long day = time / (ms * ss * mi * hh);
			long hour = (time % (ms * ss * mi * hh)) / (ms * ss * mi);
			long minute = (time % (ms * ss * mi)) / (ms * ss);
			long second = (time % (ms * ss)) / ms;
			StringBuffer sb = new StringBuffer();
			if (day > 0) {
				sb.append(formatData2Str((int) day)).append(" 天 ");
				sb.append(formatData2Str((int) hour)).append(" 时 ");
				sb.append(formatData2Str((int) minute)).append(" 分 ");
				sb.append(formatData2Str((int) second)).append(" 秒 ");
			} else {
				sb.append(formatData2Str((int) hour)).append(" 时 ");
				sb.append(formatData2Str((int) minute)).append(" 分 ");
				sb.append(formatData2Str((int) second)).append(" 秒 ");
			}
			return sb.toString();
		}
		
		/**
		 * 复制文本到粘贴板
		 */
		public static void copyToClipboard(Context context, String text) {
			ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
			clip.setText(text);
		}
}
