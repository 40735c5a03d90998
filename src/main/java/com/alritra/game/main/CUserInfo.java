/*
 * Holds one user's info as plain mutable fields with getter and setter pairs, grouped into inner
 * classes for profile data, room lists, coupons, benefits, notification counts and match entries.
 * Nothing is computed: each getter returns the stored field and each setter overwrites it. Some
 * nested objects are built along with the outer object and start with fixed defaults. Others, and
 * all the lists, start as null until set. The static cmd string is shared by every instance rather
 * than stored per object.
 */
package com.alritra.game.main;

import java.util.List;

public class CUserInfo {
    /**
     * Static and mutable, so setCmd or a direct assignment changes the value seen through every
     * CUserInfo, not just one.
     */
    public static String cmd = "userinfo";

    public int getHeartBeat() {
        return heartBeat;
    }

    public void setHeartBeat(int heartBeat) {
        this.heartBeat = heartBeat;
    }

    /**
     * Fields here have no access modifier, so any class in this package can read or write them
     * directly and skip the setters.
     */
    int heartBeat;

    int needreg;

    public void setNeedreg(int needreg) {
        this.needreg = needreg;
    }

    public int getNeedreg() {
        return needreg;
    }

    int moreGame;

    public int getMoreGame() {
        return moreGame;
    }

    public void setMoreGame(int moreGame) {
        this.moreGame = moreGame;
    }

    String htmlRaffle;

    public String getHtmlRaffle() {
        return htmlRaffle;
    }

    public void setHtmlRaffle(String htmlRaffle) {
        this.htmlRaffle = htmlRaffle;
    }

    /**
     * Created with each CUserInfo, so getHtmlRoomList returns an object whose four strings are
     * null until set. Only setHtmlRoomList(null) makes the getter return null.
     */
    CRoomLists htmlRoomList = new CRoomLists();

    public CRoomLists getHtmlRoomList() {
        return htmlRoomList;
    }

    public void setHtmlRoomList(CRoomLists htmlRoomList) {
        this.htmlRoomList = htmlRoomList;
    }

    int connectTimeOut;

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    String noticeUrl;

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    String htmlQuit;

    public String getHtmlQuit() {
        return htmlQuit;
    }

    public void setHtmlQuit(String htmlQuit) {
        this.htmlQuit = htmlQuit;
    }

    /**
     * No initializer, so getNotify returns null until setNotify is called, unlike the room list,
     * coupon, benefits and udata, which are built eagerly.
     */
    CNotify notify;

    public CNotify getNotify() {
        return notify;
    }

    public void setNotify(CNotify notify) {
        this.notify = notify;
    }

    /**
     * Backs two accessor pairs, getUpurl/setUpurl and getUpUrl/setUpUrl, so a write through either
     * pair changes what both getters return.
     */
    String upurl;

    public String getUpurl() {
        return upurl;
    }

    public void setUpurl(String upurl) {
        this.upurl = upurl;
    }

    /**
     * Built with its field defaults of 998, 10 and 5 each time the outer object is created.
     */
    Coupon coupon = new Coupon();

    /**
     * An inner, not static, class: each Coupon keeps a reference to an enclosing CUserInfo, so
     * code outside an instance must write info.new Coupon() to make one.
     */
    public class Coupon {
        public int getCount() {
            return count;
        }

        int count = 998;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCardMoney() {
            return cardMoney;
        }

        int cardMoney = 10;

        public void setCardMoney(int cardMoney) {
            this.cardMoney = cardMoney;
        }

        public int getCardCount() {
            return cardCount;
        }

        int cardCount = 5;

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    /**
     * Null until setMatch. The setter stores the caller's list itself rather than a copy, so later
     * changes to that list show through getMatch.
     */
    List<CMatch> match;

    public List<CMatch> getMatch() {
        return match;
    }

    public void setMatch(List<CMatch> match) {
        this.match = match;
    }

    /**
     * Inner class like the others, so a new CMatch needs an enclosing CUserInfo. Its score is an
     * int, while rank is a string.
     */
    public class CMatch {
        int mtype;
        String rank;
        int matchId;
        int score;

        public int getMtype() {
            return mtype;
        }

        public void setMtype(int mtype) {
            this.mtype = mtype;
        }


        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }


        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }

    String showNoticeUrl;

    public String getShowNoticeUrl() {
        return showNoticeUrl;
    }

    public void setShowNoticeUrl(String showNoticeUrl) {
        this.showNoticeUrl = showNoticeUrl;
    }

    /**
     * Same field as getUpurl and setUpurl above. A rename has to keep both pairs on upurl so the
     * two spellings stay in step.
     */
    public String getUpUrl() {
        return upurl;
    }

    public void setUpUrl(String upurl) {
        this.upurl = upurl;
    }

    /**
     * Starts with isSend 0, count 1 and chip 1000 from the CBenefits field initializers.
     */
    CBenefits benefits = new CBenefits();

    public CBenefits getBenefits() {
        return benefits;
    }

    public void setBenefits(CBenefits benefits) {
        this.benefits = benefits;
    }

    /**
     * Static accessors work on the shared cmd, not on any instance.
     */
    public static String getCmd() {
        return cmd;
    }

