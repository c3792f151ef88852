/*
 * Stores a round list together with an int format and the id of the current round; each RoundList
 * entry pairs an id with a label and a flag.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 赛程轮次
 */
public class CompetitionRound {

    /**
     * format is only stored; this class gives its values no meaning.
     */
    private int format;
    /**
     * nowRoundId is a separate int; nothing here checks that it matches any crid in list.
     */
    private int nowRoundId;
    private List<RoundList> list;

    public int getNowRoundId() {
        return nowRoundId;
    }

    public void setNowRoundId(int nowRoundId) {
        this.nowRoundId = nowRoundId;
    }

    public List<RoundList> getList() {
        return list;
    }

    public void setList(List<RoundList> list) {
        this.list = list;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    /**
     * An inner (non-static) class, so each entry needs an enclosing CompetitionRound instance.
     */
    public class RoundList{

        /**
         * crid : 1         当前比赛轮次
         * value : 第一轮    当前比赛轮次名称
         * isGroup : 0      是否是分组   0:不是   1:是  value字段将作为组名
         */
        private int crid;
        private String value;
        private int isGroup;

        public int getCrid() {
            return crid;
        }

        public void setCrid(int crid) {
            this.crid = crid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }
    }
}
