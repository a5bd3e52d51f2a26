/*
 * Loads support-request categories into a spinner and sends a user's message under the chosen
 * category, together with device details. onViewCreated fetches the categories on the main
 * dispatcher, sorts them by name, and builds a name list in the same order for the ArrayAdapter,
 * so a spinner position is also an index into categoryList. submit checks that the message is not
 * blank, looks up the category at the selected index, posts the request, and reports the result
 * with a dialog or a toast. Both coroutines re-check _binding after each await, because the view
 * can be destroyed while a request is still pending.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.MANUFACTURER
import com.obtenor.mpx.app.constant.MODEL
import com.obtenor.mpx.app.constant.OS
import com.obtenor.mpx.app.constant.SDK
import com.obtenor.mpx.app.databinding.FragmentVisaContactUsBinding
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.isNotBlank
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.helper.carrierName
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.versionCode
import com.obtenor.mpx.app.model.api.mpx.Category
import com.obtenor.mpx.app.view.custom.BottomSheetMenu
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VisaContactUsFragment: BaseFragment() {
    private var _binding: FragmentVisaContactUsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    lateinit var bottomSheetMenu: BottomSheetMenu

    /**
     * Position in categoryList. It starts at 0 before any categories arrive, so submit
     * range-checks it before use.
     */
    var selectedCategoryIndex = 0
    var categoryList: MutableList<Category> = mutableListOf()
    private var categoryNameList: MutableList<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVisaContactUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold a destroyed view; the coroutines test for this
        // null before touching views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GlobalScope.launch(DISPATCHER_MAIN) {
            binding.descriptionLabel.text = getStr(R.string.visa_contact_us_message).fromHtml()

            val response = MileagePlusAPIV3.getSupportRequestCategories().await()
            // The await can outlast the view, so stop here rather than touch a null binding.
            if (_binding == null) return@launch
            val getSupportRequestCategories = response.response
            val categories = getSupportRequestCategories?.categories

            // If categories is null and there is no exception, the spinner stays empty and no
            // dialog is shown.
            if (categories != null) {
                // Sorting before the name list is built keeps positions aligned; for example,
                // "Billing" and "Account" become Account at index 0 and Billing at index 1.
                categoryList = categories.sortedBy { it.category.categoryName }.toMutableList()

                categoryNameList = mutableListOf()
                for (i in 0 until categoryList.size) {
                    categoryNameList.add(i, categoryList[i].category.categoryName)
                }

                // requireActivity below throws when the fragment is detached, so this guard comes
                // first.
                if (activity != null && activity?.isFinishing == false) {
                    // Creating adapter for spinner
                    val dataAdapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, categoryNameList)

                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    // attaching data adapter to spinner
                    binding.categorySpinner.adapter = dataAdapter

                    binding.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            selectedCategoryIndex = position
                            mplog("Clicked on index ${position}: " + categoryList[selectedCategoryIndex].category.categoryName)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
            } else if (response.exception != null && activity != null) {
                if (activity?.isFinishing == false) {
                    dialogHelper.showOkDialog("Error retrieving support categories", "")
                }
            }
        }

        binding.submitButton.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        hideKeyboard(requireActivity())

        if (canSubmit()) {
            GlobalScope.launch(DISPATCHER_MAIN) {
                // If loading failed, the list is empty and index 0 is out of range, so this shows
                // an error instead of throwing.
                if (selectedCategoryIndex !in categoryList.indices) {
                    dialogHelper.showOkDialog("Error retrieving support categories", "")
                    return@launch
                }
                val categoryID = categoryList[selectedCategoryIndex].category.categoryID
                val message = binding.messageEditText.getString()

                // Device, OS and carrier details are sent with the comment; carrier becomes an
                // empty string when carrierName is null.
                val params = mutableMapOf(
                    "categoryID" to categoryID,
                    "comment" to message,
                    "systemName" to "$MANUFACTURER $MODEL",
                    "systemVersion" to "Android $OS($SDK) Build ${versionCode}",
                    "carrier" to carrierName.orEmpty(),
                    "appVersion" to "Android Release",
                    "appBuild" to versionCode
                )

                dialogHelper.showProgress(message = "Submitting")

                val response = MileagePlusAPIV3.submitSupportRequest(params).await()
                // Progress is hidden before the binding check, so it does not stay on screen if
                // the view was destroyed during the request.
                dialogHelper.hideProgress()
                if (_binding == null) return@launch

                val exception = response.exception
                if (exception != null) {
                    dialogHelper.showOkDialog("Error", exception.error())
                } else {
                    Toast.makeText(requireActivity(),"Message sent! Thank you for reaching out to us.",Toast.LENGTH_SHORT).show()

                    // Clearing the field makes canSubmit false again, so repeated taps do not
                    // resend the same message.
                    binding.messageEditText.setText("")
                }
            }
        } else {
            // Marks the field with "Missing message"; the predicate uses the same non-blank rule
            // as canSubmit.
            binding.messageEditText.validate("Missing message") { !it.isBlank() }
        }
    }

    private fun canSubmit(): Boolean {
        return binding.messageEditText.isNotBlank()
    }

    companion object {
        /**
         * Takes no arguments, so nothing needs to be restored from a Bundle.
         */
        fun newInstance(): VisaContactUsFragment {
            return VisaContactUsFragment()
        }
    }
}
