/*
 * Fixes the envelope's data type to About so JSON parsing can type it.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.About;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class AboutResponse extends BaseResponse<About> {
}
