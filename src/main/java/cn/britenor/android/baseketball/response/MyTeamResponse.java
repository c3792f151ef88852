/*
 * Binds the reply envelope's data to MyTeam for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.MyTeam;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class MyTeamResponse extends BaseResponse<MyTeam> {
}
