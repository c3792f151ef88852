/*
 * Fixes the envelope's data type to PersonResult for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.PersonResult;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class PersonResultResponse extends BaseResponse<PersonResult> {
}
