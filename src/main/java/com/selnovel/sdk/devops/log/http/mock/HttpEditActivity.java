/*
 * Screen that replays a logged HTTP request: it reads an XHttpInfo from the launching intent,
 * shows its method, URL and body, and lets the user edit the URL and body before sending again.
 * sendRequest copies the edits into info and starts a RequestThread, which later posts
 * ResponseRunnable, then SuccessRunnable or FailureRunnable, back onto this activity's
 * package-private views; the last two restore the send button. If the info carries an ignore
 * reason for its request or response content, an exit-only dialog replaces the editor. clickMock
 * hands the same info to HttpMockActivity.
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

import androidx.annotation.Nullable;

import com.selnovel.sdk.devops.log.http.XHttpInfo;

import core.Ids;
import core.LayoutIds;

import devops.util.LogMenuHelper;
import devops.util.TipViewHelper;

public class HttpEditActivity extends Activity {
    /**
     * These views and info are package-private because RequestThread and the result runnables read
     * and write them directly.
     */
    TextView responseView;
    Button sendButton;
    EditText urlEdit;
    TextView resultView;
    private EditText bodyEdit;
    XHttpInfo info;

    // Converts full-width characters (ideographic space and U+FF01..U+FF5E) to half-width.
        public static String toHalfWidth(String src) {
        if (src == null) return null;
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                // Shifts U+FF01..U+FF5E down by 65248, so full-width 'Ａ' (65313) becomes 'A' (65).
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    private void sendRequest() {
        long startTime = System.currentTimeMillis();
        // The edits go into info before the thread starts, because RequestThread sends
        // activity.info as it stands.
        info.request.url = urlEdit.getText().toString();
        info.request.body = bodyEdit.getText().toString();
        TipViewHelper.showTip(this);
        sendButton.setText("...");
        // Stays disabled until SuccessRunnable or FailureRunnable re-enables it, so a second
        // request cannot start while one is running.
        sendButton.setEnabled(false);
        RequestThread thread = new RequestThread(this, startTime);
        thread.start();
    }

    private void copyResult() {
        String content = resultView.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Shows the result text in a line menu; ignore is a no-op callback.
        LogMenuHelper.showLineMenu(this, content, "", false, HttpEditActivity::ignore);
    }

    private static void ignore(String text) {

    }

    /**
     * The dialog can't be cancelled, so the only way out is its button, which finishes the
     * activity.
     */
    private void showUnsupportedDialog(String errorMsg) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("此接口不支持MOCK:\r\n" + errorMsg)
                .setCancelable(false)
                .setNeutralButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    /**
     * The info travels as a Serializable extra under "XHttpInfo", the same key onCreate reads
     * back.
     */
    public static void start2(Context context, XHttpInfo info) {
        Intent intent = new Intent(context, HttpEditActivity.class);
        intent.putExtra("XHttpInfo", info);
        context.startActivity(intent);
    }

    public void clickMock(View v) {
        HttpMockActivity.start(this, info);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_http_edit);
        TextView textView = findViewById(Ids.method_text);
        sendButton = findViewById(Ids.send_button);
        responseView = findViewById(Ids.response_info_text);
        urlEdit = findViewById(Ids.url_text);
        resultView = findViewById(Ids.response_text);
        bodyEdit = findViewById(Ids.body_edit);
        LinearLayout bodyContainer = findViewById(Ids.body_container);
        info = (XHttpInfo) getIntent().getSerializableExtra("XHttpInfo");
        // Returning here skips wiring the listeners, so an unsupported request can't be sent. The
        // request reason is checked first, so at most one dialog appears.
        if (!TextUtils.isEmpty(info.requestContentIgnoreReason)) {
            showUnsupportedDialog(info.requestContentIgnoreReason);
            return;
        }
        if (!TextUtils.isEmpty(info.responseContentIgnoreReason)) {
            showUnsupportedDialog(info.responseContentIgnoreReason);
            return;
        }
        // Only GET hides the body, compared case-insensitively; the body text is still copied into
        // info when sending.
        if (info.request.method.equalsIgnoreCase("GET")) {
            bodyContainer.setVisibility(View.GONE);
        }
        textView.setText(info.request.method);
        urlEdit.setText(toHalfWidth(info.request.url));
        bodyEdit.setText(toHalfWidth(info.request.body));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
        resultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyResult();
            }
        });
    }
}
