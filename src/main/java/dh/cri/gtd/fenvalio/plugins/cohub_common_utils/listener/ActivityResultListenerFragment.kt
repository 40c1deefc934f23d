/*
 * Hosts an activity-result launcher registered in onCreate, and forwards each result's code and
 * data Intent to a stored callback.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.listener

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION")
class ActivityResultListenerFragment : Fragment() {


    /**
     * This must be assigned before any result arrives, because reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var resultCallback: ((Int, Intent?) -> Unit)

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because result launchers must be registered before the
        // fragment reaches STARTED.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleActivityResult(this, result)
            }
    }


    private fun handleActivityResult(
        fragment: ActivityResultListenerFragment,
        result: ActivityResult
    ) {
        fragment.resultCallback(result.resultCode, result.data)
    }

}
