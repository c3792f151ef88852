/*
 * Groups one team-statistics result: a header, two team data records, two Hot lists, four Player
 * lists and two strings, each exposed through a getter and setter that store and return the
 * reference unchanged. Nothing is copied, validated or derived, so unset fields read as null.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

public class TeamStatistics {

    private Header header;
    private BasKetballTeamData listA;
    private BasKetballTeamData listB;
    /**
     * The unqualified Hot here is resolved in this package, not to the nested
     * TeamStatisticData.Hot, which is neither imported nor qualified.
     */
    private List<Hot> hotA;
    private List<Hot> hotB;
    /**
     * Four separate player lists; the class does not relate them or check their sizes, and each
     * may be null on its own.
     */
    private List<Player> playerA;
    private List<Player> playerB;
    private List<Player> playerC;
    private List<Player> playerD;
    private String url;
    private String img;
    /**
     * Returns the live list, so a caller editing it changes what later callers see.
     */
    public List<Player> getPlayerB() {
        return playerB;
    }

    public void setPlayerB(List<Player> playerB) {
        this.playerB = playerB;
    }

    public List<Player> getPlayerA() {
        return playerA;
    }

    public void setPlayerA(List<Player> playerA) {
        this.playerA = playerA;
    }

    public List<Player> getPlayerC() {
        return playerC;
    }

    public void setPlayerC(List<Player> playerC) {
        this.playerC = playerC;
    }

    public List<Player> getPlayerD() {
        return playerD;
    }

    public void setPlayerD(List<Player> playerD) {
        this.playerD = playerD;
    }

    public BasKetballTeamData getListA() {
        return listA;
    }

    public void setListA(BasKetballTeamData listA) {
        this.listA = listA;
    }

    public BasKetballTeamData getListB() {
        return listB;
    }

    public void setListB(BasKetballTeamData listB) {
        this.listB = listB;
    }

    public List<Hot> getHotA() {
        return hotA;
    }

    public void setHotA(List<Hot> hotA) {
        this.hotA = hotA;
    }

    public List<Hot> getHotB() {
        return hotB;
    }

    public void setHotB(List<Hot> hotB) {
        this.hotB = hotB;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
