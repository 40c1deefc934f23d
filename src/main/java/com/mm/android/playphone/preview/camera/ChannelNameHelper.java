/*
 * Checks, filters and saves channel names under a limit of 63 UTF-8 bytes. createNameFilter and
 * isIllegalChar serve text entry, while normalizeName and isValidName check a finished name.
 * renameChannel hands the cloud rename to a ChannelNameUpdateTask on the shared thread pool, and
 * on success that task calls saveChannelName to store the name locally. Length is always measured
 * in bytes rather than characters, so a CJK character uses three bytes of the budget.
 */
package com.mm.android.playphone.preview.camera;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.utils.DMSSThreadPool;
import com.mm.android.care.common.utils.LogUtil;

import java.nio.charset.StandardCharsets;

public final class ChannelNameHelper {
    // UTF-8字节长度
    static int byteLength(CharSequence input) { return utf8Length(input); }

    // 按原始截取方式处理超长字符
    static CharSequence truncateForFilter(String source, String current, int dstStart, int dstEnd) { return truncateToLimit(source, current, dstStart, dstEnd); }

    // 保存本地名称
    static void saveChannelName(ChannelEntity entity, String newName) { updateLocalName(entity, newName); }

    public interface RenameCallback {
        void onSuccess(String newName);

        void onFailure(int code, String message);
    }

    private static final String TAG = "NvrChannelNameHelper";

    // 计算UTF-8编码字节长度
    private static int utf8Length(CharSequence s) {
        return s.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    // 在线程池中修改通道名称
    public static void renameChannel(ChannelEntity entity, String newName, RenameCallback callback) {
        // A null entity or callback returns silently, so no callback is ever fired. newName is
        // passed on here without validation.
        if (entity == null || callback == null) {
            return;
        }
        String deviceSn = entity.getDeviceSN();
        DMSSThreadPool.getInstance().execute(new ChannelNameUpdateTask(deviceSn, entity, newName, callback));
    }

    // 非法字符检测
    private static boolean containsIllegalChar(String name) {
        for (int i = 0; i < name.length(); i++) {
            if (isIllegalChar(name.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    // 创建名称输入过滤器
    public static InputFilter createNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null tells the framework to accept the inserted text unchanged. An
                // empty source is a deletion, which can only shrink the name.
                if (source == null || source.length() == 0) {
                    return null;
                }

                String current = source.subSequence(start, end).toString();
                String before = dest.toString();
                // after is the whole text as it would look once the replaced range dest[dstart,
                // dend) is swapped for the insertion.
                String after = before.substring(0, dstart) + current + before.substring(dend);
                if (byteLength(after) <= 63) {
                    return null;
                }

                // Example: dest holds 60 bytes and two three-byte CJK characters are typed. after
                // would then be 66 bytes, so only the first character, which fits the remaining 3
                // bytes, is kept.
                return truncateForFilter(current, before, dstart, dend);
            }
        };
    }

    private static CharSequence truncateToLimit(String source, String current, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();
        String before = current.substring(0, dstart);
        String after = current.substring(dend);
        // In this method source is the inserted text and current is the existing text. The budget
        // is 63 minus the bytes of the text that stays on either side of the replaced range.
        int remainBytes = 63 - utf8Length(before + after);
        int index = 0;
        while (index < source.length()) {
            // Walking by code point keeps surrogate pairs whole, so a four-byte emoji is kept
            // entire or dropped, never split. The loop stops at the first character that does not
            // fit, even if a later, shorter one would.
            int codePoint = source.codePointAt(index);
            String character = new String(Character.toChars(codePoint));
            int charBytes = utf8Length(character);
            if (remainBytes < charBytes) {
                break;
            }
            builder.append(character);
            remainBytes -= charBytes;
            index += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    // 校验通道名
    public static boolean isValidName(String name) {
        // A name is rejected if it is empty, contains any listed character, exceeds 63 bytes, or
        // consists only of spaces.
        return !TextUtils.isEmpty(name) && !containsIllegalChar(name) && utf8Length(name) <= 63 && !TextUtils.isEmpty(name.replace(" ", ""));
    }

    // 判断是否为特殊字符
    public static boolean isIllegalChar(char value) {
        return "<>\"*':?|&/\\，%".indexOf(value) >= 0;
    }

    // 规范化文本
    public static String normalizeName(String name) {
        // Each run of whitespace becomes one space and both ends are trimmed. A null name becomes
        // an empty string.
        return name == null ? "" : name.replaceAll("\\s+", " ").trim();
    }

    // 写入本地
    private static void updateLocalName(ChannelEntity entity, String name) {
        // The entity is renamed in memory before the database write, so it keeps the new name even
        // if the write throws. Such failures are only logged.
        entity.setName(name);
        try {
            ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
            channelDao.updateChannel(entity);
        } catch (Exception ex) {
            LogUtil.e(TAG, "updateLocalChannelName error: " + ex.getMessage());
        }
    }
}
