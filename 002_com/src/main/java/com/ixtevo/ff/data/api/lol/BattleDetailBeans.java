/*
 * Models the response for one game's detail. Response wraps a Battle under the "data" key, a
 * Battle carries game-level fields and a list of GamerRecord entries, and each GamerRecord carries
 * its own list of Tag entries. Gson builds this tree top-down while reading, using @SerializedName
 * to map snake_case keys to fields. Every nested class is a non-static inner class, and all except
 * Response implement Serializable, so a Battle can go through Java serialization with its records
 * and tags.
 */
package com.ixtevo.ff.data.api.lol;

import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each inner-class instance keeps a hidden reference to its enclosing BattleDetailBeans, and Java
 * serialization writes that reference too. It would throw NotSerializableException if this outer
 * type were not Serializable.
 */
public class BattleDetailBeans implements Serializable {

    /**
     * Adds only the data payload to the shared base response. It declares no Serializable of its
     * own.
     */
    public class Response extends ResponseBeans.BaseResponse {
        /**
         * Null when the response carries no data key, so callers must check before reading the
         * battle.
         */
        @Expose
        @SerializedName(value = "data")
        private Battle data;

        public Battle getData() {
            return data;
        }

        public void setData(Battle data) {
            this.data = data;
        }
    }

    /**
     * Game-level summary of one battle: objective counts per team, timing, the champion fields and
     * the per-player records. Creating one in code needs an enclosing instance, as in beans.new
     * Battle().
     */
    public class Battle implements Serializable {

        /**
         * Objective counts are split into team 100 and team 200 following the JSON keys. They are
         * primitive ints, so a missing key reads as 0.
         */
        @Expose
        @SerializedName(value = "team100_killed_dragon_num")
        private int team100KilledDragonNum;
        @Expose
        @SerializedName(value = "game_type_name")
        private String gameTypeName;
        /**
         * Starts as an empty list for instances created with new, so code that builds a Battle by
         * hand can add records at once. setGamerRecords stores the reference it is given, so later
         * changes to that list show through this object, and passing null makes getGamerRecords
         * return null.
         */
        @Expose
        @SerializedName(value = "gamer_records")
        private List<GamerRecord> gamerRecords = new ArrayList<>();
        @Expose
        @SerializedName(value = "game_type")
        private int gameType;
        /**
         * Stored as plain text from description_page_url; nothing here checks its form.
         */
        @Expose
        @SerializedName(value = "description_page_url")
        private String descriptionPageUrl;
        @Expose
        @SerializedName(value = "team100_killed_baron_num")
        private int team100KilledBaronNum;
        /**
         * Reads from either battle_time or start_time, so one class parses payloads that use
         * either key; when writing, Gson uses battle_time. The value stays text with no date
         * parsing.
         */
        @Expose
        @SerializedName(value = "battle_time", alternate = "start_time")
        private String battleTime;
        @Expose
        @SerializedName(value = "win")
        private int win;
        /**
         * A plain int as sent; no unit conversion happens here.
         */
        @Expose
        @SerializedName(value = "duration")
        private int duration;
        /**
         * ext_flag holds a numeric code and ext_flag_name its text. The two are stored on their
         * own with nothing keeping them in step.
         */
        @Expose
        @SerializedName(value = "ext_flag")
        private int extFlag;
        /**
         * A long rather than an int, so game ids above Integer.MAX_VALUE, 2147483647, still fit.
         * An id like 3000000000 would fail to parse into an int.
         */
        @Expose
        @SerializedName(value = "game_id")
        private long gameId;
        /**
         * Starts as "" for instances created with new, so it is not null until something assigns
         * null.
         */
        @Expose
        @SerializedName(value = "ext_flag_name")
        private String extFlagName = "";
        /**
         * championCname and championTitle are the text the server sent, and championId is the
         * numeric id. Nothing here looks one up from another.
         */
        @Expose
        @SerializedName(value = "champion_cname")
        private String championCname;
        @Expose
        @SerializedName(value = "team200_killed_baron_num")
        private int team200KilledBaronNum;
        @Expose
        @SerializedName(value = "champion_id")
        private int championId;
        @Expose
        @SerializedName(value = "team200_killed_dragon_num")
        private int team200KilledDragonNum;
        @Expose
        @SerializedName(value = "champion_title")
        private String championTitle;

