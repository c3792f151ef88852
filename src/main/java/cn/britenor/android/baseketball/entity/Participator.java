/*
 * One page of the competition list: the CompetitionContent rows on that page and whether it is the
 * last page.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 赛事列表分页
 */
public class Participator {

    /**
     * lastPage reads false when unset, which means more pages follow.
     */
    private boolean lastPage;
    private List<CompetitionContent> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<CompetitionContent> getList() {
        return list;
    }

    public void setList(List<CompetitionContent> list) {
        this.list = list;
    }
}
