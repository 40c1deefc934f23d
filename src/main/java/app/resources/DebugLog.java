/*
 * Writes debug-level log lines, gated by a static flag, each prefixed with the calling method's
 * name and line number taken from the current thread's stack trace.
 */
package app.resources;

import android.util.Log;

public final class DebugLog
{
  private static boolean enabled = true;
  private static String TAG = "Avery";

  public static void log(String paramString)
  {
    if (enabled)
    {
      String str = formatCaller(getCallerElement());
      Log.d(TAG, str + ">" + paramString);
    }
  }

  private static String formatCaller(StackTraceElement paramStackTraceElement)
  {
    return String.format("%s:%s:%d", new Object[] { TAG, paramStackTraceElement.getMethodName(), Integer.valueOf(paramStackTraceElement.getLineNumber()) });
  }

  // Index 4 is the method that called log()
  private static StackTraceElement getCallerElement()
  {
    return Thread.currentThread().getStackTrace()[4];
  }
}
