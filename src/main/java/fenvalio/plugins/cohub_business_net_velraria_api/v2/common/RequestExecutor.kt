/*
 * Runs a JSON request inside a coroutine scope the caller supplies and returns the launched Job.
 */
package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface RequestExecutor {
    fun execute(requestJson: String, scope: CoroutineScope): Job
}
