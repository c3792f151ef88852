/*
 * Carries TeamStatistics as the envelope's data, so parsing by this class gives typed data.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.TeamStatistics;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class TeamStaticsResponse extends BaseResponse<TeamStatistics> {
}
