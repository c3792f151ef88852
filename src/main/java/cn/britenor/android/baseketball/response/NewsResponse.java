/*
 * Binds the envelope's data to News for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.News;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class NewsResponse extends BaseResponse<News> {
}
