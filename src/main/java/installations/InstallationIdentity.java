/*
 * Declares two calls that each return a Task: getId yields a string, and fetchToken takes a
 * forceRefresh flag.
 */
package installations;

import androidx.annotation.NonNull;

import com.google.firebase.installations.f;

import tasks.Task;

/** Installation identity client abstraction. */
public interface InstallationIdentity {
  @NonNull
  Task<String> getId();

  @NonNull
  Task<f> fetchToken(boolean forceRefresh);
}
