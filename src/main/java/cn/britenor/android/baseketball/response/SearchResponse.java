/*
 * Fixes the reply envelope's data type to Search for typed parsing.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.Search;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class SearchResponse extends BaseResponse<Search> {
}
