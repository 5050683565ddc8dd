/*
 * Interprets the server's reply to a request for control of a robot on NRobotDetailActivity. The
 * JSON data becomes a CtrolBean whose type picks the outcome: a prompt naming another user, a
 * prompt dialog, or a verify order to the robot followed by a delayed task. Data that cannot be
 * parsed shows a failure toast.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.MessageSender;

class RobotCtrolCallback2 implements BaseActivity.RequestCallback2
{

    RobotCtrolCallback2(NRobotDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state)
    {
        CtrolBean ctrolBean;
        try
        {
            ctrolBean = (new Gson()).fromJson(data, CtrolBean.class);
        }
        catch(JsonSyntaxException e)
        {
            // After a parse failure ctrolBean is null, so control also falls into the null branch
            // below.
            e.printStackTrace();
            ctrolBean = null;
            activity.showToastMessage("\u64CD\u4F5C\u5931\u8D25");
        }
        if(ctrolBean != null)
        {
            // Type 0 prompts with the userinfo nickname. Type 2 opens a prompt dialog: code 10 for
            // role ids other than 0, or a single dialog with the message msg and code 11.
            if("0".equals(ctrolBean.getType()))
            {
                // A missing userinfo gives an empty nickname rather than a NullPointerException.
                activity.promptUserControlling(ctrolBean.getUserinfo() != null ? ctrolBean.getUserinfo().getNickname() : "");
            } else
            {
                if("2".equals(ctrolBean.getType()))
                {
                    // The choice between the two dialogs depends on the static robot's role id,
                    // not on the reply.
                    if(!"0".equals(NRobotDetailActivity.robot.getRoleid()))
                    {
                        PromptDialogActivity.launch(activity, "\u86CB\u58F3\u6B63\u5728\u7761\u7720\uFF0C\u60A8\u65E0\u6CD5\u5360\u7528\u86CB\u58F3", "", false, 10);
                    } else
                    {
                        PromptDialogActivity.launchSingle(activity, msg, "", 11);
                    }
                } else
                {
                    // Any other type shows progress, sends robot_verify_ctrol while a user is
                    // logged in, and then starts the timeout.
                    activity.showProgressDialog();
                    // The payload joins phone and code with a dash. For example, phone 100 and
                    // code 7 give "100-7".
                    if(BaseActivity.currentUser != null)
                        MessageSender.sendOrderMessage("robot_verify_ctrol", (new StringBuilder()).append(BaseActivity.currentUser.getPhone()).append("-").append(ctrolBean.getCode()).toString(), NRobotDetailActivity.robot.getHxusername());
                    // The delayed task is scheduled even when no user is logged in and nothing was
                    // sent.
                    activity.scheduleDelayedTask();
                }
            }
        } else
        {
            activity.showToastMessage("\u64CD\u4F5C\u5931\u8D25");
        }
    }

    /**
     * Request errors are ignored.
     */
    @Override
    public void onError(String msg)
    {
    }

    final NRobotDetailActivity activity;
}
