/*
 * A native container that inflates a shared password layout and then loads a Flutter page into its
 * inner container through the base class's loadFlutterFragment, using FlutterForgetPwdFragment.
 * The page is loaded in onViewCreated with params, which this class never fills, so the page
 * starts with an empty map. A tap on the outer layout calls removeFromParent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdModifyPasswordContainerBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.BaseFlutterContainerFragment
import app.json.OsdLog

class NativeForgetPasswordFragment(flutterDataCallBack: FlutterDataCallBack) : BaseFlutterContainerFragment(flutterDataCallBack) {

    companion object {
        fun newInstance(flutterDataCallBack: FlutterDataCallBack): NativeForgetPasswordFragment {
            return NativeForgetPasswordFragment(flutterDataCallBack)
        }
    }

    private var _binding: OsdModifyPasswordContainerBinding? = null

    private val binding get() = _binding!!

    private var params: HashMap<String, Any> = HashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OsdModifyPasswordContainerBinding.inflate(inflater, container, false)
        OsdLog.info("NativeForgetPasswordFragment", "onCreateView")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

    }

    override fun onDestroyView() {
        // The binding is cleared before the base teardown runs; any later use of binding throws.
        _binding = null
        super.onDestroyView()
    }

    private fun setupViews() {
        // The outer layout acts as a dismiss area, so a tap there removes this whole container.
        binding.modifyPasswordLayout.setOnClickListener { onModifyClick(it) }
        loadFlutterPage()
    }

    private fun onModifyClick(it: View?) {
        removeFromParent()
    }

    private fun loadFlutterPage() {
        // Needs the inflated binding for the container id, so it can only run after onCreateView.
        loadFlutterFragment("lan_config_tool_quick_osd_config_page", FlutterForgetPwdFragment::class.java, params, binding.modifyPasswordContainer.id)
    }
}
