/*
 * Binds the envelope's data to SearchPlayer for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.SearchPlayer;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class SearchPlayerResponse extends BaseResponse<SearchPlayer> {
}
