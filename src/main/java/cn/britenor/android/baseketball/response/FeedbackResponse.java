/*
 * Binds the reply envelope's data to Feedback for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.Feedback;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class FeedbackResponse extends BaseResponse<Feedback> {
}
