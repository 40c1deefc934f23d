// Stand-in for the React Native host's page screen: the app's React Native pages and the engine
// that runs them are not in this project. It takes the "<package>.intent.action.RN_PAGE" action
// that PageRouter sends for the MyFile pages other than the album, keeps the page's parameters
// (the "params" extra) and shows an empty screen titled with the page's component name.
package reactnative;

import android.app.Activity;
import android.os.Bundle;

import com.talberel.ecloud.fnativelib.SerializableMap;

import java.util.Collections;
import java.util.Map;

public class ReactNativePageActivity extends Activity {

    private Map<String, Object> params = Collections.emptyMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("params");
        if (extra instanceof SerializableMap && ((SerializableMap) extra).getMap() != null) {
            params = ((SerializableMap) extra).getMap();
        }
        setTitle(String.valueOf(params.get("componentName")));
    }

    /** The page's parameters as the caller gave them. */
    public Map<String, Object> getPageParams() {
        return params;
    }
}