    public static void setCmd(String cmd) {
        CUserInfo.cmd = cmd;
    }

    String loc;

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    /**
     * Elements are untyped Objects, so readers must check and cast each entry, as with nsr_gold
     * and nsr_coin. The list is null until set.
     */
    List<Object> gdata;

    public List<Object> getGdata() {
        return gdata;
    }

    public void setGdata(List<Object> gdata) {
        this.gdata = gdata;
    }

    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDayfirst() {
        return dayfirst;
    }

    public void setDayfirst(int dayfirst) {
        this.dayfirst = dayfirst;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<Object> getNsr_gold() {
        return nsr_gold;
    }

    public void setNsr_gold(List<Object> nsr_gold) {
        this.nsr_gold = nsr_gold;
    }

    /**
     * Declared after its accessors. Field order in the class body does not affect them, and it
     * defaults to null like the other lists.
     */
    List<Object> nsr_gold;

    /**
     * Primitive ints default to 0, so an unset dayfirst or userId reads as 0 and cannot be told
     * apart from a stored 0.
     */
    int dayfirst;
    int userId;


    /**
     * Created eagerly, so getUdata returns null only after setUdata(null). Its strings start null
     * and its ints start at 0.
     */
    CUData udata = new CUData();

    public CUData getUdata() {
        return udata;
    }

    public void setUdata(CUData udata) {
        this.udata = udata;
    }

    int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    List<Object> nsr_coin;

    public List<Object> getNsr_coin() {
        return nsr_coin;
    }

    public void setNsr_coin(List<Object> nsr_coin) {
        this.nsr_coin = nsr_coin;
    }

    /**
     * Flat profile record of strings and ints. Each of its nineteen fields has exactly one getter
     * and one setter of the same name, with no checks or conversions.
     */
    public class CUData {
        public String getSnsid() {
            return snsid;
        }

        public void setSnsid(String snsid) {
            this.snsid = snsid;
        }

        String name;
        String mdevid;
        String snsinfo;
        String address;
        String state;
        String sex;
        String snsid;
        String source;
        String truename;
        String idcardno;
        String phonenumber;
        int vip;
        int isbind;
        int payCount;
        String pdevid;
        int coin;
        int dayang;
        String email;
        String purl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMdevid() {
            return mdevid;
        }

        public void setMdevid(String mdevid) {
            this.mdevid = mdevid;
        }

        public String getSnsinfo() {
            return snsinfo;
        }

        public void setSnsinfo(String snsinfo) {
            this.snsinfo = snsinfo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getIdcardno() {
            return idcardno;
        }

        public void setIdcardno(String idcardno) {
            this.idcardno = idcardno;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getIsbind() {
            return isbind;
        }

        public void setIsbind(int isbind) {
            this.isbind = isbind;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }

        public String getPdevid() {
            return pdevid;
        }

        public void setPdevid(String pdevid) {
            this.pdevid = pdevid;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getDayang() {
            return dayang;
        }

        public void setDayang(int dayang) {
            this.dayang = dayang;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPurl() {
            return purl;
        }

        public void setPurl(String purl) {
            this.purl = purl;
        }
    }

    /**
     * Four string fields with plain accessors. All start null even though the outer class creates
     * a CRoomLists up front.
     */
    public class CRoomLists {
        String free;
        String high;
        String match;
        String base;

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public String getMatch() {
            return match;
        }

        public void setMatch(String match) {
            this.match = match;
        }

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }


    }

    /**
     * Holds score and rank, both as strings, unlike CMatch's int score, so a reader needing a
     * number must parse the score.
     */
    public class CPlayInfo {


        String score;
        String rank;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }

    /**
     * Defaults come from field initializers, which run on each construction, so a fresh CBenefits
     * always starts at 0, 1 and 1000 until a setter changes them.
     */
    public class CBenefits {
        int isSend = 0;
        int count = 1;
        int chip = 1000;

        public int getIsSend() {
            return isSend;
        }

        public void setIsSend(int isSend) {
            this.isSend = isSend;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getChip() {
            return chip;
        }

        public void setChip(int chip) {
            this.chip = chip;
        }
    }

    /**
     * Five int counters, all starting at 0. msgPublicCount is declared last but behaves like the
     * rest.
     */
    public class CNotify {
        int activeCount;
        int msgPrivateCount;
        int taskCount;
        int bigPrizeCount;

        public int getActiveCount() {
            return activeCount;
        }

        public void setActiveCount(int activeCount) {
            this.activeCount = activeCount;
        }

        public int getMsgPrivateCount() {
            return msgPrivateCount;
        }

        public void setMsgPrivateCount(int msgPrivateCount) {
            this.msgPrivateCount = msgPrivateCount;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public int getBigPrizeCount() {
            return bigPrizeCount;
        }

        public void setBigPrizeCount(int bigPrizeCount) {
            this.bigPrizeCount = bigPrizeCount;
        }

        public int getMsgPublicCount() {
            return msgPublicCount;
        }

        public void setMsgPublicCount(int msgPublicCount) {
            this.msgPublicCount = msgPublicCount;
        }

        int msgPublicCount;
    }


}
