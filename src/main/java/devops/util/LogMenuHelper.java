package devops.util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selnovel.sdk.devops.ui.LogDetailActivity;
import com.selnovel.sdk.devops.util.PicViewerActivity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import devops.format.JsonDetector;
import devops.format.LinkExtractor;
import devops.format.TimestampDetector;
import devops.format.XmlDetector;

public class LogMenuHelper {

    public static boolean isBase64(String str) {
        // The pattern needs whole 4-character groups with correct = padding, so the length must be
        // a multiple of 4: a 6-character string fails, and so does the empty string, since one
        // final group is required.
        Boolean base64 = str.matches("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$");
        if (base64) {
            try {
                // 如果是base64编码的话，则需要为可认识的字符串
                String res = new String(android.util.Base64.decode(str.getBytes(), android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
                char[] array = res.toCharArray();
                // A string with the right shape is accepted only if every decoded char is
                // printable ASCII, so input that decodes to binary bytes is rejected.
                for (int i = 0; i < array.length; i++) {
                    // valid ASCII, 32:' ', 126: '~'
                    if (array[i] < 32 || array[i] > 126) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                // Input the decoder rejects also counts as not Base64.
                return false;
            }
        }
        return false;
    }

    public static boolean hasUnicodeEscape(String input) {
        if (input == null)
            return false;

        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        return pattern.matcher(input).find();
    }


    /**
     * Options are added in a fixed order, always starting with the copy entry. The dialog reports
     * a tap by index, which is mapped back to its label, so a label added here only has an action
     * if it exactly matches a case string in the switch below.
     */
    public static void showLineMenu(Context context, final String line, String source, boolean encoded, OnMenuItemSelected itemListener) {
        final JsonDetector.JsonMatch jsonResult = JsonDetector.detect(line);
        final XmlDetector.XmlMatch xmlResult = XmlDetector.detect(line);
        final List<String> options = new ArrayList<>();
        options.add("复制本行内容");
        try {
            // The URL-decode entry appears only when decoding changes the line, e.g. "a%20b"; a
            // line with a malformed % escape throws, the exception is printed and the entry is
            // left out.
            if (!line.equals(URLDecoder.decode(line, "UTF-8"))) {
                options.add("url decode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isBase64(line)) {
            options.add("Base64 decode");
        }
        if (hasUnicodeEscape(line)) {
            options.add("unicode->String");
        }
        if (xmlResult.found) {
            options.add("新页面查看XML");
        }
        // The JSON entry needs the detector to find an object or array; its formatted text from
        // the same result is what the detail screen shows.
        if (jsonResult.isObject || jsonResult.isArray) {
            options.add("新页面查看JSON");
        }
        if (line.length() > 10000) {
            options.add("拆分超长行内容");
        }

        final TimestampDetector.TimestampResult timestampResult = TimestampDetector.detect(line);
        if (timestampResult.isTimestamp) {
            options.add("格式化时间戳");
        }

        final String link = LinkExtractor.extract(line);
        if (link != null) {
            final String linkLC = link.toLowerCase();
            // Only one extracted link is used; its lowercased ending picks the picture viewer for
            // .png, .jpg, .jpeg, .gif or .webp, and otherwise an entry that starts an ACTION_VIEW
            // intent.
            options.add((linkLC.endsWith(".png") || linkLC.endsWith(".jpg")
                    || linkLC.endsWith(".jpeg") || linkLC.endsWith(".gif")
                    || linkLC.endsWith(".webp")
            ) ? "查看图片" : "打开链接");
        }

        // The edit entry has no case in the switch, so tapping it only reaches the listener.
        if (encoded)
            options.add("编辑(此行数据)");

        final CharSequence[] item = new CharSequence[options.size()];
        for (int i = 0; i < options.size(); i++) {
            item[i] = options.get(i);
        }
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context)
                .setTitle(source)
                .setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The line, link and detector results are captured from the enclosing
                        // method, so each action uses the values computed when the menu was built.
                        switch (String.valueOf(item[which])) {
                            case "复制本行内容":
                                copyLine();
                                break;
                            case "url decode":
                                try {
                                    LogDetailActivity.launchWithText(URLDecoder.decode(line, "UTF-8"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "新页面查看JSON":
                                LogDetailActivity.launchWithText(jsonResult.formatted);
                                break;
                            case "unicode->String":
                                String newStr = decodeUnicode(line);
                                LogDetailActivity.launchWithText(newStr);
                                break;
                            case "拆分超长行内容":
                                Toast.makeText(context, "TODO", Toast.LENGTH_LONG).show();
                                break;
                            case "打开链接":
                                context.startActivity(
                                        new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                                break;
                            case "查看图片":
                                PicViewerActivity.showPicture(context, link);
                                break;
                            case "格式化时间戳":
                                new AlertDialog.Builder(context)
                                        .setMessage(timestampResult.formatted)
                                        .show();
                                break;
                            case "Base64 decode":
                                String str = new String(
                                        android.util.Base64.decode(line.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT));
                                LogDetailActivity.launchWithText(str);
                                break;
                            case "新页面查看XML":
                                // Only the substring between the XML detector's start and end
                                // indices is shown, not the whole line.
                                String xmlStr = line.substring(xmlResult.start, xmlResult.end);
                                LogDetailActivity.launchWithText(xmlStr);
                                break;
                        }
                        // The listener runs after whatever action was taken, including entries
                        // without a case, and receives the same label that was shown.
                        if (itemListener != null) {
                            itemListener.onItemSelected(String.valueOf(options.get(which)));
                        }
                    }

                    private void copyLine() {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip has no label and holds the full line; the toast repeats the
                        // line so the user sees what was copied.
                        ClipData clip = ClipData.newPlainText(null, line);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到剪切板\n" + line, Toast.LENGTH_LONG).show();
                    }
                });
        alertBuilder.show();
    }

    public static String decodeUnicode(String input) {
        try {
            Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
            Matcher matcher = pattern.matcher(input);
            String newStr = input;
            while (matcher.find()) {
                // Four hex digits always fit in one char, so base-16 parsing cannot overflow;
                // characters beyond U+FFFF appear as two escapes, each decoded to one surrogate
                // half.
                char data = (char) Integer.parseInt(matcher.group(2), 16);
                newStr = newStr.replace(matcher.group(1), "" + data);
            }
            input = newStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    /**
     * Callback for showLineMenu, given the label of the option the user tapped.
     */
    public interface OnMenuItemSelected {
        void onItemSelected(String title);
    }
}
