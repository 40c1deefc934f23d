/*
 * Editor that turns a logged request into a saved mock: it reads an XHttpInfo from the intent and
 * shows the method and URL read-only. The user edits the request body, response code and response
 * body, which are saved as a MockEntry in HttpMockDatabase before the screen closes. Either body
 * can be edited full-screen in TextEditActivity, which returns its text through onActivityResult
 * under request code 1 for the request body and 2 for the response body. Requests flagged with an
 * ignore reason get an exit-only dialog instead. A first-use tip dialog is shown at most once,
 * tracked by a flag in FilePreference.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.selnovel.sdk.devops.log.data.FilePreference;
import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.google.gson.Gson;

import java.util.Map;

import core.AppContext;
import core.Ids;
import core.LayoutIds;

import devops.util.GsonHelper2;

import app.httpmock.HttpMockDatabase;
import app.httpmock.MockEntry;

public class HttpMockActivity extends Activity {
    Button submitButton;
    private TextView urlView;
    private EditText bodyEdit;
    private EditText responseEdit;
    private EditText codeEdit;
    private XHttpInfo info;
    /**
     * Shared Gson that stringify uses to render Map response objects as JSON.
     */
    private static Gson gson = GsonHelper2.getGson();

    
    private void showTipsOnce() {
        if (!FilePreference.getInstance().getPreferences()
                .getBoolean("has_showed_http_mock_tips", false)) {
            // The flag is written before the dialog is built, so the tip counts as seen as soon as
            // it is shown.
            FilePreference.getInstance()
                    .getPreferences()
                    .edit()
                    .putBoolean("has_showed_http_mock_tips", true)
                    .apply();
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(
                            "此功能用于MOCK HTTP请求\r\n" + "您可以修改HTTP返回值，应用执行此HTTP接口时将以您编辑的数据为准!")
                    .setCancelable(false)
                    .setPositiveButton(
                            "已知",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {}
                            })
                    .show();
        }
    }

    private void saveEdits() {
        try {
            // The code is parsed first so that a bad code blocks the whole save. For "" or "2OO",
            // parseInt throws, the toast shows, focus moves to the field and nothing is written.
            int code = Integer.parseInt(codeEdit.getText().toString());
            info.response.code = code;
        } catch (NumberFormatException e) {
            Toast.makeText(AppContext.getContext(), "response code 有误", Toast.LENGTH_SHORT).show();
            codeEdit.requestFocus();
            return;
        }
        info.request.body = bodyEdit.getText().toString();
        // Only the exact text "null" becomes a null response object, while empty text is stored as
        // an empty string. So a null response, which stringify shows as blank, is saved back as ""
        // unless the user types "null".
        info.responseObject =
                "null".equals(responseEdit.getText().toString())
                        ? null
                        : responseEdit.getText().toString();
        // info.request.url is not changed on this screen; only the body, the code and the response
        // object are updated before the save.
        HttpMockDatabase.getInstance().saveEntry(new MockEntry(info));
        Toast.makeText(AppContext.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showUnsupportedDialog(String errorMsg) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("此接口不支持MOCK:\r\n" + errorMsg)
                .setCancelable(false)
                .setPositiveButton(
                        "退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .show();
    }

    // Converts full-width characters (ideographic space and U+FF01..U+FF5E) to half-width.
    private String toHalfWidth(String src) {
        if (src == null) {
            return null;
        }
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                // Same mapping as HttpEditActivity.toHalfWidth; full-width '｛' (65371) becomes '{'
                // (123).
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static void start(Context context, XHttpInfo info) {
        Intent intent = new Intent(context, HttpMockActivity.class);
        intent.putExtra("XHttpInfo", info);
        context.startActivity(intent);
    }

    /**
     * Renders the response object for editing: null becomes empty text, and a Map becomes JSON, so
     * a map of "a" to 1 gives {"a":1}. Anything else goes through String.valueOf.
     */
    String stringify(Object o) {
        if (o == null) {
            return "";
        } else if (o instanceof Map) {
            return gson.toJson(o);
        } else {
            return String.valueOf(o);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match requestEditClick (1) and responseEditClick (2), and
        // TextEditActivity returns the edited text under "text". Any other result code leaves both
        // fields unchanged.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            bodyEdit.setText(data.getStringExtra("text"));
        } else if (RESULT_OK == resultCode && 2 == requestCode) {
            responseEdit.setText(data.getStringExtra("text"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_http_mock);
        TextView textView = findViewById(Ids.method_text);
        submitButton = findViewById(Ids.save_button);
        codeEdit = findViewById(Ids.code_edit);
        urlView = findViewById(Ids.url_text);
        responseEdit = findViewById(Ids.response_text);
        bodyEdit = findViewById(Ids.body_edit);
        LinearLayout ll = findViewById(Ids.body_container);
        info = (XHttpInfo) getIntent().getSerializableExtra("XHttpInfo");
        // As in HttpEditActivity, returning here leaves the save button without a listener and
        // skips the tip dialog.
        if (!TextUtils.isEmpty(info.requestContentIgnoreReason)) {
            showUnsupportedDialog(info.requestContentIgnoreReason);
            return;
        }
        if (!TextUtils.isEmpty(info.responseContentIgnoreReason)) {
            showUnsupportedDialog(info.responseContentIgnoreReason);
            return;
        }
        if (info.request.method.equalsIgnoreCase("GET")) {
            ll.setVisibility(View.GONE);
        }
        textView.setText(info.request.method);
        urlView.setText(toHalfWidth(info.request.url));
        bodyEdit.setText(toHalfWidth(info.request.body));
        submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveEdits();
                    }
                });
        // The code is shown as decimal text so that saveEdits can parse it back.
        codeEdit.setText(String.valueOf(info.response.code));
        // stringify runs before the half-width conversion, so JSON made from a Map is converted as
        // well.
        responseEdit.setText(toHalfWidth(stringify(info.responseObject)));
        showTipsOnce();
    }

    public void requestEditClick(View v) {
        // Passes the current field text rather than info's, so unsaved edits carry into the
        // full-screen editor; the result comes back in onActivityResult under code 1.
        TextEditActivity.startFromActivity(this, bodyEdit.getText().toString(), 1);
    }

    public void responseEditClick(View v) {
        // Same flow for the response body, under request code 2.
        TextEditActivity.startFromActivity(this, responseEdit.getText().toString(), 2);
    }
}
