/*
 * Shows account settings as a switch bound to Prefs.useBiometricAuthentication and a spinner bound
 * to Prefs.radius. The view is inflated in onCreateView, wired in onViewCreated and released in
 * onDestroyView. The fragment is itself the spinner's selection listener, so each change is
 * written to Prefs at once, with no separate save step.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.FragmentAccountSettingsBinding
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.mplog

class AccountSettingsFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    private var _binding: FragmentAccountSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves both controls unwired, showing layout defaults.
        if (!isActive || activity == null) return

        binding.run {
            // The checked state is set before the listener is attached, so this initial sync does
            // not write back to Prefs.
            fingerprintAuthenticationToggleButton.isChecked =
                Prefs.useBiometricAuthentication
            fingerprintAuthenticationToggleButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                Prefs.useBiometricAuthentication = isChecked
            }

            ArrayAdapter.createFromResource(
                requireActivity(),
                R.array.radiusList,
                android.R.layout.simple_spinner_item
            ).also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                radiusDropdown.adapter = adapter
            }
            // The listener is attached before setSelection below, so that programmatic selection
            // can reach onItemSelected and write Prefs.radius through its mapping.
            radiusDropdown.onItemSelectedListener = this@AccountSettingsFragment

            mplog("Prefs.radius: ${Prefs.radius} miles")
            // Stored radius to position: 10 gives 1, 20 gives 2, 50 gives 3; 0 or any other value,
            // such as 5, gives position 0.
            radiusDropdown.setSelection(
                when (Prefs.radius) {
                    0 -> 0
                    10 -> 1
                    20 -> 2
                    50 -> 3
                    else -> 0
                }
            )
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        mplog("OnItemSElected: $position")
        // Position to radius: 1 gives 10, 2 gives 20, 3 gives 50; position 0 or any other gives 5,
        // which reads back as position 0.
        Prefs.radius = when (position) {
            2 -> 20
            3 -> 50
            1 -> 10
            else -> 5
        }
        mplog("Selected ${Prefs.radius}")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }

    companion object {
        fun newInstance() = AccountSettingsFragment()
    }
}
