/*
 * Names the clicks, login results, connection events and game choices that the app reports as
 * analytics events, and pairs each constant with a fixed integer code. An event is sent either
 * from a constant through stat, or from a bare integer through stat_c, which maps the code back to
 * a constant with get and then calls stat. Each send passes the constant's toString text as the
 * event name and "click" as the label to MobclickAgent.onEvent. It uses the main activity from
 * CWndBridge as context and writes a debug log line.
 */
package com.alritra.game.statistic;

import com.alritra.game.main.CWndBridge;
import com.alritra.game.tools.CValid;
import com.alritra.log.Log;
import com.umeng.analytics.MobclickAgent;

/**
 * Codes come in groups with gaps (0 to 24, 30 to 32, 40 to 49, 60 to 64, 70 to 73, 80 to 83), so a
 * code in a gap such as 25 matches no constant. A new constant needs a matching case in both get
 * and toString. Switch labels must be distinct, so the compiler rejects a code written twice in
 * either switch.
 */
public enum eClickStat {
	Load_LocalGame(0),
	Load_NetSet(1),

	Load_ReConnect(2),

	Login_Fail(3),
	Login_Succ(4),

	Room_Activity(5),
	Room_ChangeUser(6),
	Room_Charts(7),
	Room_Fadeback(8),
	Room_Help(9),
	Room_Jiaocha(10),
	Room_LocalGame(11),
	Room_More(12),
	Room_Msg(13),
	Room_Prize(14),
	Room_Qiandai(15),
	Room_QuickStart(16),
	Room_Shop(17),
	Room_Task(18),
	Room_UserInfo(19),
	Room_momo(20),
	Room_title(21),
	Room_Return(22),
	Room_Package(23),
	Room_AddCoin(24),

	Login_Fail_IOERR(30),
	Login_Fail_FileNotFound(31),
	Login_Fail_Malformed(32),

	Longnet_Create_Err(40), Longnet_CreateOutputStream_Err(41), Longnet_CreateInputStream_Err(
			42), Longnet_Server_Close(43), Longnet_Read_Err(44), Longnet_Write_Err(
			45), Longnet_Create_Succ(46), Longnet_Seed_Err(47), Longnet_Err_Msg(
			48), Longnet_Close(49),

	Game_Classic(60), Game_Happy(61), Game_Match(62), Game_Laizi(63), Game_Local(
			64), Choose_Classic(70), Choose_Happy(71), Choose_Match(72), Choose_Laizi(
			73),

	More_help(80), More_Change(81), More_Feed(82), More_Rank(83), ;

	/**
	 * Numeric id that get and toString switch on; only the constructor sets it.
	 */
	int code;

	eClickStat(int code) {
		this.code = code;
	}

	/**
	 * Passed as the label of every click event, so all events from this enum share one label.
	 */
	static String label = "click";
	static String TAG = "eClickStat";

	/**
	 * Reverse lookup from code to constant through an explicit switch. Any code without a case,
	 * for example 25 or -1, leaves stat as null, so callers must check the result before using it.
	 */
	public static eClickStat get(int code) {
		eClickStat stat = null;
		switch (code) {
		case 0:
			stat = eClickStat.Load_LocalGame;
			break;
		case 1:
			stat = eClickStat.Load_NetSet;
			break;
		case 2:
			stat = eClickStat.Load_ReConnect;
			break;
		case 3:
			stat = eClickStat.Login_Fail;
			break;
		case 4:
			stat = eClickStat.Login_Succ;
			break;
		case 5:
			stat = eClickStat.Room_Activity;
			break;
		case 6:
			stat = eClickStat.Room_ChangeUser;
			break;
		case 7:
			stat = eClickStat.Room_Charts;
			break;
		case 8:
			stat = eClickStat.Room_Fadeback;
			break;
		case 9:
			stat = eClickStat.Room_Help;
			break;
		case 10:
			stat = eClickStat.Room_Jiaocha;
			break;
		case 11:
			stat = eClickStat.Room_LocalGame;
			break;
		case 12:
			stat = eClickStat.Room_More;
			break;
		case 13:
			stat = eClickStat.Room_Msg;
			break;
		case 14:
			stat = eClickStat.Room_Prize;
			break;
		case 15:
			stat = eClickStat.Room_Qiandai;
			break;
		case 16:
			stat = eClickStat.Room_QuickStart;
			break;
		case 17:
			stat = eClickStat.Room_Shop;
			break;
		case 18:
			stat = eClickStat.Room_Task;
			break;
		case 19:
			stat = eClickStat.Room_UserInfo;
			break;
		case 20:
			stat = eClickStat.Room_momo;
			break;
		case 21:
			stat = eClickStat.Room_title;
			break;
		case 22:
			stat = eClickStat.Room_Return;
			break;
		case 23:
			stat = eClickStat.Room_Package;
			break;
		case 24:
			stat = eClickStat.Room_AddCoin;
			break;
		case 30:
			stat = eClickStat.Login_Fail_IOERR;
			break;
		case 31:
			stat = eClickStat.Login_Fail_FileNotFound;
			break;
		case 32:
			stat = eClickStat.Login_Fail_Malformed;
			break;
		case 40:
			stat = eClickStat.Longnet_Create_Err;
			break;
		case 41:
			stat = eClickStat.Longnet_CreateOutputStream_Err;
			break;
		case 42:
			stat = eClickStat.Longnet_CreateInputStream_Err;
			break;
		case 43:
			stat = eClickStat.Longnet_Server_Close;
			break;
		case 44:
			stat = eClickStat.Longnet_Read_Err;
			break;
		case 45:
			stat = eClickStat.Longnet_Write_Err;
			break;
		case 46:
			stat = eClickStat.Longnet_Create_Succ;
			break;
		case 47:
			stat = eClickStat.Longnet_Seed_Err;
			break;
		case 48:
			stat = eClickStat.Longnet_Err_Msg;
			break;
		case 49:
			stat = eClickStat.Longnet_Close;
			break;
		case 60:
			stat = eClickStat.Game_Classic;
			break;
		case 61:
			stat = eClickStat.Game_Happy;
			break;
		case 62:
			stat = eClickStat.Game_Match;
			break;
		case 63:
			stat = eClickStat.Game_Laizi;
			break;
		case 64:
			stat = eClickStat.Game_Local;
			break;
		case 70:
			stat = eClickStat.Choose_Classic;
			break;
		case 71:
			stat = eClickStat.Choose_Happy;
			break;
		case 72:
			stat = eClickStat.Choose_Match;
			break;
		case 73:
			stat = eClickStat.Choose_Laizi;
			break;
		case 80:
			stat = eClickStat.More_help;
			break;
		case 81:
			stat = eClickStat.More_Change;
			break;
		case 82:
			stat = eClickStat.More_Feed;
			break;
		case 83:
			stat = eClickStat.More_Rank;
			break;
		}
		return stat;
	}

