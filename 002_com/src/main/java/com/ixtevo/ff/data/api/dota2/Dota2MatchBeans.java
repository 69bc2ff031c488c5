/*
 * Defines the Gson-mapped types for one match's detail, which Dota2Service.matchview returns as a
 * Data inside a BaseResponse. Data holds match-wide fields and one Team per side. Each Team holds
 * its totals and a list of Player, and each Player holds per-hero figures, six item slots, three
 * backpack slots and a list of AbilityUpgradesArr entries. The nested classes are non-static inner
 * classes with only getters and setters, and each SerializedName value is the JSON key Gson uses
 * for its field.
 */
package com.ixtevo.ff.data.api.dota2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dota2MatchBeans {


    /**
     * Distinct int codes for the two sides that Data models as teamRadiant and teamDire; this file
     * only declares them and never compares against them.
     */
    public static final int RADIANT = 1;
    public static final int DIRE = 2;


    /**
     * One entry of a Player's ability_upgrades_arr list, made of an ability id, its icon string
     * and a level_num string.
     */
    public class AbilityUpgradesArr {

        @Expose
        @SerializedName("ability_icon")
        private String abilityIcon;

        /**
         * Primitive int, so a missing ability_id reads as 0 and cannot be told apart from an
         * explicit 0; the type matches Dota2Helper.loadAbility's abilityId parameter.
         */
        @Expose
        @SerializedName("ability_id")
        private int abilityId;

        /**
         * level_num is stored as an unparsed String, so any caller that needs a number must parse
         * it and handle text that is not numeric.
         */
        @Expose
        @SerializedName("level_num")
        private String levelNum;

        public String getAbilityIcon() {
            return abilityIcon;
        }

        public int getAbilityId() {
            return abilityId;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public void setAbilityIcon(String abilityIcon) {
            this.abilityIcon = abilityIcon;
        }

        public void setAbilityId(int abilityId) {
            this.abilityId = abilityId;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

    }


    /**
     * Top-level payload of the match detail response; Team objects hang off it, one per side.
     */
    public class Data {

        @Expose
        @SerializedName("description_page_url")
        private String descriptionPageUrl;

        /**
         * duration and game_mode are primitive ints, so absent keys read as 0; game_mode_name is a
         * separate string kept beside the numeric code and is not derived from it.
         */
        @Expose
        @SerializedName("duration")
        private int duration;

        @Expose
        @SerializedName("game_mode")
        private int gameMode;

        @Expose
        @SerializedName("game_mode_name")
        private String gameModeName;

        /**
         * Stored as a String, the same type BestRecord uses for match_id, so no numeric range
         * limits it.
         */
        @Expose
        @SerializedName("match_id")
        private String matchId;

        /**
         * Unlike its siblings this field is protected rather than private; Gson maps it the same
         * way.
         */
        @Expose
        @SerializedName("skill_name")
        protected String skillName;

        /**
         * start_time stays a raw String, and no date parsing happens in this class.
         */
        @Expose
        @SerializedName("start_time")
        private String startTime;

        /**
         * A response that lacks team_dire or team_radiant leaves that field null, so code reading
         * a side's players must check the Team for null first.
         */
        @Expose
        @SerializedName("team_dire")
        private Team teamDire;

        @Expose
        @SerializedName("team_radiant")
        private Team teamRadiant;

        public String getDescriptionPageUrl() {
            return descriptionPageUrl;
        }

        public int getDuration() {
            return duration;
        }

        public int getGameMode() {
            return gameMode;
        }

        public String getGameModeName() {
            return gameModeName;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getSkillName() {
            return skillName;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Returns the stored Team reference, so changes made through it change this Data.
         */
        public Team getTeamDire() {
            return teamDire;
        }

        public Team getTeamRadiant() {
            return teamRadiant;
        }

        public void setDescriptionPageUrl(String descriptionPageUrl) {
            this.descriptionPageUrl = descriptionPageUrl;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setGameMode(int gameMode) {
            this.gameMode = gameMode;
        }

        public void setGameModeName(String gameModeName) {
            this.gameModeName = gameModeName;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTeamDire(Team teamDire) {
            this.teamDire = teamDire;
        }

        public void setTeamRadiant(Team teamRadiant) {
            this.teamRadiant = teamRadiant;
        }


    }


    /**
     * One player's line within a Team: account and persona strings, combat and economy counts,
     * equipped and backpack items with their icon strings, and ability upgrades.
     */
    public class Player {

        /**
         * account_id is kept as text, like the match ids.
         */
        @Expose
        @SerializedName("account_id")
        private String accountId;

        /**
         * assists, deaths, denies and the gold, damage and healing figures below are primitive
         * ints, so each absent key reads as 0.
         */
        @Expose
        @SerializedName("assists")
        private int assists;

        /**
         * Backpack ids are boxed Integer while item ids are int, so a missing backpack slot reads
         * as null but a missing item slot reads as 0; unboxing a null backpack id throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("backpack_0")
        private Integer backpack0;

        @Expose
        @SerializedName("backpack_1")
        private Integer backpack1;

        @Expose
        @SerializedName("backpack_2")
        private Integer backpack2;

        /**
         * Each backpack_icon_N string goes with backpack_N of the same index, 0 to 2, and is null
         * when its key is absent.
         */
        @Expose
        @SerializedName("backpack_icon_0")
        private String backpackIcon0;

        @Expose
        @SerializedName("backpack_icon_1")
        private String backpackIcon1;

        @Expose
        @SerializedName("backpack_icon_2")
        private String backpackIcon2;

        @Expose
        @SerializedName("deaths")
        private int deaths;

        @Expose
        @SerializedName("denies")
        private int denies;

        @Expose
        @SerializedName("gold_per_min")
        private int goldPerMin;

        @Expose
        @SerializedName("gold_spent")
        private int goldSpent;

        @Expose
        @SerializedName("hero_damage")
        private int heroDamage;

        @Expose
        @SerializedName("hero_healing")
        private int heroHealing;

        @Expose
        @SerializedName("hero_icon")
        private String heroIcon;

        /**
         * The int type matches Dota2Helper.loadHero's heroId parameter, and a missing hero_id
         * reads as 0.
         */
        @Expose
        @SerializedName("hero_id")
        private int heroId;

        /**
         * Six equipped slots, item_0 to item_5, each pairing with item_icon_N of the same index;
         * for id 12, Dota2Helper.loadItem looks for item/12.jpg among the bundled assets.
         */
        @Expose
        @SerializedName("item_0")
        private int item0;

        @Expose
        @SerializedName("item_1")
        private int item1;

        @Expose
        @SerializedName("item_2")
        private int item2;

        @Expose
        @SerializedName("item_3")
        private int item3;

        @Expose
        @SerializedName("item_4")
        private int item4;

        @Expose
        @SerializedName("item_5")
        private int item5;

        /**
         * Icon strings are stored as sent and are null when absent; nothing here checks that they
         * agree with the matching item id.
         */
        @Expose
        @SerializedName("item_icon_0")
        private String itemIcon0;

        @Expose
        @SerializedName("item_icon_1")
        private String itemIcon1;

        @Expose
        @SerializedName("item_icon_2")
        private String itemIcon2;

        @Expose
        @SerializedName("item_icon_3")
        private String itemIcon3;

        @Expose
        @SerializedName("item_icon_4")
        private String itemIcon4;

        @Expose
        @SerializedName("item_icon_5")
        private String itemIcon5;

        /**
         * kda is a float read as given; it is not computed here from kills, deaths and assists, so
         * it need not agree with them.
         */
        @Expose
        @SerializedName("kda")
        private float kda;

        @Expose
        @SerializedName("kills")
        private int kills;

        @Expose
        @SerializedName("last_hits")
        private int lastHits;

        /**
         * level and the totals below are primitive ints defaulting to 0 when absent.
         */
        @Expose
        @SerializedName("level")
        private int level;

        /**
         * The field keeps the JSON key's all-lowercase spelling instead of camelCase.
         */
        @Expose
        @SerializedName("personaname")
        private String personaname;

        @Expose
        @SerializedName("total_gold")
        private int totalGold;

        @Expose
        @SerializedName("total_xp")
        private int totalXp;

        @Expose
        @SerializedName("tower_damage")
        private int towerDamage;

        @Expose
        @SerializedName("xp_per_min")
        private int xpPerMin;

        /**
         * Starts null and stays null when the key is absent, so a missing key gives null while an
         * empty JSON array gives an empty list.
         */
        @Expose
        @SerializedName("ability_upgrades_arr")
        private List<AbilityUpgradesArr> abilityUpgradesArr = null;

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this Player.
         */
        public List<AbilityUpgradesArr> getAbilityUpgradesArr() {
            return abilityUpgradesArr;
        }

        public String getAccountId() {
            return accountId;
        }

        public int getAssists() {
            return assists;
        }

        public Integer getBackpack0() {
            return backpack0;
        }

        public Integer getBackpack1() {
            return backpack1;
        }

        public Integer getBackpack2() {
            return backpack2;
        }

        public String getBackpackIcon0() {
            return backpackIcon0;
        }

        public String getBackpackIcon1() {
            return backpackIcon1;
        }

        public String getBackpackIcon2() {
            return backpackIcon2;
        }

        public int getDeaths() {
            return deaths;
        }

        public int getDenies() {
            return denies;
        }

        public int getGoldPerMin() {
            return goldPerMin;
        }

        public int getGoldSpent() {
            return goldSpent;
        }

        public int getHeroDamage() {
            return heroDamage;
        }

        public int getHeroHealing() {
            return heroHealing;
        }

        public String getHeroIcon() {
            return heroIcon;
        }

        public int getHeroId() {
            return heroId;
        }

        public int getItem0() {
            return item0;
        }

        public int getItem1() {
            return item1;
        }

        public int getItem2() {
            return item2;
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

        public String getItemIcon0() {
            return itemIcon0;
        }

        public String getItemIcon1() {
            return itemIcon1;
        }

        public String getItemIcon2() {
            return itemIcon2;
        }

        public String getItemIcon3() {
            return itemIcon3;
        }

        public String getItemIcon4() {
            return itemIcon4;
        }

        public String getItemIcon5() {
            return itemIcon5;
        }

        public float getKda() {
            return kda;
        }

        public int getKills() {
            return kills;
        }

        public int getLastHits() {
            return lastHits;
        }

        public int getLevel() {
            return level;
        }

        public String getPersonaname() {
            return personaname;
        }

        public int getTotalGold() {
            return totalGold;
        }

        public int getTotalXp() {
            return totalXp;
        }

        public int getTowerDamage() {
            return towerDamage;
        }

        public int getXpPerMin() {
            return xpPerMin;
        }

        /**
         * Stores the given reference as it is, null included, with no copy.
         */
        public void setAbilityUpgradesArr(List<AbilityUpgradesArr> abilityUpgradesArr) {
            this.abilityUpgradesArr = abilityUpgradesArr;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAssists(int assists) {
            this.assists = assists;
        }

        public void setBackpack0(Integer backpack0) {
            this.backpack0 = backpack0;
        }

        public void setBackpack1(Integer backpack1) {
            this.backpack1 = backpack1;
        }

        public void setBackpack2(Integer backpack2) {
            this.backpack2 = backpack2;
        }

        public void setBackpackIcon0(String backpackIcon0) {
            this.backpackIcon0 = backpackIcon0;
        }

        public void setBackpackIcon1(String backpackIcon1) {
            this.backpackIcon1 = backpackIcon1;
        }

        public void setBackpackIcon2(String backpackIcon2) {
            this.backpackIcon2 = backpackIcon2;
        }

        public void setDeaths(int deaths) {
            this.deaths = deaths;
        }

        public void setDenies(int denies) {
            this.denies = denies;
        }

        public void setGoldPerMin(int goldPerMin) {
            this.goldPerMin = goldPerMin;
        }

        public void setGoldSpent(int goldSpent) {
            this.goldSpent = goldSpent;
        }

        public void setHeroDamage(int heroDamage) {
            this.heroDamage = heroDamage;
        }

        public void setHeroHealing(int heroHealing) {
            this.heroHealing = heroHealing;
        }

        public void setHeroIcon(String heroIcon) {
            this.heroIcon = heroIcon;
        }

        public void setHeroId(int heroId) {
            this.heroId = heroId;
        }

        public void setItem0(int item0) {
            this.item0 = item0;
        }

        public void setItem1(int item1) {
            this.item1 = item1;
        }

        public void setItem2(int item2) {
            this.item2 = item2;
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

        public void setItemIcon0(String itemIcon0) {
            this.itemIcon0 = itemIcon0;
        }

        public void setItemIcon1(String itemIcon1) {
            this.itemIcon1 = itemIcon1;
        }

        public void setItemIcon2(String itemIcon2) {
            this.itemIcon2 = itemIcon2;
        }

        public void setItemIcon3(String itemIcon3) {
            this.itemIcon3 = itemIcon3;
        }

        public void setItemIcon4(String itemIcon4) {
            this.itemIcon4 = itemIcon4;
        }

        public void setItemIcon5(String itemIcon5) {
            this.itemIcon5 = itemIcon5;
        }

        public void setKda(float kda) {
            this.kda = kda;
        }

        public void setKills(int kills) {
            this.kills = kills;
        }

        public void setLastHits(int lastHits) {
            this.lastHits = lastHits;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPersonaname(String personaname) {
            this.personaname = personaname;
        }

        public void setTotalGold(int totalGold) {
            this.totalGold = totalGold;
        }

        public void setTotalXp(int totalXp) {
            this.totalXp = totalXp;
        }

        public void setTowerDamage(int towerDamage) {
            this.towerDamage = towerDamage;
        }

        public void setXpPerMin(int xpPerMin) {
            this.xpPerMin = xpPerMin;
        }


    }


    /**
     * One side's totals plus its players; the totals are stored as sent and not recomputed from
     * the players list, so they need not equal the sum over players.
     */
    public class Team {

        @Expose
        @SerializedName("kills")
        private int kills;

        @Expose
        @SerializedName("total_gold")
        private int totalGold;

        @Expose
        @SerializedName("total_xp")
        private int totalXp;

        /**
         * win is a primitive int code stored as sent; a missing key reads as 0.
         */
        @Expose
        @SerializedName("win")
        private int win;

        /**
         * Null until set or parsed; an absent players key leaves it null rather than empty.
         */
        @Expose
        @SerializedName("players")
        private List<Player> players = null;

        public int getKills() {
            return kills;
        }

        /**
         * Returns the live list, so adding or removing through it changes this Team.
         */
        public List<Player> getPlayers() {
            return players;
        }

        public int getTotalGold() {
            return totalGold;
        }

        public int getTotalXp() {
            return totalXp;
        }

        public int getWin() {
            return win;
        }

        public void setKills(int kills) {
            this.kills = kills;
        }

        public void setPlayers(List<Player> players) {
            this.players = players;
        }

        public void setTotalGold(int totalGold) {
            this.totalGold = totalGold;
        }

        public void setTotalXp(int totalXp) {
            this.totalXp = totalXp;
        }

        public void setWin(int win) {
            this.win = win;
        }
    }

}
