/*
 * Binds the reply envelope's data to PersonData for parsing by class token.
 */
package cn.britenor.android.baseketball.response;

import cn.britenor.android.baseketball.entity.PersonData;
import cn.britenor.android.baseketball.response.base.BaseResponse;

public class PersonalDataResponse extends BaseResponse<PersonData> {
}
