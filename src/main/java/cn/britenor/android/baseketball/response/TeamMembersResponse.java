/*
 * Fixes the reply envelope's data type to TeamMembers for typed parsing.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.TeamMembers;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class TeamMembersResponse extends BaseResponse<TeamMembers> {
}
