/*
 * Binds the envelope's data to CompetitionIntegral so parsing by class token gives typed data.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.CompetitionIntegral;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class CompetitionIntegralResponse extends BaseResponse<CompetitionIntegral> {
}