        public int getTeam100KilledDragonNum() {
            return team100KilledDragonNum;
        }

        public String getGameTypeName() {
            return gameTypeName;
        }

        public List<GamerRecord> getGamerRecords() {
            return gamerRecords;
        }

        public int getGameType() {
            return gameType;
        }

        public String getDescriptionPageUrl() {
            return descriptionPageUrl;
        }

        public int getTeam100KilledBaronNum() {
            return team100KilledBaronNum;
        }

        public String getBattleTime() {
            return battleTime;
        }

        public int getWin() {
            return win;
        }

        public int getDuration() {
            return duration;
        }

        public int getExtFlag() {
            return extFlag;
        }

        public long getGameId() {
            return gameId;
        }

        public String getExtFlagName() {
            return extFlagName;
        }

        public String getChampionCname() {
            return championCname;
        }

        public int getTeam200KilledBaronNum() {
            return team200KilledBaronNum;
        }

        public int getChampionId() {
            return championId;
        }

        public int getTeam200KilledDragonNum() {
            return team200KilledDragonNum;
        }

        public String getChampionTitle() {
            return championTitle;
        }

        public void setTeam100KilledDragonNum(int team100KilledDragonNum) {
            this.team100KilledDragonNum = team100KilledDragonNum;
        }

        public void setGameTypeName(String gameTypeName) {
            this.gameTypeName = gameTypeName;
        }

