// Stand-in for Tencent route search (com.tencent.lbssearch.httpresponse.HttpResponseListener): how a
// search request ends.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String message, Throwable throwable);
}
