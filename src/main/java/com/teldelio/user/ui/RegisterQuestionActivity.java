/*
 * Lets a user pick two security questions from one server-loaded list and answer them. onCreate
 * builds the views and binds both spinners to one adapter over the shared questions list, then
 * requests the list; QuestionListCallback3 handles the reply. submitAnswers validates the input,
 * sets each answer on the selected question bean, and posts both beans as JSON together with the
 * user's chat name.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.QuestionBean;
import com.teldelio.user.bean.RequestAnswerBean;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RegisterQuestionActivity extends BaseActivity {
    private TitleBar titleBar;
    Spinner questionSpinner1, questionSpinner2;
    ArrayAdapter<QuestionBean> questionAdapter;
    /**
     * This is the backing list for the adapter that both spinners share. submitAnswers indexes it
     * by spinner position, so it must hold the same items, in the same order, that the adapter
     * shows.
     */
    List<QuestionBean> questions = new ArrayList<>();
    private EditText answerEdit1, answerEdit2;

    private void loadQuestions() {
        String url = "GetRegisterQuestion";
        postRequest(true, url, new QuestionListCallback3(this));
    }


    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.tb_titlebar);
        titleBar.setRightClick(new RegisterBackListener(this));//标题栏按钮点击事件
        if (questions == null)
            return;
        questionAdapter = new ArrayAdapter<QuestionBean>(this, R.layout.sp_title, questions);
        questionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner1 = (Spinner) findViewById(R.id.sp_question_01);
        questionSpinner2 = (Spinner) findViewById(R.id.sp_question_02);
        answerEdit1 = (EditText) findViewById(R.id.et_answer_01);
        answerEdit2 = (EditText) findViewById(R.id.et_answer_02);
        questionSpinner1.setAdapter(questionAdapter);
        questionSpinner2.setAdapter(questionAdapter);
        // The question request is sent only after the adapter has been attached to both spinners.
        loadQuestions();
    }

    final void submitAnswers() {
        String answer1 = answerEdit1.getText().toString();
        String answer2 = answerEdit2.getText().toString();
        // Answers are checked after trimming, so input made only of whitespace counts as empty,
        // but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(answer1.trim())) {
            showToastMessage("问题一答案 不能为空");
        } else if (TextUtils.isEmpty(answer2.trim())) {
            showToastMessage("问题二答案 不能为空");
        } else if (questionSpinner1.getSelectedItemPosition() == questionSpinner2.getSelectedItemPosition()) {
            showToastMessage("两个问题不能为空");
        } else {
            List<QuestionBean> replyQuestions = new ArrayList<>();
            QuestionBean questionBean1 = questions.get(questionSpinner1.getSelectedItemPosition());
            questionBean1.setQuestionAnswer(answer1);
            QuestionBean questionBean2 = questions.get(questionSpinner2.getSelectedItemPosition());
            questionBean2.setQuestionAnswer(answer2);
            replyQuestions.add(questionBean1);
            replyQuestions.add(questionBean2);
//            设置提交密保参数
            RequestAnswerBean answerBean = new RequestAnswerBean();
            answerBean.setUserName(UserPrefs.getInstance().getHxName());
            answerBean.setReplyAnswers(replyQuestions);
            Gson gson = new Gson();
            // The bean is serialized against its declared type, posted to ReplyPassQuestion, and
            // the reply is handled by RegisterQuestionCallback.
            String jsonParam = gson.toJson(answerBean, RequestAnswerBean.class);
            postJsonRequest(true, "ReplyPassQuestion", jsonParam, new RegisterQuestionCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_question);
        initViews();
    }


}
