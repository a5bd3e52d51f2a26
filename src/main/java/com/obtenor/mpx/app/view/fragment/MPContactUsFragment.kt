/*
 * Sends a support request made of a category, picked in a spinner, and a message. Opening the view
 * starts a fetch of the categories, which are sorted by name into categoryList and shown in the
 * spinner in that order, so a spinner position indexes categoryList directly. Submit checks the
 * choice and the message, posts them with device and build details, and then shows an error dialog
 * or a toast. Both coroutines check the binding and the activity after each await, since the view
 * can be gone by then.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.MANUFACTURER
import com.obtenor.mpx.app.constant.MODEL
import com.obtenor.mpx.app.constant.OS
import com.obtenor.mpx.app.constant.SDK
import com.obtenor.mpx.app.databinding.FragmentButtonContactUsBinding
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.isNotBlank
import com.obtenor.mpx.app.extension.validate
import com.obtenor.mpx.app.helper.carrierName
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.versionCode
import com.obtenor.mpx.app.model.api.mpx.Category
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The eGift program's contact tab (MPMainActivity tab 5, AccountContactActivity): a support
 * request, a category and a message, sent to the eGift backend.
 */
class MPContactUsFragment : BaseFragment() {
    private var _binding: FragmentButtonContactUsBinding? = null
    private val binding get() = _binding!!

    /** In the spinner's order. */
    private var categoryList: List<Category> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentButtonContactUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.aboutFeedbackTextTop.text = "Questions about your eGift cards? Choose a topic and send us a message."
        binding.submitButton.setOnClickListener { submit() }

        // This launch is not stored in job, so the fetch runs on after the view is destroyed and
        // relies on the check below.
        GlobalScope.launch(DISPATCHER_MAIN) {
            val response = MileagePlusAPIV3.getSupportRequestCategories().await()
            val categories = response.response?.categories
            // isFinishing != false is true when the activity is null as well as when it is
            // finishing.
            if (_binding == null || activity?.isFinishing != false) return@launch
            if (categories == null) {
                // Null categories with no exception end silently, which leaves the spinner empty.
                if (response.exception != null) dialogHelper.showOkDialog("Error retrieving support categories", "")
                return@launch
            }
            categoryList = categories.sortedBy { it.category.categoryName }
            binding.categorySpinner.adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item,
                categoryList.map { it.category.categoryName }).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
    }

    private fun submit() {
        hideKeyboard(requireActivity())
        // Before the categories arrive the spinner has no selection, its position is -1, and
        // getOrNull gives null.
        val category = categoryList.getOrNull(binding.categorySpinner.selectedItemPosition)
        if (category == null || !binding.messageEditText.isNotBlank()) {
            binding.messageEditText.validate("Missing message") { it.isNotBlank() }
            return
        }
        GlobalScope.launch(DISPATCHER_MAIN) {
            // The values are read before the first suspension, while the binding still exists.
            val params: Map<String, Any> = mapOf(
                "categoryID" to category.category.categoryID,
                "comment" to binding.messageEditText.getString(),
                "systemName" to "$MANUFACTURER $MODEL",
                "systemVersion" to "Android $OS($SDK) Build $versionCode",
                "carrier" to carrierName.orEmpty(),
                "appVersion" to "Android Release",
                "appBuild" to versionCode
            )
            dialogHelper.showProgress(message = "Submitting")
            val response = MileagePlusAPIV3.submitSupportRequest(params).await()
            // The progress dialog is hidden before the view check, so it does not stay up after
            // the user has left.
            dialogHelper.hideProgress()
            if (_binding == null || activity?.isFinishing != false) return@launch
            val exception = response.exception
            if (exception != null) {
                dialogHelper.showOkDialog("Error", exception.error())
            } else {
                Toast.makeText(requireActivity(), "Message sent! Thank you for reaching out to us.", Toast.LENGTH_SHORT).show()
                // The message is cleared only after a send with no exception, so a failed request
                // keeps the text for another try.
                binding.messageEditText.setText("")
            }
        }
    }

    companion object {
        fun newInstance(): MPContactUsFragment = MPContactUsFragment()
    }
}
