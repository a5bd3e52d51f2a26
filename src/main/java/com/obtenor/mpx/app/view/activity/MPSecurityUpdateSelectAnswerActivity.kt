/*
 * Shows the answers of one security question and returns the one the user taps. onCreate reads
 * "SecurityQuestions", "Position" and "securityQuestionIndex" from the intent and picks the
 * answers of the question at that position. A tap sets a RESULT_OK intent holding the answer key,
 * the question position and the answer index, which MPSecurityQuestionsActivity reads in
 * onIntentResult.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.MPSecurityUpdateAnswerAdapter
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityMpSecurityUpdateSelectAnswerBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.Answer
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestion
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestions

class MPSecurityUpdateSelectAnswerActivity : BaseActivity(),
    OnItemClickListener {
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleBinding.inflate(layoutInflater)
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpSecurityUpdateSelectAnswerBinding.inflate(layoutInflater)
    }
    override val programColor: String = getProgramColor(ProgramTypeV3.None.type)
    lateinit var securityQuestions: SecurityQuestions
    lateinit var adapter: MPSecurityUpdateAnswerAdapter
    lateinit var questionList: List<SecurityQuestion>
    lateinit var answerList: MutableList<Answer>
    /**
     * Index of the shown question in questionList, taken from the "Position" extra.
     */
    var questionPosition: Int = 0
    var securityQuestionIndex: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        securityQuestions = intent.getParcelableExtra("SecurityQuestions")!!
        questionPosition = intent.getIntExtra("Position", -1)
        securityQuestionIndex = intent.getIntExtra("securityQuestionIndex", -1)
        // Rebuilt from the parcelled SecurityQuestions, so questionPosition must be a valid index
        // into it.
        questionList = securityQuestions.securityQuestions.toMutableList()
        // A question with null answers gets an empty list, so no rows are shown and no answer can
        // be picked.
        answerList = questionList[questionPosition].answers?.toMutableList() ?: mutableListOf()

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        bindingActionBar.actionBarTitleLabel.text = title ?: "Security questions".fromHtml()
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }

        // The question text is shown above the list of its answers.
        binding.questionLabel.text = questionList[questionPosition].questionText
        // The adapter shares answerList, so a clicked position indexes the same list.
        adapter = MPSecurityUpdateAnswerAdapter(answerList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        binding.recyclerView.addOnItemClickListener(this)
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // An out-of-range position is caught below and ignored after its stack trace is
            // printed.
            val answer = answerList[position]
            val intent = Intent().apply {
                putExtra("SELECTED_ANSWER_KEY", answer.answerKey)
                // The question position is echoed back so the caller can look up the question key.
                // For example, answer 0 of question 2 returns SelectedQuestionIndex 2 and
                // SELECTED_ANSWER_INDEX 0.
                putExtra("SelectedQuestionIndex", questionPosition)
                putExtra("SELECTED_ANSWER_INDEX", position)
            }
            // The result is set before backPressed() is called, because Android delivers whatever
            // result is set when the activity finishes.
            setResult(Activity.RESULT_OK, intent)
            backPressed()
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }
}