	/**
	 * Returns the text sent as the event name, chosen by code. For every declared constant it
	 * equals the constant's own name, and the "unknown statistic" default is reached only by a
	 * code that has no case here.
	 */
	@Override
	public String toString() {
		String ret = "unknown statistic";
		switch (this.code) {
		case 0:
			ret = "Load_LocalGame";
			break;
		case 1:
			ret = "Load_NetSet";
			break;
		case 2:
			ret = "Load_ReConnect";
			break;
		case 3:
			ret = "Login_Fail";
			break;
		case 4:
			ret = "Login_Succ";
			break;
		case 5:
			ret = "Room_Activity";
			break;
		case 6:
			ret = "Room_ChangeUser";
			break;
		case 7:
			ret = "Room_Charts";
			break;
		case 8:
			ret = "Room_Fadeback";
			break;
		case 9:
			ret = "Room_Help";
			break;
		case 10:
			ret = "Room_Jiaocha";
			break;
		case 11:
			ret = "Room_LocalGame";
			break;
		case 12:
			ret = "Room_More";
			break;
		case 13:
			ret = "Room_Msg";
			break;
		case 14:
			ret = "Room_Prize";
			break;
		case 15:
			ret = "Room_Qiandai";
			break;
		case 16:
			ret = "Room_QuickStart";
			break;
		case 17:
			ret = "Room_Shop";
			break;
		case 18:
			ret = "Room_Task";
			break;
		case 19:
			ret = "Room_UserInfo";
			break;
		case 20:
			ret = "Room_momo";
			break;
		case 21:
			ret = "Room_title";
			break;
		case 22:
			ret = "Room_Return";
			break;
		case 23:
			ret = "Room_Package";
			break;
		case 24:
			ret = "Room_AddCoin";
			break;
		case 30:
			ret = "Login_Fail_IOERR";
			break;
		case 31:
			ret = "Login_Fail_FileNotFound";
			break;
		case 32:
			ret = "Login_Fail_Malformed";
			break;
		case 40:
			ret = "Longnet_Create_Err";
			break;
		case 41:
			ret = "Longnet_CreateOutputStream_Err";
			break;
		case 42:
			ret = "Longnet_CreateInputStream_Err";
			break;
		case 43:
			ret = "Longnet_Server_Close";
			break;
		case 44:
			ret = "Longnet_Read_Err";
			break;
		case 45:
			ret = "Longnet_Write_Err";
			break;
		case 46:
			ret = "Longnet_Create_Succ";
			break;
		case 47:
			ret = "Longnet_Seed_Err";
			break;
		case 48:
			ret = "Longnet_Err_Msg";
			break;
		case 49:
			ret = "Longnet_Close";
			break;
		case 60:
			ret = "Game_Classic";
			break;
		case 61:
			ret = "Game_Happy";
			break;
		case 62:
			ret = "Game_Match";
			break;
		case 63:
			ret = "Game_Laizi";
			break;
		case 64:
			ret = "Game_Local";
			break;
		case 70:
			ret = "Choose_Classic";
			break;
		case 71:
			ret = "Choose_Happy";
			break;
		case 72:
			ret = "Choose_Match";
			break;
		case 73:
			ret = "Choose_Laizi";
			break;
		case 80:
			ret = "More_help";
			break;
		case 81:
			ret = "More_Change";
			break;
		case 82:
			ret = "More_Feed";
			break;
		case 83:
			ret = "More_Rank";
			break;
		}
		return ret;
	}

	/**
	 * The event must not be null, since toString is called on it first. The non-empty check passes
	 * for every declared constant. It would also pass for a constant added without a toString
	 * case, which would then be sent under the name "unknown statistic".
	 */
	public static void stat(eClickStat event) {
		if (CValid.IsValidString(event.toString())) {
			MobclickAgent.onEvent(
					CWndBridge.getins().getMainActivity(), event.toString(),
					eClickStat.label);
			Log.d(eClickStat.TAG, "statistic " + event.toString());
		}
	}

	/**
	 * Entry point for callers that hold only an integer code. For example, stat_c(12) finds
	 * Room_More and sends an event named "Room_More" with label "click", while stat_c(25) finds no
	 * constant, logs an error and sends nothing.
	 */
	public static void stat_c(int code) {
		eClickStat temp = get(code);
		// The null test comes first, so toString is never called on a missing constant.
		if (temp == null || !CValid.IsValidString(temp.toString()))
			Log.e(TAG, "Please add toString to stat " + code);
		else {
			Log.d(TAG, "C++ statistic " + temp.toString());
			stat(temp);
		}
	}
}
