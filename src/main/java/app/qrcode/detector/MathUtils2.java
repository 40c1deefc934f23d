package app.qrcode.detector;

/**
 * General math-related and numeric utility functions.
 */
public final class MathUtils2 {

    /**
     * 计算两点之间距离
     * @param aX 第一个点的 x 值
     * @param aY 第一个点的 y 值
     * @param bX 第二个点的 x 值
     * @param bY 第二个点的 y 值
     * @return 两点之间的距离
     */
    public static float distance(float aX, float aY, float bX, float bY) {
        // Squaring is done in double before the result is narrowed to float.
        double dx = aX - bX;
        double dy = aY - bY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 计算两个整数坐标点之间的距离
     *
     * @param aX 第一个点的 x 值
     * @param aY 第一个点的 y 值
     * @param bX 第二个点的 x 值
     * @param bY 第二个点的 y 值
     * @return 两点之间的距离
     * @see #distance(float, float, float, float)
     */
    public static float distanceInt(int aX, int aY, int bX, int bY) {
        double dx = aX - bX;
        double dy = aY - bY;
        // Squares are taken in double, so large coordinate differences do not overflow int.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 将 float 值 x 四舍五入成最接近的 int 值
     *
     * @param doub x
     * @return 最接近的 int 值
     */
    public static int round(float doub) {
        // Rounds half away from zero: 2.5 gives 3, -2.5 gives -3, -2.4 gives -2.
        return (int) (doub + (doub < 0.0F ? -0.5F : 0.5F));
    }

    /**
     * @param array 求和的数组
     * @return 数组中所有值的总和
     */
    public static int sum(int[] array) {
        // An empty array gives 0.
        int count = 0;
        for (int a : array) {
            count += a;
        }
        return count;
    }

}
