/*
 * Fixes the envelope's data type to CompetitionTechnology so parsing by this class returns typed
 * data.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.CompetitionTechnology;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class CompetitionTechnologyResponse extends BaseResponse<CompetitionTechnology> {
}
