/*
 * View contract with light callbacks: titles, names, notes and status Strings, two RGB setters and
 * several states with no arguments.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LightView extends IBaseView {

    void showLightTitle(String title);

    void showLightOff();

    void showLightDismiss();

    /**
     * Takes a name String with a boolean.
     */
    void showLightNameFlag(String name, boolean enabled);

    void showLightDetail(String name);

    void showLightNote(String valueString);

    void showLightEmpty2();

    /**
     * showLightTriple and showLightTripleSet both take three ints in R, G, B order and share that
     * exact signature shape.
     */
    void showLightTriple(int colorR, int colorG, int colorB);

    void showLightTripleSet(int colorR, int colorG, int colorB);

    void showLightOn();

    void showLightRefresh();

    void showLightStatus(String status);

    void showLightReady();
}
