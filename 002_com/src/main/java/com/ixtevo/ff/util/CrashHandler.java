/*
 * Replaces the default uncaught-exception handler once install has run. On a crash it writes a
 * trace file with environment details to external storage. It then gathers device info, the stack
 * trace and thread info into the shared extraInfo JSON and uploads it. The upload is skipped when
 * the network is down, when CrashThrottle finds a report sent within the last minute, or when the
 * same stack and thread text was already uploaded. It then schedules WelcomeActivity to start
 * again, exits the app, and hands the crash to the previous handler or kills the process. install
 * must run before any crash, since every step reads the stored context.
 */
package com.ixtevo.ff.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CrashUploadBeans;
import com.ixtevo.ff.main.WelcomeActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.log.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Evaluated when the class loads; trace files go in a log folder under the external storage
     * root.
     */
    private static final String logDirectory = Environment.getExternalStorageDirectory().getPath()
            + "/firefly/ff/log/";
    /**
     * Eager singleton; with the private constructor, every caller shares this instance and its
     * extraInfo.
     */
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Report body filled in by collectDeviceInfo, appendStackTrace and appendThreadInfo. It is
     * created lazily and never cleared, so keys from an earlier report are overwritten, not
     * removed.
     */
    private JSONObject extraInfo;

    /**
     * Both stay 0 in the shown paths; uncaughtException sets them to 0 again before building the
     * report.
     */
    private int crashType = 0;
    private int crashReason = 0;

    public static CrashHandler getInstance() {
        return instance;
    }

    private CrashHandler() {
    }

    /**
     * Writes lines such as "App Version: 1.2_12", followed by the OS release with SDK level,
     * vendor, model and CPU ABI. NameNotFoundException propagates to the catch in dumpCrashToFile.
     */
    private void writeEnvironment(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_ACTIVITIES
        );
        pw.print("App Version: ");
        pw.print(packageInfo.versionName);
        pw.print('_');
        pw.println(packageInfo.versionCode);

        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);

        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    private void appendThreadInfo(Thread thread, String extInfo) {
        // Stays null if the thread is null or reading its id or name throws.
        String threadInfo = null;
        if (thread != null) {
            try {
                String threadId = String.valueOf(thread.getId());
                String threadName = thread.getName();
                threadInfo = "thread:\n  " + threadId;
                // Example: id 2 named main gives "thread:\n  2  main", while a thread whose name
                // equals its id shows the id only.
                if (!threadId.equals(threadName)) {
                    //线程ID和名字不相同时添加名字进去
                    threadInfo += "  " + threadName;
                }
            } catch (Exception e) {
                //当前抛出异常的线程获取ID的时候出现问题，那么就不添加进去了
            }
        }
        // Merges the caller's text with the thread text: either one alone, or extInfo, a newline,
        // then threadInfo; if both are null, no ext_info key is written.
        if (extInfo != null || threadInfo != null) {
            if (extInfo == null) {
                extInfo = threadInfo;
            } else if (threadInfo != null) {
                extInfo += "\n" + threadInfo;
            }
            if (extraInfo == null) {
                extraInfo = new JSONObject();
            }
            try {
                extraInfo.put("ext_info", extInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.error("CrashHandler", " " + extInfo);
    }

    private void appendStackTrace(Thread thread, Throwable ex, boolean isNative) {
        String writer = null;
        PrintWriter pw = null;
        StringWriter stringWriter = new StringWriter();
        pw = new PrintWriter(stringWriter);
        if (ex != null) {
            ex.printStackTrace(pw);
            // printStackTrace already prints "Caused by" sections, so each cause is written again
            // here as its own full trace.
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            writer = stringWriter.toString();
            pw.close();
        } else {
            // With no Throwable, a new RuntimeException is created here so the report records the
            // current call stack, with its message set by isNative.
            String reason = isNative ? "native crashed" : "crashed here";
            ex = new RuntimeException(reason);
            // This trace is also printed to standard error before being captured.
            ex.printStackTrace();
            stringWriter = new StringWriter();
            pw = new PrintWriter(stringWriter);
            ex.printStackTrace(pw);
            writer = stringWriter.toString();
        }
        Logger.error("CrashHandler", " " + writer);
        if (extraInfo == null) {
            extraInfo = new JSONObject();
        }
        try {
            extraInfo.put("stack_trace", writer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dumpCrashToFile(Throwable exception) throws IOException {
        String state = Environment.getExternalStorageState();
        // Returns without writing a file when external storage is not mounted.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Log.w("CrashHandler", "sdcard unmounted,skip dump exception");
            return;
        }
        File dir = new File(logDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long current = System.currentTimeMillis();
        // Local time formatted as yyyyMMdd-HHmmss; two crashes in the same second get the same
        // file name, and FileWriter overwrites the first.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(current));
        File file = new File(logDirectory + "crash" + time + ".trace");
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(time);
            writeEnvironment(pw);
            pw.println();
            exception.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e("CrashHandler", "dump crash info failed");
        }
    }

    /**
     * 处理相关的异常，上传到服务器进行统计
     */
    private boolean handleException(Thread thread, Throwable ex, boolean isNative,
                                    String threadInfo) {
        // Order matters: device info, then stack, then thread info all add keys to the one
        // extraInfo, which the hash and upload below read.
        collectDeviceInfo(context);
        appendStackTrace(thread, ex, isNative);
        appendThreadInfo(thread, threadInfo);
        if (NetworkUtils.isNetworkAvailable(context) && CrashThrottle.shouldReportCrash()) {
            final String stackTrace = extraInfo.optString("stack_trace");
            final String extInfo = extraInfo.optString("ext_info");
            // The hash covers only the stack and thread text, so the same crash after a version
            // change still counts as already sent.
            final String dataHash = Md5Utils.md5OfBytes((stackTrace + extInfo).getBytes());
            String data = PublicStorage.getString("last_post_crash_data");
            if (!TextUtils.isEmpty(data) && dataHash.equalsIgnoreCase(data)) {
                Logger.error("CrashHandler", "handleException posted");
            } else {
                Consumer<CrashUploadBeans.Response> observer = new Consumer<CrashUploadBeans.Response>() {
                    @Override
                    public void accept(CrashUploadBeans.Response response) throws Exception {
                        // Only result 0 stores the time and hash, so a failed upload neither
                        // starts the one-minute throttle nor stops the same crash being sent
                        // again.
                        if (response.getResult() == 0) {
                            PublicStorage.putInteger(
                                    "last_post_crash_time",
                                    TimeUtils.currentUnixSeconds()
                            );
                            PublicStorage.putString("last_post_crash_data", dataHash);
                        }
                    }
                };
                // Uploads the whole extraInfo JSON as text; errors go to an empty consumer and are
                // dropped.
                WebHelper.uploadCrash(
                        extraInfo.toString()
                ).subscribe(
                        observer,
                        Functions.emptyConsumer()
                );
            }
        } else {
            Logger.error("CrashHandler", "handleException no need");
        }
        Logger.error("CrashHandler", "handleException " + extraInfo.toString());
        // Always returns true; uncaughtException does not read the result.
        return true;
    }

    public void install(Context context) {
        // The previous handler is kept so uncaughtException can pass the crash on after its own
        // work.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Storing the application context keeps the singleton from holding on to any Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    public void collectDeviceInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm
                    .getPackageInfo(context.getPackageName(), 0);
            if (extraInfo == null) {
                extraInfo = new JSONObject();
            }
            extraInfo.put(
                    "version_name",
                    pi.versionName == null ? " unknown" : pi.versionName
            );
            extraInfo.put("version_code", pi.versionCode);
            extraInfo.put("os_version", Build.VERSION.RELEASE);
            // ostype and ctime are fixed at 0 here.
            extraInfo.put("ostype", 0);
            extraInfo.put("app_package", pi.packageName == null ? " unknown" : pi.packageName);
            extraInfo.put("file_path", context.getFilesDir().getAbsolutePath());
            extraInfo.put("phone_brand", Build.BRAND == null ? " unknown" : Build.BRAND);
            extraInfo.put("phone_model", Build.MODEL == null ? " unknown" : Build.MODEL);
            extraInfo.put("channel", DeviceInfo.getChannel(context));
            extraInfo.put("imei", DeviceInfo.getImei(context));
            extraInfo.put("crash_type", crashType);
            extraInfo.put("crash_reason", crashReason);
            extraInfo.put("uid", SessionManager.getImid());
            extraInfo.put("ctime", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //写入未捕获异常的堆栈信息。
        try {
            // The trace file is written before any network work starts.
            dumpCrashToFile(ex);
        } catch (IOException e) {
            e.printStackTrace();
        }
        crashType = 0;
        crashReason = 0;
        handleException(thread, ex, false, null);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent for request code 0 and replaces its
        // extras with this intent's.
        Intent intent = new Intent(context, WelcomeActivity.class);
        PendingIntent restartIntent = PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        FileUtils.exitApp(context);
        // FileUtils.exitApp has already run; then the previous handler gets the same thread and
        // exception, or, without one, this process kills itself.
        if (defaultHandler != null) {
            try {
                defaultHandler.uncaughtException(thread, ex);
            } catch (Exception e) {
            }
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
