/*
 * Binds the envelope's data to TeamPerformance, whose list TeamRecentRecordPage reads after
 * parsing.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.TeamPerformance;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class TeamPerformanceResponse extends BaseResponse<TeamPerformance> {
}
