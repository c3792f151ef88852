/*
 * Fixes the envelope's data type to User for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.User;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class UserResponse extends BaseResponse<User> {
}
