package com.mr.xie.mybaselibrary.http.response;

import java.util.List;

/**
 * Reply whose data is a list.
 */
public class BaseListResponse<T> extends BaseResponse<List<T>> {
}
