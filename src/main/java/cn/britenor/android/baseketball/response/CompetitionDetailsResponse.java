/*
 * Fixes the envelope's data type to CompetitionDetails, so parsing by this class yields typed
 * data.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.CompetitionDetails;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class CompetitionDetailsResponse extends BaseResponse<CompetitionDetails> {
}
