/*
 * Sends chat messages through the Hyphenate chat SDK's EMClient: raw files to a named user, and
 * order messages whose text and OrderType attribute are encrypted with DesUtils. Each send
 * attaches one of the status callbacks in this package, and those callbacks log the outcome. Only
 * sendOrderMessageWithCallback passes results on to a caller's MessageSendListener. The TAG field
 * is shared with those callbacks.
 */
package com.teldelio.user.utils;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class MessageSender {

    static String TAG = "SendMessageUtils";

    /**
     * Receives the outcome of sendOrderMessageWithCallback through SendMessageCallback.
     */
    public interface MessageSendListener {
        void onSuccess();
        void onError(int code, String error);
    }

    public static void sendFile(final String filePath, final String toName, String fileType) {
        // Only null is rejected here, whereas sendNamedFile also rejects empty strings.
        if (filePath == null)
            return;
        LogUtils.error(TAG,toName+"---文件发送--->"+filePath);
        EMMessage message = EMMessage.createFileSendMessage(filePath, toName);
        message.setAttribute("fileType",fileType);

        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new FilePathSendCallback(filePath));
    }


    public static void sendOrderMessage(String orderType, String order, String toName) {
        // Captured before the message is built so SendOrderCallback can log how many milliseconds
        // the send took.
        long sendTime = System.currentTimeMillis();
        EMClient.getInstance().chatManager().getConversation(toName);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // 加密
        String encryptedOrder = DesUtils.encrypt(order);

        EMTextMessageBody body = new EMTextMessageBody(encryptedOrder);
        message.addBody(body);
        message.setTo(toName);
        message.setAttribute("em_ignore_notification", true);

        // 加密
        message.setAttribute("OrderType", DesUtils.encrypt(orderType));

        LogUtils.error(TAG, "发送加密前的orderType---->" + orderType);
        LogUtils.error(TAG, "发送加密前的order---->" + order);
        LogUtils.error(TAG, "发送加密前的toName---->" + toName);
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new SendOrderCallback(sendTime, orderType, toName, order));
    }

    public static void sendOrderMessageWithCallback(final String orderType, final String order, final String toName, MessageSendListener callback) {
        LogUtils.error(TAG, "listener==null ---> "+(callback==null));
        final long sendTime = System.currentTimeMillis();
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // 加密
        EMTextMessageBody body = new EMTextMessageBody(DesUtils.encrypt(order));
        message.addBody(body);
        message.setTo(toName);
        message.setAttribute("em_ignore_notification", true);

        //加密
        message.setAttribute("OrderType", DesUtils.encrypt(orderType));

        LogUtils.error(TAG, "发送加密前的orderType----->" + orderType);
        LogUtils.error(TAG, "发送加密前的order---->" + order);
        LogUtils.error(TAG, "发送加密前的toName---->" + toName);
        // Here the status callback is attached before sendMessage starts, and it forwards success
        // or error to the given listener when that listener is not null.
        message.setMessageStatusCallback(new SendMessageCallback(sendTime, orderType, order, callback));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public static void sendNamedFile(String filePath, String fileName, String toName) {
        // Any null or empty argument returns silently, with nothing logged or sent.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        if (TextUtils.isEmpty(toName)) {
            return;
        }
        LogUtils.error(TAG, "开始发送-->" + fileName);
        EMMessage message = EMMessage.createFileSendMessage(filePath, toName);
        // The display name travels in the fileName attribute, while the file itself is read from
        // filePath.
        message.setAttribute("fileName", fileName);
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new FileSendCallback());
    }
}
