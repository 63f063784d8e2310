// Stand-in for XUpdate (com.xuexiang.xupdate): receives every failure of an update (main thread).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
