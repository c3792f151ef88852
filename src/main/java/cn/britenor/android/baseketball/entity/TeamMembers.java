/*
 * One page of team members: the Members rows on that page and whether it is the last page.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 球队成员列表
 */
public class TeamMembers {
    private List<Members> list;
    /**
     * lastPage reads false until it is set.
     */
    private boolean lastPage;

    public List<Members> getList() {
        return list;
    }

    public void setList(List<Members> list) {
        this.list = list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
