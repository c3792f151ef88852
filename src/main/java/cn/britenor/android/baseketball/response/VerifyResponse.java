/*
 * Binds the reply envelope's data to Verify for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.Verify;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class VerifyResponse extends BaseResponse<Verify> {
}
