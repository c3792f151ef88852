/*
 * Fixes the envelope's data type to FollowTeam for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.FollowTeam;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class FollowTeamResponse extends BaseResponse<FollowTeam> {
}
