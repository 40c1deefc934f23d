/*
 * Thirty-eight view ids from com.zalletia.R.id, each under its resource's own name, listed
 * alphabetically without regard to case.
 */
package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    public static final int firstImage = com.zalletia.R.id.firstImage;
    public static final int frame_one = com.zalletia.R.id.frame_one;
    /**
     * Because of that order the spelled-out numbers are not in sequence: image_eight comes before
     * image_one, and image_one to image_eight make eight ids.
     */
    public static final int image_eight = com.zalletia.R.id.image_eight;
    public static final int image_five = com.zalletia.R.id.image_five;
    public static final int image_four = com.zalletia.R.id.image_four;
    public static final int image_one = com.zalletia.R.id.image_one;
    public static final int image_seven = com.zalletia.R.id.image_seven;
    public static final int image_six = com.zalletia.R.id.image_six;
    public static final int image_three = com.zalletia.R.id.image_three;
    public static final int image_two = com.zalletia.R.id.image_two;
    /**
     * imageButton sorts after all the image_ ids because the underscore sorts before the letter b.
     */
    public static final int imageButton = com.zalletia.R.id.imageButton;
    /**
     * The layout_ ids run from layout_one to layout_nine, nine in all, one more than the image_
     * ids.
     */
    public static final int layout_eight = com.zalletia.R.id.layout_eight;
    public static final int layout_five = com.zalletia.R.id.layout_five;
    public static final int layout_four = com.zalletia.R.id.layout_four;
    public static final int layout_nine = com.zalletia.R.id.layout_nine;
    public static final int layout_one = com.zalletia.R.id.layout_one;
    public static final int layout_seven = com.zalletia.R.id.layout_seven;
    public static final int layout_six = com.zalletia.R.id.layout_six;
    public static final int layout_three = com.zalletia.R.id.layout_three;
    public static final int layout_two = com.zalletia.R.id.layout_two;
    /**
     * The light ids and the pir ids follow one pattern: a first layout, a second image and layout,
     * and a third image; neither group has a first image or a third layout here.
     */
    public static final int lightFirstLayout = com.zalletia.R.id.lightFirstLayout;
    public static final int lightSecondImage = com.zalletia.R.id.lightSecondImage;
    public static final int lightSecondLayout = com.zalletia.R.id.lightSecondLayout;
    public static final int lightThirdImage = com.zalletia.R.id.lightThirdImage;
    public static final int listLayout = com.zalletia.R.id.listLayout;
    public static final int pirFirstLayout = com.zalletia.R.id.pirFirstLayout;
    public static final int pirSecondImage = com.zalletia.R.id.pirSecondImage;
    public static final int pirSecondLayout = com.zalletia.R.id.pirSecondLayout;
    public static final int pirThirdImage = com.zalletia.R.id.pirThirdImage;
    public static final int relative_one = com.zalletia.R.id.relative_one;
    public static final int rudder = com.zalletia.R.id.rudder;
    /**
     * The scroller ids, like the text_ ids below, come in three, numbered one to three, with Three
     * sorted before Two.
     */
    public static final int scrollerOne = com.zalletia.R.id.scrollerOne;
    public static final int scrollerThree = com.zalletia.R.id.scrollerThree;
    public static final int scrollerTwo = com.zalletia.R.id.scrollerTwo;
    public static final int text_one = com.zalletia.R.id.text_one;
    public static final int text_three = com.zalletia.R.id.text_three;
    public static final int text_two = com.zalletia.R.id.text_two;
    public static final int titleText = com.zalletia.R.id.titleText;
}
