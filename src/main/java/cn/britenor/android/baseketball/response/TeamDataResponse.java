/*
 * Carries TeamStatisticData as the envelope's data, so parsing by this class gives typed data.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.TeamStatisticData;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class TeamDataResponse extends BaseResponse<TeamStatisticData> {
}
