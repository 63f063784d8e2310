// Stand-in for MobSDK (com.mob.OperationCallback): the answer to a MobSDK call.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);
}
