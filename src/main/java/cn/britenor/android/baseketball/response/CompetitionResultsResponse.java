/*
 * Fixes the reply envelope's data type to CompetitionResults for parsing with this class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.CompetitionResults;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class CompetitionResultsResponse extends BaseResponse<CompetitionResults> {
}
