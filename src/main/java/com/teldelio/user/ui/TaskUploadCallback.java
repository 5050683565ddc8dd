package com.teldelio.user.ui;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.teldelio.user.utils.OssFileManager;

/**
 * Finishes the submission of a task in TaskEditActivity after its resource is uploaded to OSS. On
 * success, the public URL of the uploaded object is built from the same upload request and passed
 * with the task type to submitTask. On failure, a toast asks the user to try again later, and no
 * task is submitted.
 */
class TaskUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final TaskEditActivity activity;
    /**
     * resource must be the same request that was uploaded, because the object URL is derived from
     * it.
     */
    final OssFileManager.UploadRequest resource;
    final int type;

    TaskUploadCallback(TaskEditActivity activity, OssFileManager.UploadRequest resource, int type) {
        this.activity = activity;
        this.resource = resource;
        // type is the task type the uploaded resource is submitted under.
        this.type = type;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String resourceUrl = OssFileManager.getInstance().getObjectUrl(resource);
        activity.submitTask(type, resourceUrl);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        activity.showToastMessage("资源上传失败，请稍后再试");
    }
}
