package core;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int activity_http_edit = com.zalletia.R.layout.activity_http_edit;
    public static final int activity_http_mock = com.zalletia.R.layout.activity_http_mock;
    public static final int activity_http_mock_list = com.zalletia.R.layout.activity_http_mock_list;
    public static final int activity_text_edit = com.zalletia.R.layout.activity_text_edit;
    public static final int item_http_mock = com.zalletia.R.layout.item_http_mock;
    public static final int tip_layout = com.zalletia.R.layout.tip_layout;
}
