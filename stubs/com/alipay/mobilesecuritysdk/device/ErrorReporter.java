// Stand-in for the Alipay security SDK's error log: formats exceptions and appends reports to a file of the app.
package com.alipay.mobilesecuritysdk.device;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public final class ErrorReporter
{
    private static final String TAG = "SecuritySdk";
    private static File logFile;

    public static synchronized void init(Context context)
    {
        if (context != null) {
            logFile = new File(context.getFilesDir(), "security_sdk_errors.log");
        }
    }

    public static String formatException(Throwable t)
    {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /** One report: its parts joined by tabs, logged and appended as a line to the log file. */
    public static synchronized void report(List<String> parts)
    {
        StringBuilder line = new StringBuilder();
        for (String part : parts) {
            if (line.length() > 0) {
                line.append('\t');
            }
            line.append(part);
        }
        Log.w(TAG, line.toString());
        if (logFile == null) {
            return;
        }
        try {
            FileWriter writer = new FileWriter(logFile, true);
            try {
                writer.write(line.toString().replace('\n', ' '));
                writer.write('\n');
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + logFile, e);
        }
    }
}
