/*
 * Binds the reply envelope's data to Avatar for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.Avatar;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class AvatarResponse extends BaseResponse<Avatar> {
}
