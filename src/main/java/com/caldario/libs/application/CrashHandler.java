/*
 * Installs a singleton as the default uncaught-exception handler for all threads; it writes a
 * crash report and then ends the process. On a crash, uncaughtException calls handleException,
 * which starts a CrashLooperThread and gathers package and Build fields into the shared crashInfo
 * properties. It then appends those properties and the stack trace to a daily file under the root
 * log folder. init must run first, because the application reference it saves is used both for
 * device info and for exitApp.
 */
package com.caldario.libs.application;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;

import com.caldario.libs.download.FileUtils;
import com.caldario.libs.download.TimeFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * 捕获Crash, 通过单实例模式统一处理未捕获的程序异常, 当程序发生Uncaught异常的时候,崩溃信息将被写入到日志目录
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /** debug Log tag */
    private static final String TAG = "crash";

    private CWApplication application;

    /** CrashHandler实例 */
    private static CrashHandler instance;

    /** 系统默认的UncaughtException处理类 */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * This is shared by every crash: keys are overwritten, not cleared, so each report holds the
     * latest value of every key gathered so far.
     */
    private Properties crashInfo = new Properties();

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * 初始化
     * 
     * @param application
     */
    public void init(CWApplication application) {
        // The previous default handler is kept so the exception can be passed on to it when this
        // handler declines it.
        this.application = application;
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true on every path, so the report is written. After a 3-second
        // pause, exitApp(true) finishes the Activities and kills the process.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "Error : ", e);
            }
            application.exitApp(true);
        }

    }

    /**
     * 自定义错误处理,收集错误信息并保存错误报告.
     * 
     * @param ex
     * @return 始终返回true
     */
    private boolean handleException(Throwable ex) {
        // A null throwable still counts as handled, so no report is written but the process is
        // still shut down.
        if (ex == null) {
            Log.w(TAG, "handleException --- ex==null");
            return true;
        } else {
            new CrashLooperThread(this).start();
        }

        ex.printStackTrace();
        collectDeviceInfo(application);

        // 保存日志文件
        saveCrashReport(ex);
        return true;
    }

    /**
     * 保存错误信息到文件中
     * 
     * @param ex
     * @return 返回文件名称
     */
    private String saveCrashReport(Throwable ex) {

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        // Each cause in the chain is printed after the top trace, outermost first, so nested
        // exceptions appear in order.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String stackString = result.toString();
        printWriter.close();

        crashInfo.put("STACK_TRACE", stackString);

        String fileName = null;
        FileOutputStream trace = null;
        try {

            // 获取系统当前时间
            Time time = new Time("GMT+8");
            // 将现在到时间戳加载到Time对象中
            time.setToNow();
            // 取得系统当期时间,并进行格式化
            fileName = "crash-" + time.year + "-" + (time.month + 1) + "-" + time.monthDay + ".cr";
            // <root>/log is created when missing. Time.month is zero-based, and
            // fields are not padded: month 2, day 5 gives "crash-<year>-3-5.cr".
            File crashPath = new File(FileUtils.getRootDir() + "/log");
            if (crashPath.exists() || crashPath.mkdirs()) {
                // The file is opened in append mode, so several crashes on the same day land in
                // one file, each block headed by a timestamp comment.
                trace = new FileOutputStream(new File(crashPath, fileName), true);
                crashInfo.store(trace, "-----------------" + TimeFormatter.format(System.currentTimeMillis())
                        + "------------------");
                trace.flush();
                trace.close();
            }

        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing report file...", e);
            // A failed write returns null instead of a file name.
            fileName = null;
        }

        return fileName;
    }

    /**
     * 收集设备参数信息
     * 
     * @param ctx
     */
    public void collectDeviceInfo(CWApplication ctx) {

        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as "not set" because Properties rejects null
                // values.
                crashInfo.put("versionName", pi.versionName == null ? "not set" : pi.versionName);
                crashInfo.put("versionCode", "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error while collect package info", e);
        }

        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        // 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();
        // Every declared field of Build is read statically; a field that cannot be read is logged
        // and skipped, and the rest still go into crashInfo.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                crashInfo.put(field.getName(), "" + field.get(null));
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "Error while collect crash info", e);
            }
        }
    }

}
