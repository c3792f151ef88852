/*
 * Wraps the list of competitions a user takes part in, each given as an id and a short name.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 参加的赛事列表
 */
public class CompetitionList {
    private List<CompetitionOutLine> list;

    public List<CompetitionOutLine> getList() {
        return list;
    }

    public void setList(List<CompetitionOutLine> list) {
        this.list = list;
    }
}
