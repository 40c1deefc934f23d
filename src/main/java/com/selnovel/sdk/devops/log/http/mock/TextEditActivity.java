/*
 * Full-screen editor opened for a result, with either a string in the "text" extra or a File in
 * "file". Text that GsonHelper2 judges to be JSON is printed again with indentation, and text that
 * starts with < and ends with > goes through formatXml. File content is read with FileUtil.
 * saveClick either writes the editor back to the file or returns the edited text, the formatted
 * starting text and any position, while recoverClick just finishes. The two fragment starters also
 * show a persistent edit warning; startFromActivity does not.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnovel.sdk.devops.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import core.AppContext;
import core.Ids;
import core.LayoutIds;

import devops.util.GsonHelper2;
import devops.util.TipDialog;

public class TextEditActivity extends Activity {
    private EditText editor;
    private File file;
    /**
     * True only when no "text" extra was given; it picks which branch saveClick takes.
     */
    private boolean fromFile = false;

    /**
     * Holds the formatted text shown at start, which saveClick returns as "original", so callers
     * get the pretty-printed version rather than the string they passed.
     */
    private String text;

    public static void startForFile(Fragment fragment, File file, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TextEditActivity.class);
        intent.putExtra("file", file);
        intent.putExtra("showTips", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * position is echoed back in the result, and a non-empty warnTips is shown above the editor.
     */
    public static void startWithText(
            Fragment fragment, int position, String text, String warnTips, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TextEditActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("showTips", true);
        intent.putExtra("position", position);
        intent.putExtra("warnTips", warnTips);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * HttpMockActivity uses this with request codes 1 and 2; no tips are shown.
     */
    public static void startFromActivity(Activity activity, String text, int requestCode) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra("text", text);
        activity.startActivityForResult(intent, requestCode);
    }

    // Pretty-prints XML; returns the input unchanged if it cannot be transformed.
    public static String formatXml(String xml, String indent) {
        StringWriter stringWriter = new StringWriter();
        try {
            // External entities resolve to empty content
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XMLReader reader = parserFactory.newSAXParser().getXMLReader();
            reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Source xmlInput = new SAXSource(reader, new InputSource(new StringReader(xml)));
            // A transformer with no stylesheet copies the parsed input to the output, here with
            // indentation. The indent-amount key sets the width, e.g. "2" from formatXmlIndent2.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", indent);
            transformer.transform(
                    xmlInput,
                    new StreamResult(stringWriter));
            // The output is trimmed; if parsing or transforming throws, xml keeps its input value.
            xml = stringWriter.toString().trim();
        } catch (Exception e) {
        }

        return xml;
    }

    public String formatXmlIndent2(String xml) {
        return formatXml(xml, "2");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_text_edit);
        editor = findViewById(Ids.editor);
        if (getIntent().hasExtra("text")) {
            text = getIntent().getStringExtra("text");
            // Parses the text and prints it again with pretty printing, null serialization and no
            // HTML escaping, so < and & stay literal and {"a":1} becomes indented lines.
            if (GsonHelper2.isJsonText(text)) {
                Gson gson =
                        GsonHelper2.patchGson(
                                new GsonBuilder()
                                        .disableHtmlEscaping()
                                        .setPrettyPrinting()
                                        .serializeNulls()
                                        .create());
                text = gson.toJson(JsonParser.parseString(text));
            } else if (text.startsWith("<") && text.endsWith(">")) {
                // Only a leading < and a trailing > are checked, as in "<a>1</a>"; text that isn't
                // well-formed comes back unchanged from formatXml.
                text = formatXmlIndent2(text);
            }
        } else {
            // Without a "text" extra, the intent is expected to carry "file".
            file = (File) getIntent().getSerializableExtra("file");
            fromFile = true;
            text = FileUtil.readFile(file);
        }
        if (getIntent().hasExtra("warnTips")) {
            String warnTips = getIntent().getStringExtra("warnTips");
            if (!TextUtils.isEmpty(warnTips)) {
                TextView warnView = findViewById(Ids.warn_tips_text);
                warnView.setVisibility(View.VISIBLE);
                warnView.setText(warnTips);
            }
        }
        // Only startForFile and startWithText set showTips.
        if (getIntent().getBooleanExtra("showTips", false)) {
            TipDialog.showForever("编辑提示", "注意数据格式，不要随意修改，否则可能导致程序崩溃");
        }
        editor.setText(text);
    }

            /**
             * Finishing without setResult gives the caller RESULT_CANCELED, which
             * HttpMockActivity's onActivityResult ignores.
             */
            public void recoverClick(View v) {
        finish();
    }

            public void saveClick(View v) {
        if (fromFile) {
            FileUtil.writeString(file, editor.getText().toString());
            // File saves return RESULT_OK with no data intent.
            setResult(RESULT_OK);
            finish();
            Toast.makeText(AppContext.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // position is copied only when the caller supplied one, so the -1 default is never
            // sent.
            if (getIntent().hasExtra("position")) {
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
            }
            intent.putExtra("original", text);
            intent.putExtra("text", editor.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
