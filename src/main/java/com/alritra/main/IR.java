/*
 * Holds int resource ids as compile-time constants, grouped in nested classes named after resource
 * kinds; only string and drawable have entries, and the rest are left empty.
 */
package com.alritra.main;

/**
 * Fixed resource ids used by this package. GameActivity passes the string class object itself to
 * AlriTra.onCreate, so renaming or removing a field changes what that call receives.
 */
public final class IR {
    /**
     * anim, attr and style declare no fields, so code can name these classes but gets no ids from
     * them.
     */
    public static final class anim {
    }
    public static final class attr {
    }
    public static final class drawable {
        /**
         * The only drawable id. A static final int with a constant initializer is inlined into
         * every class that uses it, so changing a value here takes effect only after those classes
         * are recompiled.
         */
        public static final int icon=2130837580;
    }
    /**
     * One int per string resource name. Nothing here checks a value against real resources, so a
     * wrong id shows up only where it is looked up. The same inlining rule as for drawable applies
     * to every field here.
     */
    public static final class string {
        public static final int JRTT_clientId=2131099831;
        public static final int JRTT_clientSecret=2131099832;
        public static final int TXWBAPPKEY=2131099732;
        public static final int TXWBAPPSecret=2131099733;
        public static final int TXWBAPPURL=2131099734;
        public static final int TYMLD_secretKey=2131099759;
        public static final int TY_secretKey=2131099760;
        public static final int WBAPPKEY=2131099729;
        public static final int WBAPPSecret=2131099730;
        public static final int WBAPPURL=2131099731;
        public static final int WXAPPID=2131099727;
        public static final int WXAPPKEY=2131099728;
        public static final int YiSdkPay_appID=2131099826;
        public static final int YiSdkPay_channel=2131099828;
        public static final int YiSdkPay_merID=2131099827;
        public static final int aipay_appID=2131099740;
        public static final int aipay_appKey=2131099741;
        /**
         * The app_name family, together with app_old_name, gives each name variant its own
         * separate id.
         */
        public static final int app_name=2131099649;
        public static final int app_name_crazy=2131099655;
        public static final int app_name_dan=2131099650;
        public static final int app_name_happy=2131099656;
        public static final int app_name_laizi=2131099657;
        public static final int app_name_momo=2131099653;
        public static final int app_name_tu=2131099651;
        public static final int app_name_wannew=2131099654;
        public static final int app_name_win=2131099658;
        public static final int app_old_name=2131099652;
        public static final int chinaMobile_appID=2131099742;
        public static final int chinaMobile_appKey=2131099743;
        public static final int chinaMobile_secretKey=2131099744;
        public static final int chinaMobile_tuyou_appID=2131099745;
        public static final int chinaMobile_tuyou_appKey=2131099746;
        public static final int chinaMobile_tuyou_secretKey=2131099747;
        public static final int chinaUnicom_appID=2131099748;
        public static final int chinaUnicom_company=2131099751;
        public static final int chinaUnicom_cpid=2131099750;
        public static final int chinaUnicom_gameName=2131099753;
        public static final int chinaUnicom_prmCode=2131099749;
        public static final int chinaUnicom_telephone=2131099752;
        public static final int clear_state=2131099791;
        /**
         * The client_ series holds one id per client name, and client_default sits among them.
         */
        public static final int client_360=2131099663;
        public static final int client_360sns=2131099664;
        public static final int client_91=2131099668;
        public static final int client_EFT=2131099687;
        public static final int client_Egame=2131099689;
        public static final int client_EgameMLD=2131099688;
        public static final int client_TY=2131099691;
        public static final int client_TYMLD=2131099690;
        public static final int client_aipay=2131099682;
        public static final int client_anzhi=2131099673;
        public static final int client_anzhuo=2131099679;
        public static final int client_apphui=2131099674;
        public static final int client_baidu=2131099667;
        public static final int client_beta=2131099681;
        public static final int client_chinaMobile=2131099683;
        public static final int client_chinaMobileTuYou=2131099684;
        public static final int client_chinaUnicom=2131099685;
        public static final int client_default=2131099662;
        public static final int client_jd=2131099686;
        public static final int client_laohu=2131099692;
        public static final int client_lenovo=2131099676;
        public static final int client_liqu=2131099712;
        public static final int client_mayi=2131099670;
        public static final int client_meizu=2131099713;
        public static final int client_mi=2131099669;
        public static final int client_momo=2131099693;
        public static final int client_nduo=2131099678;
        public static final int client_nearme=2131099711;
        public static final int client_qq=2131099665;
        public static final int client_shizimao=2131099716;
        public static final int client_sougou=2131099714;
        public static final int client_alritra=2131099666;
        public static final int client_wan=2131099671;
        public static final int client_wangmeng=2131099680;
        public static final int client_wangyi=2131099715;
        public static final int client_wannew=2131099672;
        public static final int client_weakChinaMobile=2131099694;
        public static final int client_yang=2131099675;
        public static final int client_youyi=2131099677;
        public static final int close=2131099790;
        public static final int crashed=2131099788;
        public static final int crashtitle=2131099787;
        public static final int datacache=2131099777;
        public static final int dd_appKey=2131099836;
        public static final int dd_appSecret=2131099837;
        public static final int duoku_ProductKey=2131099812;
        public static final int duoku_gameID=2131099811;
        public static final int duoku_secret=2131099813;
        public static final int feixin_appId=2131099767;
        public static final int feixin_appKey=2131099768;
        public static final int gameid=2131099695;
        public static final int get_log_failed=2131099794;
        public static final int getting_log=2131099792;
        public static final int hello_world=2131099783;
        public static final int huaWei_appId=2131099814;
        public static final int huaWei_appKey=2131099815;
        public static final int huaWei_payId=2131099816;
        public static final int ios_isprisonbreak=2131099659;
        public static final int jd_appKey=2131099758;
        public static final int laohu_URL=2131099762;
        public static final int laohu_secretKey=2131099761;
        public static final int lenovo_appID=2131099737;
        public static final int lenovo_appKey=2131099738;
        public static final int lenovodanji_appID=2131099739;
        public static final int localversion=2131099786;
        public static final int log=2131099724;
        public static final int loginurl=2131099721;
        /**
         * main_channel_default, sub_channel_default and special_default are separate ids that
         * share the _default suffix used by client_default and paychannel_default.
         */
        public static final int main_channel_default=2131099718;
        public static final int maopao_appId=2131099835;
        public static final int menu_settings=2131099784;
        public static final int momo_appKey=2131099763;
        public static final int momo_appSecriet=2131099764;
        public static final int mz_appId=2131099829;
        public static final int mz_appKey=2131099830;
        public static final int nearme_appId=2131099804;
        public static final int nearme_appKey=2131099805;
        public static final int nearme_appSecret=2131099806;
        public static final int net_error_tip=2131099776;
        public static final int newYinHe_appID=2131099769;
        public static final int newYinHe_clientID=2131099770;
        public static final int noservice=2131099795;
        /**
         * The paychannel_ ids share suffixes with part of the client_ series, but each is a
         * separate id with its own value.
         */
        public static final int paychannel_360=2131099698;
        public static final int paychannel_360sns=2131099699;
        public static final int paychannel_Egame=2131099704;
        public static final int paychannel_EgameMLD=2131099703;
        public static final int paychannel_TY=2131099706;
        public static final int paychannel_TYMLD=2131099705;
        public static final int paychannel_chinaMobile=2131099701;
        public static final int paychannel_chinaMobileTuYou=2131099702;
        public static final int paychannel_default=2131099696;
        public static final int paychannel_laohu=2131099707;
        public static final int paychannel_lingYun=2131099710;
        public static final int paychannel_momo=2131099708;
        public static final int paychannel_alritra=2131099697;
        public static final int paychannel_weakChinaMobile=2131099709;
        public static final int paychannel_xiaomi=2131099700;
        public static final int pps_appId=2131099820;
        public static final int pps_appKey=2131099821;
        public static final int product=2131099725;
        public static final int productdir=2131099726;
        public static final int report=2131099789;
        /**
         * slogen1 to slogen4 form a numbered set of four ids.
         */
        public static final int slogen1=2131099772;
        public static final int slogen2=2131099773;
        public static final int slogen3=2131099774;
        public static final int slogen4=2131099775;
        /**
         * The sm prefix groups five ids.
         */
        public static final int smbusinesscode=2131099779;
        public static final int smfillincode=2131099781;
        public static final int smgamecode=2131099780;
        public static final int smphonenumber=2131099782;
        public static final int smtop2=2131099778;
        public static final int special_default=2131099717;
        public static final int starting_email=2131099793;
        public static final int startup=2131099771;
        public static final int sub_channel_default=2131099719;
        public static final int svnversion=2131099661;
        public static final int test=2131099723;
        public static final int title_activity_qqstart=2131099785;
        public static final int tokenurl=2131099722;
        public static final int uc_appId=2131099765;
        public static final int uc_cpId=2131099766;
        public static final int uninstall_url=2131099796;
        public static final int urlserver=2131099720;
        public static final int version=2131099660;
        public static final int vivo_appId=2131099825;
        public static final int wannew_appID=2131099735;
        public static final int wannew_secretKey=2131099736;
        public static final int weakChinaMobile_appID=2131099754;
        public static final int weakChinaMobile_appKey=2131099755;
        public static final int woStore_appID=2131099797;
        public static final int woStore_channelId=2131099803;
        public static final int woStore_company=2131099800;
        public static final int woStore_cpCode=2131099798;
        public static final int woStore_cpId=2131099799;
        public static final int woStore_gameName=2131099802;
        public static final int woStore_telephone=2131099801;
        public static final int xiaomi_appID=2131099809;
        public static final int xiaomi_appKey=2131099810;
        public static final int xiaomidanji_appID=2131099807;
        public static final int xiaomidanji_appKey=2131099808;
        public static final int youku_appId=2131099819;
        public static final int youku_appKey=2131099817;
        public static final int youku_payKey=2131099818;
        public static final int yy_appId=2131099833;
        public static final int yy_appKey=2131099834;
        public static final int yyh_appID=2131099756;
        public static final int yyh_chnid=2131099757;
        public static final int zhangyue_appId=2131099822;
        public static final int zhangyue_merId=2131099823;
        public static final int zhangyue_privateKey=2131099824;
    }
    public static final class style {
    }
}
