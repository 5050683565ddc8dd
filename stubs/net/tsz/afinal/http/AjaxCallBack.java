package net.tsz.afinal.http;

/**
 * Stand-in for the afinal HTTP callback: the answer of a request, or its failure.
 */
public abstract class AjaxCallBack<T> {
    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
