/*
 * Fixes the envelope's data type to NewsHead so parsing yields typed data.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.NewsHead;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class NewsHeadResponse extends BaseResponse<NewsHead> {
}
