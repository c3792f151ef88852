/*
 * Fixes the envelope's data type to PlayerStatistics so parsing by this class yields typed data.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.PlayerStatistics;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class PlayerStatisticsResponse extends BaseResponse<PlayerStatistics> {
}
