package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 默认的文字采用国际化资源，此处提供了外部介入的标准。
 * <p>
 * 当{@link #resolveText(Context, String)} 返回非空字符窜时，则使用此方法返回的字符；否则，使用
 * {@link Context#getString(int)} 加载预置文案。
 * <p>
 * The default text adopts international resources; this interface provides a standard for
 * external intervention.
 * <p>
 * When {@link #resolveText(Context, String)} returns a non-empty String, that text is used;
 * otherwise, {@link Context#getString(int)} loads a preset copy.
 */
public interface MessageProvider {

    /**
     * 解析针对键值为 <code>key</code> 的文案。
     * <p>
     * Parse texts whose key is <code>key</code>.
     *
     * @param context {@link Context}, 应用上下文区域。
     *                Application context area.
     * @param key     键值。
     *                The key.
     * @return 返回文案。
     * Text returned.
     */
    @Nullable
    CharSequence resolveText(@NonNull Context context, @NonNull String key);
}
