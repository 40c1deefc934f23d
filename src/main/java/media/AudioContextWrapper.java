/*
 * Wraps a Context so audio service lookups go to the application context while every other service
 * comes from the wrapped one. wrapContext can run ContextConfigurator first.
 */
package media;

import android.content.Context;
import android.content.ContextWrapper;

import config.ContextConfigurator;

public class AudioContextWrapper extends ContextWrapper {

  public static ContextWrapper wrapContext(Context context, int currentMode, int temp) {
    // A mode of -2 skips configuration; any other mode is passed on together with temp.
    if (currentMode != -2) {
      ContextConfigurator.apply(context, currentMode, temp);
    }

    return new AudioContextWrapper(context);
  }

  public AudioContextWrapper(Context base) {
    super(base);
  }

  @Override
  public Object getSystemService(String name) {
    // The audio service is resolved from the application context rather than the wrapped one.
    if (AUDIO_SERVICE.equals(name)) {
      return getApplicationContext().getSystemService(name);
    }
    return super.getSystemService(name);
  }
}
