// Stand-in for XUpdate (com.xuexiang.xupdate): result of an asynchronous update parser.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {

    void onParseResult(UpdateEntity updateEntity);
}