        /**
         * Stores the caller's list itself, not a copy.
         */
        public void setGamerRecords(List<GamerRecord> gamerRecords) {
            this.gamerRecords = gamerRecords;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public void setDescriptionPageUrl(String descriptionPageUrl) {
            this.descriptionPageUrl = descriptionPageUrl;
        }

        public void setTeam100KilledBaronNum(int team100KilledBaronNum) {
            this.team100KilledBaronNum = team100KilledBaronNum;
        }

        public void setBattleTime(String battleTime) {
            this.battleTime = battleTime;
        }

        public void setWin(int win) {
            this.win = win;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setExtFlag(int extFlag) {
            this.extFlag = extFlag;
        }

        public void setGameId(long gameId) {
            this.gameId = gameId;
        }

        public void setExtFlagName(String extFlagName) {
            this.extFlagName = extFlagName;
        }

        public void setChampionCname(String championCname) {
            this.championCname = championCname;
        }

        public void setTeam200KilledBaronNum(int team200KilledBaronNum) {
            this.team200KilledBaronNum = team200KilledBaronNum;
        }

        public void setChampionId(int championId) {
            this.championId = championId;
        }

        public void setTeam200KilledDragonNum(int team200KilledDragonNum) {
            this.team200KilledDragonNum = team200KilledDragonNum;
        }

        public void setChampionTitle(String championTitle) {
            this.championTitle = championTitle;
        }
    }

    /**
     * One player's line in the battle: combat totals, economy, item and spell ids, wards, tags,
     * plus two percentages not bound to JSON. Like Battle, it is an inner class and Serializable,
     * so it travels with its Battle and Tag objects.
     */
    public class GamerRecord implements Serializable {

        /**
         * Totals are primitive ints, so a missing key reads as 0. A value above 2147483647 fails
         * to parse.
         */
        @Expose
        @SerializedName(value = "total_damage_taken")
        private int totalDamageTaken;
        @Expose
        @SerializedName(value = "item0")
        private int item0;
        /**
         * Spell ids are stored as plain ints, 0 when absent.
         */
        @Expose
        @SerializedName(value = "summon_spell1_id")
        private int summonSpell1Id;
        /**
         * Starts as "" for instances created with new, as Battle.extFlagName does.
         */
        @Expose
        @SerializedName(value = "ext_flag_name")
        private String extFlagName = "";
        @Expose
        @SerializedName(value = "champions_killed")
        private int championsKilled;
        @Expose
        @SerializedName(value = "summon_spell2_id")
        private int summonSpell2Id;
        /**
         * flag and ext_flag are separate numeric fields; no link between them is kept here.
         */
        @Expose
        @SerializedName(value = "flag")
        private int flag;
        @Expose
        @SerializedName(value = "gold_earned")
        private int goldEarned;
        /**
         * Read as its own number; nothing here keeps it equal to battleTagList.size(), so the two
         * disagree whenever the JSON does.
         */
        @Expose
        @SerializedName(value = "battle_tag_num")
        private int battleTagNum;
        /**
         * Same empty-list default and reference-storing setter as Battle.gamerRecords.
         */
        @Expose
        @SerializedName(value = "battle_tag_list")
        private List<Tag> battleTagList = new ArrayList<>();
        @Expose
        @SerializedName(value = "item3")
        private int item3;
        @Expose
        @SerializedName(value = "item4")
        private int item4;
        @Expose
        @SerializedName(value = "item5")
        private int item5;
        /**
         * Per-record result as sent, and 0 when the key is absent.
         */
        @Expose
        @SerializedName(value = "win")
        private int win;
        @Expose
        @SerializedName(value = "item6")
        private int item6;
        @Expose
        @SerializedName(value = "item1")
        private int item1;
        @Expose
        @SerializedName(value = "item2")
        private int item2;
        @Expose
        @SerializedName(value = "gold_spent")
        private int goldSpent;
        @Expose
        @SerializedName(value = "champion_id")
        private int championId;
        @Expose
        @SerializedName(value = "ext_flag")
        private int extFlag;
        @Expose
        @SerializedName(value = "total_damage_dealt_to_champions")
        private int totalDamageDealtToChampions;
        @Expose
        @SerializedName(value = "name")
        private String name;
        @Expose
        @SerializedName(value = "turrets_killed")
        private int turretsKilled;
        /**
         * A String, unlike the numeric stats beside it, so it is kept exactly as sent and callers
         * that need a number must parse it.
         */
        @Expose
        @SerializedName(value = "level")
        private String level;
        /**
         * Stored as an opaque string, with no parsing or checking.
         */
        @Expose
        @SerializedName(value = "qquin")
        private String qquin;
        /**
         * The team number as sent, 0 when absent.
         */
        @Expose
        @SerializedName(value = "team")
        private int team;
        @Expose
        @SerializedName(value = "num_deaths")
        private int numDeaths;
        @Expose
        @SerializedName(value = "minions_killed")
        private int minionsKilled;
        @Expose
        @SerializedName(value = "assists")
        private int assists;
        /**
         * A separate int from championId; the two are read from different keys.
         */
        @Expose
        @SerializedName(value = "id")
        private int id;
        @Expose
        @SerializedName(value = "ward_placed")
        private int wardPlaced;
        @Expose
        @SerializedName(value = "ward_killed")
        private int wardKilled;

        private int joinPercent;
        private int outPercent;

        public int getTotalDamageTaken() {
            return totalDamageTaken;
        }

        public int getItem0() {
            return item0;
        }

        public int getSummonSpell1Id() {
            return summonSpell1Id;
        }

        public String getExtFlagName() {
            return extFlagName;
        }

        public int getChampionsKilled() {
            return championsKilled;
        }

        public int getSummonSpell2Id() {
            return summonSpell2Id;
        }

        public int getFlag() {
            return flag;
        }

        public int getGoldEarned() {
            return goldEarned;
        }

        public int getBattleTagNum() {
            return battleTagNum;
        }

        public List<Tag> getBattleTagList() {
            return battleTagList;
        }

        public int getItem3() {
            return item3;
        }

        public int getItem4() {
            return item4;
        }

        public int getItem5() {
            return item5;
        }

        public int getWin() {
            return win;
        }

        public int getItem6() {
            return item6;
        }

        public int getItem1() {
            return item1;
        }

        public int getItem2() {
            return item2;
        }

        public int getGoldSpent() {
            return goldSpent;
        }

        public int getChampionId() {
            return championId;
        }

        public int getExtFlag() {
            return extFlag;
        }

        public int getTotalDamageDealtToChampions() {
            return totalDamageDealtToChampions;
        }

        public String getName() {
            return name;
        }

        public int getTurretsKilled() {
            return turretsKilled;
        }

        public String getLevel() {
            return level;
        }

        public String getQquin() {
            return qquin;
        }

        public int getTeam() {
            return team;
        }

        public int getNumDeaths() {
            return numDeaths;
        }

        public int getMinionsKilled() {
            return minionsKilled;
        }

        public int getAssists() {
            return assists;
        }

        public int getId() {
            return id;
        }

        public int getWardPlaced() {
            return wardPlaced;
        }

        public int getWardKilled() {
            return wardKilled;
        }

        public int getOutPercent() {
            return outPercent;
        }

        public int getJoinPercent() {
            return joinPercent;
        }

        public void setTotalDamageTaken(int totalDamageTaken) {
            this.totalDamageTaken = totalDamageTaken;
        }

        public void setItem0(int item0) {
            this.item0 = item0;
        }

        public void setSummonSpell1Id(int summonSpell1Id) {
            this.summonSpell1Id = summonSpell1Id;
        }

        public void setExtFlagName(String extFlagName) {
            this.extFlagName = extFlagName;
        }

        public void setChampionsKilled(int championsKilled) {
            this.championsKilled = championsKilled;
        }

        public void setSummonSpell2Id(int summonSpell2Id) {
            this.summonSpell2Id = summonSpell2Id;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setGoldEarned(int goldEarned) {
            this.goldEarned = goldEarned;
        }

        public void setBattleTagNum(int battleTagNum) {
            this.battleTagNum = battleTagNum;
        }

        public void setBattleTagList(List<Tag> battleTagList) {
            this.battleTagList = battleTagList;
        }

        public void setItem3(int item3) {
            this.item3 = item3;
        }

        public void setItem4(int item4) {
            this.item4 = item4;
        }

        public void setItem5(int item5) {
            this.item5 = item5;
        }

        public void setWin(int win) {
            this.win = win;
        }

        public void setItem6(int item6) {
            this.item6 = item6;
        }

        public void setItem1(int item1) {
            this.item1 = item1;
        }

        public void setItem2(int item2) {
            this.item2 = item2;
        }

        public void setGoldSpent(int goldSpent) {
            this.goldSpent = goldSpent;
        }

        public void setChampionId(int championId) {
            this.championId = championId;
        }

        public void setExtFlag(int extFlag) {
            this.extFlag = extFlag;
        }

        public void setTotalDamageDealtToChampions(int totalDamageDealtToChampions) {
            this.totalDamageDealtToChampions = totalDamageDealtToChampions;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTurretsKilled(int turretsKilled) {
            this.turretsKilled = turretsKilled;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setQquin(String qquin) {
            this.qquin = qquin;
        }

        public void setTeam(int team) {
            this.team = team;
        }

        public void setNumDeaths(int numDeaths) {
            this.numDeaths = numDeaths;
        }

        public void setMinionsKilled(int minionsKilled) {
            this.minionsKilled = minionsKilled;
        }

        public void setAssists(int assists) {
            this.assists = assists;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setWardPlaced(int wardPlaced) {
            this.wardPlaced = wardPlaced;
        }

        public void setWardKilled(int wardKilled) {
            this.wardKilled = wardKilled;
        }

        public void setOutPercent(int outPercent) {
            this.outPercent = outPercent;
        }

        public void setJoinPercent(int joinPercent) {
            this.joinPercent = joinPercent;
        }
    }

    /**
     * One label attached to a GamerRecord: the tag_id number and its name text, each stored as
     * sent.
     */
    public class Tag implements Serializable {

        @Expose
        @SerializedName(value = "name")
        private String name;
        @Expose
        @SerializedName(value = "tag_id")
        private int tagId;

        public String getName() {
            return name;
        }

        public int getTagId() {
            return tagId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }
    }
}
