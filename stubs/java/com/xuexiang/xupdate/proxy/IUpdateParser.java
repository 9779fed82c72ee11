// Stand-in for XUpdate (com.xuexiang.xupdate): turns the update URL's answer into an UpdateEntity,
// either returned (isAsyncParser false) or handed to the callback (isAsyncParser true).
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;

    boolean isAsyncParser();

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;
}
