package scope

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Gives a page's view models, kept for as long as the fragment that asks for them. */
class FragmentScopeProvider {
    fun <T : ViewModel> getFragmentScopeViewModel(fragment: Fragment, modelClass: Class<T>): T {
        return ViewModelProvider(fragment).get(modelClass)
    }
}
