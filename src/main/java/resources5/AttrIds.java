/*
 * Holds integer resource ids as constants: four literal attribute ids, and four animation ids
 * taken by name from the application's generated R class.
 */
package resources5;

/**
 * 属性ID资源
 */
public final class AttrIds
{
	public static final int firstAttrId = 2130771980;
	public static final int secondAttrId = 2130771982;
	public static final int thirdAttrId = 2130771984;
	public static final int fourthAttrId = 2130771985;

    // Ids that callers use by name, from the app's R.
    public static final int hideAnim = com.zalletia.R.anim.hide_anim;
    public static final int ptzFeedbackHide = com.zalletia.R.anim.ptz_feedback_hide;
    public static final int ptzFeedbackShow = com.zalletia.R.anim.ptz_feedback_show;
    public static final int showAnim = com.zalletia.R.anim.show_anim;
}
