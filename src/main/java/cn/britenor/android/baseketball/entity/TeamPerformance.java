/*
 * Holds one page of results: paging fields set by the caller and a list of TeamPerformanceList
 * rows, each row pairing one team's fields with a second set of other_ fields. Nothing here
 * computes the paging values from each other or from the list, so they are only as consistent as
 * the data put in.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

public class TeamPerformance {

    /**
     * lastPage and firstPage are stored flags, not derived from pageNumber and totalPage; with
     * pageNumber 3 and totalPage 3, isLastPage still returns false unless setLastPage(true) ran.
     */
    private boolean lastPage;

    private int pageSize;

    private int pageNumber;

    private boolean firstPage;

    /**
     * totalPage and totalRow are independent too; nothing checks that totalRow fits within
     * totalPage times pageSize.
     */
    private int totalPage;

    private int totalRow;

    /**
     * Null until setList runs; getList returns this same list, not a copy.
     */
    private List<TeamPerformanceList> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public List<TeamPerformanceList> getList() {
        return list;
    }

    public void setList(List<TeamPerformanceList> list) {
        this.list = list;
    }

    /**
     * Each instance is one row, despite the name; the class is non-static, so creating one outside
     * needs page.new TeamPerformanceList().
     */
    public class TeamPerformanceList {

        private int is_home;

        private int tid;

        /*主队短名字*/
        private String short_name;

        /*主队队标*/
        private String badge;

        /**
         * The other_ fields mirror short_name, badge and tid for the second side, and each is set
         * on its own.
         */
        private String other_short_name;

        private String other_badge;

        private int csid;

        /**
         * score and other_party are separate ints; no winner or difference is computed here.
         */
        private int score;

        private int other_party;

        private int other_tid;

        /**
         * start_time and end_time are plain strings; they are not parsed, so nothing checks that
         * end_time comes after start_time.
         */
        private String start_time;

        private String end_time;

        public int getOther_tid() {
            return other_tid;
        }

        public void setOther_tid(int other_tid) {
            this.other_tid = other_tid;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * A third name field, apart from short_name and other_short_name, declared in the middle
         * of the class; where a field is declared has no effect on its accessors.
         */
        private String t_short_name;

        public String getT_short_name() {
            return t_short_name;
        }

        public void setT_short_name(String t_short_name) {
            this.t_short_name = t_short_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getOther_party() {
            return other_party;
        }

        public void setOther_party(int other_party) {
            this.other_party = other_party;
        }

        public int getCsid() {
            return csid;
        }

        public void setCsid(int csid) {
            this.csid = csid;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getOther_badge() {
            return other_badge;
        }

        public void setOther_badge(String other_badge) {
            this.other_badge = other_badge;
        }

        public String getOther_short_name() {
            return other_short_name;
        }

        public void setOther_short_name(String other_short_name) {
            this.other_short_name = other_short_name;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public int getIs_home() {
            return is_home;
        }

        public void setIs_home(int is_home) {
            this.is_home = is_home;
        }
    }
}
