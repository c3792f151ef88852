/*
 * Wraps a single list of LeagueIntegral rows; the list is null until setList is called.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 联赛积分榜
 */
public class CompetitionIntegral {
    private List<LeagueIntegral> list;

    public List<LeagueIntegral> getList() {
        return list;
    }

    public void setList(List<LeagueIntegral> list) {
        this.list = list;
    }
}
