/*
 * Fixes the reply envelope's data type to Participator for typed parsing.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.Participator;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class ParticipatorResponse extends BaseResponse<Participator> {
}
