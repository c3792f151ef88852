/*
 * Carries CompetitionSchedule data, the same type CompetitionScheduleResponse carries, when parsed
 * by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.CompetitionSchedule;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class PerformanceResponse extends BaseResponse<CompetitionSchedule> {
}
