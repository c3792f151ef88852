/*
 * Fixes the envelope's data to Achievement so a class token can type it.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.Achievement;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class AchievementResponse extends BaseResponse<Achievement> {
}
