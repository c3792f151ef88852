/*
 * Binds the envelope's data to CompetitionList, so parsing by this class gives typed data.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.CompetitionList;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class PersonCompetitionResponse extends BaseResponse<CompetitionList> {
}
