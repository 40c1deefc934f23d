package com.ralrevel.mvi

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects effects while the fragment's view lifecycle is at least in minActiveState.
fun Fragment.collectMviEffect(
    minActiveState: Lifecycle.State,
    flow: Flow<MviEffect?>,
    onEffect: suspend (MviEffect?) -> Unit
) {
    // viewLifecycleOwner throws if no view exists, so call this only between onCreateView and
    // onDestroyView. The job then ends with the view, not the fragment.
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the state drops below minActiveState and starts anew on
        // return, so a cold flow runs again and a StateFlow redelivers its current value.
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            // Null effects reach onEffect unfiltered.
            flow.collect { onEffect(it) }
        }
    }
}

// Collects effects while the activity is at least in minActiveState.
fun ComponentActivity.collectMviEffect(
    minActiveState: Lifecycle.State,
    flow: Flow<MviEffect?>,
    onEffect: suspend (MviEffect?) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(minActiveState) {
            flow.collect { onEffect(it) }
        }
    }
}

// Collects effects while the owner is at least in minActiveState.
fun LifecycleOwner.collectMviEffect(
    minActiveState: Lifecycle.State,
    flow: Flow<MviEffect?>,
    onEffect: suspend (MviEffect?) -> Unit
) {
    // repeatOnLifecycle suspends until the owner is destroyed, which is why it runs in its own
    // launch.
    lifecycleScope.launch {
        repeatOnLifecycle(minActiveState) {
            flow.collect { onEffect(it) }
        }
    }
}

// Collects states while the fragment's view lifecycle is at least in minActiveState.
fun Fragment.collectMviState(
    minActiveState: Lifecycle.State,
    flow: Flow<MviState>,
    onState: suspend (MviState) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            flow.collect { onState(it) }
        }
    }
}

// Collects states while the activity is at least in minActiveState.
fun ComponentActivity.collectMviState(
    minActiveState: Lifecycle.State,
    flow: Flow<MviState>,
    onState: suspend (MviState) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(minActiveState) {
            flow.collect{ onState(it) }
        }
    }
}

// Collects states while the owner is at least in minActiveState.
fun LifecycleOwner.collectMviState(
    minActiveState: Lifecycle.State,
    flow: Flow<MviState>,
    onState: suspend (MviState) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(minActiveState) {
            flow.collect { onState(it) }
        }
    }
}
