package xf;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    public static final int btn1 = com.zalletia.R.id.btn1;
    public static final int btn2 = com.zalletia.R.id.btn2;
    public static final int btn3 = com.zalletia.R.id.btn3;
    public static final int btn3_dlg_title = com.zalletia.R.id.btn3_dlg_title;
    public static final int btn_first = com.zalletia.R.id.btn_first;
    public static final int btn_second = com.zalletia.R.id.btn_second;
    public static final int hint = com.zalletia.R.id.hint;
    public static final int msg = com.zalletia.R.id.msg;
    public static final int msgTitle = com.zalletia.R.id.msgTitle;
}
