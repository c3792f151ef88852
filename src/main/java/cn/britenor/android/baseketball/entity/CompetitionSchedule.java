/*
 * Wraps one list of WheelNext entries; the field is package-private and null until setList runs.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 赛事日程
 */
public class CompetitionSchedule {
    List<WheelNext> list;

    public List<WheelNext> getList() {
        return list;
    }

    public void setList(List<WheelNext> list) {
        this.list = list;
    }
}
