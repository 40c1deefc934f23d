/*
 * Takes a number typed by the user and sends it to an alarm box as its MMS receiver. onCreate
 * reads the device from the launching intent, then sets up the title bar and an input field whose
 * UTF-8 size is capped by ByteLimitTextWatcher. Tapping the right title text copies the trimmed
 * text into a zero-padded 32-byte buffer and calls AlarmBoxHelper.setMmsReceiver on a pool thread.
 * The outcome returns to the UI thread as a message to handler, which shows a toast and, on
 * success, finishes with RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;

import java.io.UnsupportedEncodingException;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

@SuppressLint("HandlerLeak")
public class AddContactNameActivity extends Activity implements View.OnClickListener
{
    private Device device;
    private EditText nameEdit;
    /**
     * Message codes that handler switches on; the values only need to differ from each other.
     */
    private final int successWhat = 234343;
    private final int failureWhat = 2234343;
    /**
     * Built with the activity on the main thread, so handleMessage runs there and may touch views.
     * msg.obj carries a string resource id, which Toast.makeText resolves to text.
     */
    private Handler handler = new Handler() 
    {
        public void handleMessage(Message msg) 
        {
            int index = 0;
            switch (msg.what)
            {
                case successWhat:
                    index = (Integer) msg.obj;
                    Toast.makeText(AddContactNameActivity.this, index, Toast.LENGTH_SHORT).show();
                    // On success RESULT_OK is reported to the caller before closing; a failure
                    // leaves the screen open so the user can try again.
                    AddContactNameActivity.this.setResult(RESULT_OK);
                    finish();
                    break;

                case failureWhat:
                    index = (Integer) msg.obj;
                    Toast.makeText(AddContactNameActivity.this, index, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    
    /**
     * Requires the extras to hold an AlarmBoxDevice under "alarmBoxInfo"; a missing bundle or
     * another type throws. device must be set before onClick, whose worker thread gets the login
     * handle from it.
     */
    public void loadDevice()
    {
    	device = (AlarmBoxDevice)getIntent().getExtras().getSerializable("alarmBoxInfo");
    }
    
    public void initContent()
    {
        initTitleBar();
        nameEdit = (EditText)findViewById(ResourceIds.contact_edit);
        // TYPE_CLASS_NUMBER (2) OR TYPE_CLASS_PHONE (3) gives 3, the phone class, so the phone
        // keypad is requested.
        nameEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        // A 33-byte limit keeps the text at 32 bytes or fewer, because the watcher trims while the
        // size is still 33 or more; that fits the 32-byte buffer filled in onClick.
        ByteLimitTextWatcher owcwTemp = new ByteLimitTextWatcher(nameEdit, null, 33);
        nameEdit.addTextChangedListener(owcwTemp);
        
        
        nameEdit.setFocusable(true);
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra behaviour; it only appears if the view can
        // take focus.
        inputManager.showSoftInput(nameEdit, 0);
    }
    
    private void initTitleBar()
    {
        findViewById(ResourceIds.title_left_image).setBackgroundResource(DrawableRes2.title_back);
        ((ImageView)findViewById(ResourceIds.title_left_image)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
                

            }
        });
        
        ((TextView)findViewById(ResourceIds.title_right_text)).setOnClickListener(this);
        findViewById(ResourceIds.title_right_text).setVisibility(View.VISIBLE);
        ((TextView)findViewById(ResourceIds.title_right_text)).setText(StringRes2.add_contact_confirm);
        ((TextView)findViewById(ResourceIds.title_center_text)).setText(StringRes2.add_contact_title);
        
    }
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        
        if (id == ResourceIds.title_right_text)
        {
            
            final String str = nameEdit.getText().toString().trim();
            // Java zero-fills a new array, so bytes past the text stay 0; getBytes() uses the
            // platform charset, UTF-8 on Android, which matches how the watcher counts bytes.
            final byte[] bytes = new byte[32];
            System.arraycopy(str.getBytes(), 0, bytes, 0, str.getBytes().length);
            // The device call runs off the UI thread; its result comes back only as a message to
            // handler, never by touching views here.
            DMSSThreadPool.getInstance().execute(new Runnable() {
                
                @Override
                public void run() {
                    LoginHandle mLoginHandle = LoginModule.instance().getLoginHandle(device);
                    if (AlarmBoxHelper.setMmsReceiver(mLoginHandle, bytes)){
                        int failures = StringRes2.add_contact_success;
                        Message msg = handler.obtainMessage();
                        msg.obj = failures;
                        msg.what = successWhat;
                        handler.sendMessage(msg);
                    }else{
                        int failures = StringRes2.add_contact_failed;
                        Message msg = handler.obtainMessage();
                        msg.obj = failures;
                        msg.what = failureWhat;
                        handler.sendMessage(msg);
                    }
                    
                }
            });
            // The keyboard is hidden right away, while the request is still running.
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
             
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_add_contact_name);
        loadDevice();
        initContent();
    }
    
    /**
     * Passes every callback to an optional delegate and, in onTextChanged, trims newly inserted
     * characters so the UTF-8 size stays below maxBytes. A limit of 0 or less is stored as 0,
     * which turns trimming off.
     */
    public class ByteLimitTextWatcher implements TextWatcher
    {
        
        private TextWatcher delegate;
        
        private int maxBytes;
        
        private EditText editText;
        
        public ByteLimitTextWatcher(EditText editText, TextWatcher delegate, int maxBytes)
        {
            this.editText = editText;
            this.delegate = delegate;
            this.maxBytes = (maxBytes <= 0 ? 0 : maxBytes);
        }
        
        public void afterTextChanged(Editable s)
        {
            if (null != delegate)
            {
                delegate.afterTextChanged(s);
            }
        }
        
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            if (null != delegate)
            {
                delegate.beforeTextChanged(s, start, count, after);
            }
        }
        
        /**
         * Only insertions (count > 0) are checked, so deleting text never trims. Each pass
         * rebuilds the text with one fewer of the count inserted characters until it encodes to
         * fewer than maxBytes bytes. Example with maxBytes 33: 30 ASCII characters plus five
         * pasted at the end (start 30, count 5) give 35, 34, 33, then 32 bytes with temp 2, so two
         * characters are kept and the caret goes to 32.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (s == null)
            {
                
            }
            else if (count > 0)
            {
                try
                {
                    if (this.maxBytes > 0)
                    {
                        int temp = count;
                        while (true)
                        {
                            // drop inserted characters from the end until the text fits
                            String limit_str = s.toString().substring(0,
                                    (start + temp)) + s.toString().substring((start + count));
                            // Because && short-circuits, temp is decremented only while the text
                            // is still too long, so it ends as the number of inserted characters
                            // kept.
                            if (limit_str.getBytes("utf-8").length >= this.maxBytes
                                    && temp-- > 0)
                            {
                                continue;
                            }
                            if (!limit_str.equals(s.toString()))
                            {
                                // setText calls this watcher again with the whole text as the
                                // insertion; that text is already under the limit, so the second
                                // pass changes nothing and the loop ends.
                                this.editText.setText(limit_str);
                                this.editText.setSelection(start + temp);
                            }
                            break;
                        }
                        
                    }
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
            
            if (null != delegate)
            {
                // A null or empty sequence reaches the delegate as an empty string.
                delegate.onTextChanged(TextUtils.isEmpty(s) ? "" : s,
                        start,
                        before,
                        count);
            }
        }
    }
}
