/*
 * Shows a scrolling FAQ list built from two parallel string resources and opens it at one entry.
 * onCreate chooses that entry from the "code" extra, mapped by getError, or from the "directP"
 * extra, which wins when both are set. It then sets up the title bar, builds the data list and
 * attaches FaqAdapter, which draws each entry from that list through a ViewHolder cached in each
 * row's tag. The title's left icon closes the screen; the right icon is hidden, and when shown it
 * opens a feedback web page chosen by the device language.
 */
package com.mm.android.care.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseActivity;
import com.mm.android.care.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/MainModule/activity/ FagActivity")
public class FaqActvivity extends BaseActivity{

    private ListView listView;
    private List<FaqEntity> data;
    private LayoutInflater mInflater;
    /**
     * The start value 2 matches getError's default, so with no extras and with unlisted codes the
     * list opens at the same entry.
     */
    private int position=2;
    private static final String URL_EN = "https://mobile.vendor.example/feedback/feedback.jsp";
    private static final String URL_CN = URL_EN + "?lang=cn";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmss_preview_faq);
        mInflater=LayoutInflater.from(this);

        // -1 marks a missing extra, so a caller that sends -1 as its code gets the default entry.
        int code=getIntent().getIntExtra("code",-1);
        LogHelper.i("info","code="+code,null);
        if (code!=-1){
            position=getError(code);
            LogHelper.i("info","postion="+position,null);
        }

        // Read after the code so that a direct position replaces the mapped one.
        int p=getIntent().getIntExtra("directP",-1);
        if(p!=-1){
            position=p;
        }
        initTitle();
        // initData must run before initList, since the adapter reads data as soon as it is
        // attached.
        initData();
        initList();
    }
    private void initList() {
        listView=(ListView)findViewById(R.id.list);
        listView.setAdapter(new FaqAdapter());
        // setSelection jumps to the row at once, and smoothScrollToPosition then scrolls so that
        // row is in view.
        listView.setSelection(position);
        listView.smoothScrollToPosition(position);
    }
    private void initData() {
        data=new ArrayList<FaqEntity>();
        String[] q=this.getResources().getStringArray(R.array.question);
        String[] a=this.getResources().getStringArray(R.array.answer);
        // Entries pair by index, so the answer array must be at least as long as the question
        // array or this loop throws ArrayIndexOutOfBoundsException.
        for (int i=0;i<q.length;i++){
            FaqEntity e=new FaqEntity();
            e.question=q[i];
            e.answer=a[i];
            data.add(e);
        }
    }

    // Maps a device error code to the position of its FAQ entry
    private int getError(int code) {
        int n=0;
        switch (code){
            case -2147483624:
                n=0;
                break;
            case -2147483623:
                n=13;
                break;
            case -2147483569:
            case -2147483531:
            case -2147483136:
                n=0;
                break;
            case -2147483538:
                // For example, code -2147483538 opens the list at entry 3.
                n=3;
                break;
            case -2147483269:
                n=12;
                break;
            case -2147483548:
            case -2147483547:
            case -2147483545:
                n=0;
                break;
            case -2147483544:
                n=1;
                break;
            case -2147483543:
                n=12;
                break;
            case -2147483542:
                n=4;
                break;
            default:
                // Any code without a case opens entry 2, the same as the field's start value.
                n=2;
                break;
        }
        return n;
    }
    private void initTitle() {
        ImageView left=(ImageView)findViewById(R.id.iv_care_left);
        ImageView right=(ImageView)findViewById(R.id.iv_care_right);
        TextView t=(TextView)findViewById(R.id.tv_care_title);
        // An invisible view receives no clicks, so the listener below only takes effect once the
        // icon is made visible.
        right.setVisibility(View.INVISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String language = Locale.getDefault().getLanguage();
                String uri;
                // getLanguage gives "zh" for every Chinese locale, so all of them get the cn URL
                // and every other language gets the plain one.
                if (language.equals("zh")) {
                    uri = URL_CN;
                } else {
                    uri = URL_EN;
                }
                Intent intent = new Intent();
                intent.putExtra("URL", uri);
                // The title is passed as a string resource id, an int, not as text.
                intent.putExtra("title_center", R.string.fun_feedback);
                intent.setClass(FaqActvivity.this, CommonWebViewActivity.class);
                // Opened with request code 1.
                goToActivityForResult(intent, 1);
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaqActvivity.this.finish();
            }
        });
        t.setText(R.string.faq_text);
    }

    /**
     * Holds one question and its answer, taken from the same index of the two string arrays.
     */
    static class FaqEntity{
        String question;
        String answer;
    }
    class FaqAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int paramInt) {
            return data.get(paramInt);
        }

        @Override
        public long getItemId(int paramInt) {
            // The row index doubles as the item id.
            return paramInt;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup paramViewGroup) {
            ViewHolder holder=null;
            // Rows are inflated and tagged with a new holder only when no recycled view is given;
            // recycled rows reuse the holder stored in their tag.
            if (convertView==null){
                holder=new ViewHolder();
                convertView=mInflater.inflate(R.layout.dmss_preview_faqitem,null);
                holder.question=(TextView)convertView.findViewById(R.id.question);
                holder.answer=(TextView)convertView.findViewById(R.id.answer);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            // This position is the adapter's row parameter, which hides the activity field of the
            // same name.
            holder.question.setText(data.get(position).question);
            holder.answer.setText(data.get(position).answer);
            return convertView;
        }


    }
    /**
     * Caches the two TextViews of a row so getView does not call findViewById on recycled rows.
     */
    static class ViewHolder{
        TextView question;
        TextView answer;
    }
}
