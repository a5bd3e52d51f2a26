/*
 * Shows the list of security questions passed in by the caller and lets the user pick one, then
 * opens MPSecurityUpdateSelectAnswerActivity to pick an answer for it. onCreate reads the
 * "SecurityQuestions" and "Position" extras into questionList and securityQuestionIndex. A tap
 * sends the tapped position, the whole SecurityQuestions object and securityQuestionIndex on to
 * the answer screen. When that screen returns RESULT_OK, onIntentResult copies its indices and
 * answer key into this activity's own result, adds the question key, and finishes. Together the
 * two screens hand back one question-and-answer choice.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPSecurityQuestionsListAdapter
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpSecurityQuestionsBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestion
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestions

class MPSecurityQuestionsActivity : BaseActivity(), OnItemClickListener {
    /**
     * Both bindings are lazy without locking; they are touched only from lifecycle and UI
     * callbacks, and are first inflated in onCreate.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleBinding.inflate(layoutInflater)
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpSecurityQuestionsBinding.inflate(layoutInflater)
    }
    override val programColor: String = getProgramColor(ProgramTypeV3.None.type)

    /**
     * Holds the caller's "Position" extra, or -1 if absent; it is never used for lookups here,
     * only passed on to the answer screen and back into this screen's result.
     */
    private var securityQuestionIndex: Int = 0
    private lateinit var securityQuestions: SecurityQuestions
    private lateinit var questionList: MutableList<SecurityQuestion>
    private lateinit var adapter: MPSecurityQuestionsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        mplog("REceived: securityQuestions: " + intent.hasExtra("SecurityQuestions"))

        // The incoming "Position" becomes securityQuestionIndex, while onItemClicked sends this
        // screen's own row under "Position", so the same key means different things on each hop.
        securityQuestionIndex = intent.getIntExtra("Position", -1)
        // The !! makes a missing extra throw here instead of leaving the lateinit fields unset.
        securityQuestions = intent.getParcelableExtra("SecurityQuestions")!!
        // The adapter shows this same list, so a clicked row position is also an index into
        // questionList.
        questionList = securityQuestions.securityQuestions.toMutableList()

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        bindingActionBar.actionBarTitleLabel.text = title ?: "Security questions".fromHtml()
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }

        adapter = MPSecurityQuestionsListAdapter(questionList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        // Row taps arrive at onItemClicked with the adapter position.
        binding.recyclerView.addOnItemClickListener(this)
    }

    override fun onItemClicked(position: Int, view: View) {
        // A position outside questionList throws IndexOutOfBoundsException, which is caught and
        // printed, so that tap opens nothing.
        try {
            val question = questionList[position]
            mplog("Clicked on ${question.questionText} isSelectedQuestion ${question.isSelectedQuestion}")
            val intent = Intent(
                this,
                MPSecurityUpdateSelectAnswerActivity::class.java
            ).apply {
                putExtra("Position", position)
                putExtra("SecurityQuestions", securityQuestions)
                putExtra("securityQuestionIndex", securityQuestionIndex)
            }
            // The answer screen's reply is handled by the activityLauncher callback below.
            activityLauncher.launch(intent)

            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    /**
     * Registered in a property initializer, so it runs while the activity is constructed; the
     * Activity Result API requires registration before the activity is started.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                // Only RESULT_OK is forwarded; on any other result this screen stays open and sets
                // no result.
                onIntentResult(result.data)
        }

    private fun onIntentResult(data: Intent?) {
        data?.let {
            val selectedQuestionIndex = it.getIntExtra("SelectedQuestionIndex", -1)
            val selectedAnswerIndex = it.getIntExtra("SELECTED_ANSWER_INDEX", -1)
            val selectedAnswerKey = it.getStringExtra("SELECTED_ANSWER_KEY")
            // The answer screen returns only indices and the answer key, so the question key is
            // looked up here. For example, tapping row 2 comes back with SelectedQuestionIndex 2,
            // and questionList[2].questionKey is added to the result.
            val selectedQuestionKey = questionList[selectedQuestionIndex].questionKey
            mplog("===   Question List Result  ==")
            mplog("Question: $selectedQuestionIndex")
            mplog("QuestionKey:" + selectedQuestionKey)
            val intent = Intent().apply {
                putExtra("securityQuestionIndex", securityQuestionIndex)
                putExtra("SelectedQuestionIndex", selectedQuestionIndex)
                putExtra("SELECTED_ANSWER_INDEX", selectedAnswerIndex)
                putExtra("SELECTED_QUESTION_KEY", selectedQuestionKey)
                putExtra("SELECTED_ANSWER_KEY", selectedAnswerKey)
            }
            // Finishing here closes the question list as well, so the user goes straight back to
            // the original caller with the full choice.
            setResult(Activity.RESULT_OK, intent)
            finish()
            // The right-side animations reverse the left-side ones used when the answer screen was
            // opened.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
        }

    }
}
