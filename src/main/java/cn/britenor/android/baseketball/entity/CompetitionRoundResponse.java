/*
 * Fixes BaseResponse's type argument to CompetitionRound, giving a concrete subclass with no added
 * members.
 */
package cn.britenor.android.baseketball.entity;

import cn.britenor.android.baseketball.response.base.BaseResponse;

public class CompetitionRoundResponse extends BaseResponse<CompetitionRound> {
}
