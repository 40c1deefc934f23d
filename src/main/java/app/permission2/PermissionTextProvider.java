/*
 * Supplies override texts by key; a null or empty result makes PermissionRequester use its string
 * resource instead.
 */
package app.permission2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PermissionTextProvider {
    @Nullable CharSequence getText(@NonNull Context context, @NonNull String key);
}
