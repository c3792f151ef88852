/*
 * Binds the envelope's data to TeamInfo for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.TeamInfo;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class TeamInfoResponse extends BaseResponse<TeamInfo> {
}
