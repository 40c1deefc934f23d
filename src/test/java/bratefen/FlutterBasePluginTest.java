package bratefen;

import static org.junit.Assert.assertEquals;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import flags.BuildFlags;

/** The base plugin, added at the start, answers on its channel whether this is the Chinese build. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBasePluginTest {

    @Test
    public void answersWhetherTheBuildIsChinese() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AppStart.Answer answer = new AppStart.Answer();
            AppStart.callDart("gtd_flutter_base", "checkVersionIsCn", null, answer);
            assertEquals(BuildFlags.isChinese(), answer.value);
        }
    }
}
